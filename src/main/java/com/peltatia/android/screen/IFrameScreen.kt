/*
 * Base fragment that hosts a WebView in an IframeScreenBinding layout, together with a toolbar, a
 * centered progress indicator and a thin top progress bar. onViewCreated configures the WebView
 * (state restore, clients, settings) and applies window insets. onStart shows the title, and
 * onResume shows the toolbar and registers the back handler, which onPause removes. Subclasses
 * call loadUrl with an optional cookie string, and the WebChromeClient then switches between the
 * top progress bar and the finished page as loading advances.
 */
package com.peltatia.android.screen

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.getDp
import com.peltatia.android.common.isRobolectric
import com.peltatia.android.common.isVisible
import com.peltatia.android.common.logD
import com.peltatia.android.common.logE
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.toHttpsBaseUrl
import com.peltatia.android.common.updateMargin
import com.peltatia.android.databinding.IframeScreenBinding

/**
 * Parent iframe screen for showing [WebView] with loading in it.
 */
abstract class IFrameScreen<VB : ViewBinding> : Fragment() {

    private var _binding: IframeScreenBinding? = null
    /**
     * Throws while the view is not inflated, and again once onDestroy clears _binding, so the
     * lifecycle-sensitive code below reads _binding with safe calls instead.
     */
    val binding get() = _binding!!

    /**
     * Kept so that onPause can remove the callback that onResume registered.
     */
    private var backCallback: OnBackPressedCallback? = null

    /** The title the activity shows while this screen is on. */
    open val titleId: Int? = null

    /** Whether the activity shows the brand logo while this screen is on. */
    open val hasBrandLogo: Boolean = true

    /**
     * Default back handling, which subclasses may replace: step back in the WebView history first;
     * if there is none, try navigateBack, and finish the activity only when that returns false.
     */
    protected var backAction: (OnBackPressedCallback) -> Unit = {
        if (_binding?.webView?.canGoBack() == true) {
            _binding?.webView?.goBack()
        } else {
            if (!navigateBack()) {
                activity?.finish()
            }
        }
    }

    /**
     * Clears every cookie in the shared CookieManager, stores each "; "-separated entry of cookies
     * under the base URL from toHttpsBaseUrl, then returns the cookie header CookieManager reports
     * for url. For example, "a=1; b=2" leads to two setCookie calls, and a null cookies string
     * leaves the store empty.
     */
    fun retrieveSessionCookies(url: String, cookies: String?): String? {
        val baseUrl = url.toHttpsBaseUrl()
        val cookieManager = CookieManager.getInstance()

        cookieManager.removeAllCookies(null)

        cookies?.split("; ")?.forEach { cookie ->
            cookieManager.setCookie(baseUrl, cookie)
        }

        return cookieManager.getCookie(url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = IframeScreenBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding?.webView?.let {
            setup(it, savedInstanceState)
        }

        applyInsets()
    }

    /**
     * Apply window insets to the toolbar margins and the root padding.
     */
    private fun applyInsets() {
        // Toolbar margins get the left and right insets plus 12dp each, and the top inset
        // unchanged; a 0 left inset still leaves a 12dp margin. The root then pads left, right and
        // bottom by the insets but keeps its own top padding.
        binding.toolbar.applyWindowInsets {
            binding.toolbar.updateMargin(
                it.left + getDp(12),
                it.top,
                it.right + getDp(12),
            )
        }
        binding.iframeRoot.applyWindowInsets {
            binding.iframeRoot.setPadding(
                it.left,
                binding.iframeRoot.paddingTop,
                it.right,
                it.bottom,
            )
        }
    }

    override fun onStart() {
        super.onStart()
        showTitle(titleId, hasBrandLogo)
    }

    override fun onResume() {
        super.onResume()
        showToolbar()
        // Registered in onResume and removed in onPause, so it only handles back presses while
        // this screen is in front.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(
            this,
            true,
        ) {
            backAction(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // From here on binding throws; only the safe-call paths keep working.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        backCallback?.remove()
    }

    /**
     * Ignored once the WebView has back history, so a page the user navigated into is not
     * replaced. Otherwise session cookies are dropped while persistent ones stay, the given
     * cookies are set as in retrieveSessionCookies, and the load is attempted; any exception is
     * only logged.
     */
    fun loadUrl(url: String, cookies: String? = null) {
        logD("Loading page: $url")
        if (_binding?.webView?.canGoBack() == true) {
            return
        }
        CookieManager.getInstance().removeSessionCookies(null)
        cookies?.split("; ")?.forEach { cookie ->
            CookieManager.getInstance().setCookie(url.toHttpsBaseUrl(), cookie)
        }
        try {
            _binding?.webView?.loadUrl(url)
        } catch (e: Exception) {
            logE("Cannot load $url")
        }
    }

    fun hideFrame() {
        _binding?.iframeRoot?.visibility = View.INVISIBLE
    }

    internal val isProgressShown: Boolean get() = _binding?.progress.isVisible

    internal val isWebViewShown: Boolean get() = _binding?.webView.isVisible

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // WebView state is written only when the bundle already holds entries after super has
        // saved, or under Robolectric; otherwise the bundle keeps only what super put in it.
        if (!outState.isEmpty || isRobolectric) {
            _binding?.webView?.saveState(outState)
        }
    }

    /**
     * Show webview with completed loading page, hide progress indicator.
     */
    fun showWebView() {
        _binding?.progress?.visibility = View.GONE
        _binding?.progressTop?.visibility = View.GONE
        _binding?.webView?.visibility = View.VISIBLE
    }

    /**
     * Show centered progress, hide webview.
     */
    protected fun showProgress() {
        _binding?.progress?.visibility = View.VISIBLE
        _binding?.progressTop?.visibility = View.GONE
        _binding?.webView?.visibility = View.GONE
    }

    /**
     * Show top progress, show webview, hide centered progress.
     */
    private fun showProgressTop() {
        _binding?.progressTop?.visibility = View.VISIBLE
        _binding?.progress?.visibility = View.GONE
        _binding?.webView?.visibility = View.VISIBLE
    }

    /**
     * Create [WebViewClient] for overriding if needed.
     */
    protected open fun createWebViewClient(): IFrameWebViewClient {
        return IFrameWebViewClient()
    }

    /**
     * Configure web view.
     */
    private fun setup(webView: WebView, savedInstanceState: Bundle?) {
        // Restores the back and forward history saved by onSaveInstanceState before the clients
        // are attached.
        if (savedInstanceState != null) {
            _binding?.webView?.restoreState(savedInstanceState)
        }

        // Subclasses supply their own client by overriding createWebViewClient.
        webView.webViewClient = createWebViewClient()
        _binding?.webView?.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress updates that arrive while the fragment is not resumed change no views.
                if (isResumed) {
                    // Values 0 to 99 show the top bar over the visible page; for example, 42 sets
                    // the bar to 42. A value of 100 hides both indicators through showWebView.
                    when (newProgress) {
                        in 0 until 100 -> {
                            showProgressTop()
                            _binding?.progressTop?.setProgress(newProgress)
                        }
                        else -> {
                            showWebView()
                        }
                    }
                }
            }
        }
        webView.settings?.javaScriptEnabled = true
        webView.settings?.domStorageEnabled = true
        // JavaScript and DOM storage are on, and every load skips the HTTP cache.
        webView.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    fun hideRoot() {
        _binding?.iframeRoot?.visibility = View.INVISIBLE
    }

    fun accessWebView(callback: (WebView) -> Unit) {
        // Runs callback only while the view exists; otherwise it is skipped without notice.
        _binding?.webView?.let(callback)
    }

    open inner class IFrameWebViewClient : WebViewClient() {

        /**
         * Keep network urls in the web view, open any other non-blank url with an external view intent.
         * @return true if the url was handed to an external view intent.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            // http and https urls stay in the WebView; returning false lets it load them itself.
            if (!url.isNullOrBlank() && URLUtil.isNetworkUrl(url)) {
                return false
            }
            if (!url.isNullOrBlank()) {
                // A failure to start the intent, such as no app for a mailto or tel link, is
                // swallowed. True is still returned, so the WebView does not try to load the url.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url),
                        ),
                    )
                } catch (e: Exception) {
                }
                return true
            }
            // A null or blank url is left to the WebView.
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }
}
