/*
 * A WebView fragment for a card issuer's 3-D Secure page. Its client inspects each navigation and
 * hands a completion URL to the listener instead of loading it. The host must set the listener
 * through setOn3DSAuthListener; without one, the completion navigation is still blocked. WebView
 * state is saved with the fragment and restored before falling back to a fresh load.
 */
package com.peltatia.android.screen.threeds

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.threeDSecureCompletionUrl
import com.peltatia.android.common.threeDSecureUrl

/**
 * Shows the card issuer's 3-D Secure page of the arguments' `threeDSecureUrl`. When the page goes on
 * to the `threeDSecureCompletionUrl` (matched by prefix, not loaded), the URL it reached is reported
 * to the [On3DSAuthListener].
 */
open class ThreeDSecureScreen : Fragment() {

    interface On3DSAuthListener {
        fun on3DSAuthComplete(completionUrl: String)
    }

    /**
     * Kept only in memory: a recreated fragment has no listener until the host sets one again.
     */
    private var listener: On3DSAuthListener? = null

    fun setOn3DSAuthListener(listener: On3DSAuthListener) {
        this.listener = listener
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            // JavaScript and DOM storage are enabled so the issuer's page can run inside the
            // WebView.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val url = request.url.toString()
                    // Returning false lets the WebView load any other URL itself.
                    if (!url.startsWith(requiredArgs.threeDSecureCompletionUrl)) return false
                    listener?.on3DSAuthComplete(url)
                    // Returning true stops the WebView from loading the completion URL.
                    return true
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view as WebView
        // Loads the start page when there is no saved state or when restoreState returns null.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) webView.loadUrl(requiredArgs.threeDSecureUrl)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (view as? WebView)?.saveState(outState)
    }
}
