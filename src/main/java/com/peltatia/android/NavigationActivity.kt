/*
 * Hosts the app's navigation graph in one activity and sets up the splash screen, edge-to-edge
 * system bars, bottom navigation visibility, remote config, the launch survey and an in-app update
 * flow during onCreate. Connectivity status from a shared view model drives both a banner and the
 * content's bottom padding. The update helper is built with a result launcher registered when the
 * activity is constructed. Its completion callback shows a snackbar whose action finishes the
 * update, and it receives onResume and onDestroy. Public members let callers change the title, the
 * brand-logo flag and the light or dark look of the status and navigation bar icons.
 */
package com.peltatia.android

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.navigation.FloatingWindow
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.peltatia.android.R
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.common.InAppUpdateCompleteCallback
import com.peltatia.android.common.InAppUpdateHelper
import com.peltatia.android.common.SurveyManager
import com.peltatia.android.common.booleanFromAttribute
import com.peltatia.android.common.getDp
import com.peltatia.android.common.setupRemoteConfig
import com.peltatia.android.common.snackBar
import com.peltatia.android.databinding.ActivityNavigationBinding
import com.peltatia.android.view.VisibilityState
import com.peltatia.android.viewmodel.ConnectivityViewModelUser
import com.peltatia.android.viewmodel.activityConnectivityViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class NavigationActivity : AppCompatActivity(), ConnectivityViewModelUser {

    lateinit var binding: ActivityNavigationBinding

    /**
     * Holds the latest intent delivered through onNewIntent, because the intent returned by
     * getIntent is not replaced here, so anyone needing the newer intent reads it from this field.
     */
    var newIntent: Intent? = null

    /** The title of the screen shown, kept as the window's title. */
    var titleText: CharSequence?
        get() = title
        set(value) { title = value }

    fun setTitleText(@StringRes titleId: Int) = setTitle(titleId)

    /** Whether the screen shown carries the brand logo. */
    var hasBrandLogo = true

    /**
     * Lazy so the lookup happens only after onCreate has set the content view holding
     * nav_host_fragment. Before that, findNavController has no view to search.
     */
    private val navController by lazy {
        findNavController(R.id.nav_host_fragment)
    }

    var inAppUpdateHelper: InAppUpdateHelper? = null

    /**
     * Created as a field initializer because activity result launchers must be registered before
     * the activity reaches STARTED. Any result code other than RESULT_OK and 123 is passed to the
     * helper as a user cancellation.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode != 123 && result.resultCode != RESULT_OK) {
                inAppUpdateHelper?.userCancelled()
            }
        }

    override val connectivityViewModel by activityConnectivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed and edge-to-edge is enabled before super.onCreate, so the
        // theme and window flags are in place before any view is inflated.
        installSplashScreen()
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        initTheme()
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The bottom bar holds the main container's tabs: it shows with the main container (and
        // under its sheets), not with the other screens.
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .addOnDestinationChangedListener { _, destination, _ ->
                if (destination !is FloatingWindow) binding.bottomNavView.isVisible = destination.id == R.id.mainContainerScreen
            }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setupRemoteConfig(R.xml.remote_config_defaults)
        SurveyManager(activity = this).onAppLaunch()

        // Starts only after binding is assigned, because the observer writes to binding views as
        // soon as a value arrives.
        connectivityStatus()

        val manager = AppUpdateManagerFactory.create(this)
        inAppUpdateHelper = InAppUpdateHelper(manager, updateLauncher)
        // The update check starts before the completion callback is attached on the next line.
        inAppUpdateHelper?.triggerUpdate()
        inAppUpdateHelper?.setCompleteCallback(
            object : InAppUpdateCompleteCallback {
                override fun showPopupForComplete() {
                    completeInAppUpdate()
                }
            }
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        newIntent = intent
    }

    private fun connectivityStatus() {
        // Each emission first adjusts the content padding, then the banner. Statuses other than
        // the three listed leave the banner as it is, but they still get the padded layout.
        connectivityViewModel.connectivityStatus.observe(this) { status ->
            handleBottomPaddingView(status)
            when (status) {
                ConnectivityObserver.Status.Available -> {
                    binding.connectivityView.state = VisibilityState.Hidden
                }

                ConnectivityObserver.Status.Lost -> {
                    binding.connectivityView.state = VisibilityState.Visible
                }

                ConnectivityObserver.Status.Unavailable -> {
                    binding.connectivityView.state = VisibilityState.Visible
                }

                else -> Unit
            }
        }
    }

    /**
     * Available clears the padding at once, while any other status sets a 45 dp bottom padding
     * after a 300 ms delay on the main looper.
     */
    private fun handleBottomPaddingView(status: ConnectivityObserver.Status) {
        when (status) {
            ConnectivityObserver.Status.Available -> {
                binding.content.setPadding(0, 0, 0, 0)
            }

            else -> {
                // Leave room for the connectivity banner once it has appeared
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.content.setPadding(0, 0, 0, 45.getDp())
                }, 300)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Pops the navigation back stack when it can, and otherwise falls back to the default up
        // handling.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    private fun initTheme() {
        // Both flags come from theme attributes read through booleanFromAttribute, so the current
        // theme decides whether light or dark icons are used.
        window.let {
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars =
                booleanFromAttribute(R.attr.homeDarkStatusBar)

            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightNavigationBars =
                booleanFromAttribute(R.attr.homeDarkBottomNavStatusBar)
        }
    }

    /**
     * The argument is a theme attribute id handed to booleanFromAttribute, not a colour value. The
     * same holds for updateSystemBarsColors below.
     */
    fun updateBottomNavSystemStatusBarColor(isDarkStatusBar: Int) {
        window.let {
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightNavigationBars =
                booleanFromAttribute(isDarkStatusBar)
        }
    }

    fun updateSystemBarsColors(topStatusBarColor: Int) {
        window.let {
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = booleanFromAttribute(topStatusBarColor)
        }
    }

    /**
     * When the LiveData has no value yet, the status counts as Available, so callers treat an
     * unknown state as connected.
     */
    fun internetStatus() =
        connectivityViewModel.connectivityStatus.value ?: ConnectivityObserver.Status.Available

    /**
     * The snackbar is indefinite, so it stays until the restart action runs and calls
     * completeUpdate on the helper.
     */
    fun completeInAppUpdate() {
        snackBar(
            view = binding.root.rootView,
            text = getString(R.string.in_app_snackbar_text),
            actionText = getString(R.string.restart_action),
            length = Snackbar.LENGTH_INDEFINITE,
            action = { inAppUpdateHelper?.completeUpdate() }
        )
    }

    override fun onResume() {
        super.onResume()
        inAppUpdateHelper?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        inAppUpdateHelper?.onDestroy()
    }
}
