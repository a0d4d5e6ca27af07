package com.peltatia.android.screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel

/**
 * A screen of the activity's nav host showing [layoutId]. With [backStackReset], back goes to the
 * start of the graph instead of the screen before. A [fullScreen] screen lays out under the system
 * bars; any other is padded clear of them.
 */
abstract class Screen(
    @LayoutRes layoutId: Int = 0,
    private val backStackReset: Boolean = false,
    private val fullScreen: Boolean = false
) : Fragment(layoutId), BookingViewModelUser {

    override val bookingViewModel by activityBookingViewModel()

    /** The title the activity shows while this screen is on. */
    open val titleId: Int? = null

    /** Whether the activity shows the brand logo while this screen is on. */
    open val hasBrandLogo: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The insets replace any padding the layout gave the root view.
        if (!fullScreen) view.applyWindowInsets { view.setPadding(it.left, it.top, it.right, it.bottom) }
        // The callback is tied to the view's lifecycle and is dropped with it. inclusive = false
        // keeps the start destination on the stack.
        if (backStackReset) requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().run { popBackStack(graph.startDestinationId, false) }
        }
    }

    /**
     * Shown on every start, so a screen coming back puts its title back after another screen
     * changed it.
     */
    override fun onStart() {
        super.onStart()
        showTitle(titleId, hasBrandLogo)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so a screen coming back takes the action bar again.
        showToolbar()
        // An intent the activity got while in the background is handed on once.
        (activity as? NavigationActivity)?.run { newIntent?.let { newIntent = null; this@Screen.onNewIntent(it) } }
    }

    /** The app was opened again with [intent] (e.g. from a notification) while this screen was on. */
    open fun onNewIntent(intent: Intent) {}
}

/** Shows a screen's title and brand logo in the toolbar of its [NavigationActivity]. */
internal fun Fragment.showTitle(titleId: Int?, hasBrandLogo: Boolean) {
    (activity as? NavigationActivity)?.let {
        // A null titleId clears the title text.
        it.titleText = titleId?.let(::getString)
        it.hasBrandLogo = hasBrandLogo
    }
}

/**
 * Sets the screen's own toolbar (if its view has one) as its [NavigationActivity]'s action bar, with no
 * title, so the menus of the screen and the fragments in it show there. Called as the screen resumes:
 * of the pages of a pager only the one shown does, so it owns the action bar.
 */
internal fun Fragment.showToolbar() {
    // Only a toolbar owned by this fragment; a toolbar inside a child fragment's view is left to
    // that child.
    val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)?.takeIf { FragmentManager.findFragment<Fragment>(it) == this }
    (activity as? NavigationActivity)?.run {
        // Without a toolbar of its own the action bar stays as it is.
        setSupportActionBar(toolbar ?: return)
        supportActionBar?.title = null
    }
}

/** The Java-style form the screens call. */
fun BookingViewModelUser.getBookingViewModel() = bookingViewModel

/**
 * A [Screen] whose views come from the binding [bindingInflater] makes.
 */
abstract class BindingScreen<VB : ViewBinding>(fullScreen: Boolean = false) : Screen(fullScreen = fullScreen) {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * Set in onCreateView and cleared in onDestroyView, so the destroyed view is not held while
     * the fragment stays on the back stack.
     */
    private var _binding: VB? = null

    /** Only while the view exists. */
    val binding: VB get() = _binding!!

    /**
     * attachToParent is false: the fragment manager adds the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
