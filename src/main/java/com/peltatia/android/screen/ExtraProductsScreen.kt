/*
 * Shows the ancillary store URL from the arguments in an iframe-based screen, with the binding's
 * toolbar installed as the activity's action bar. A cancel menu item navigates back. The menu
 * provider is registered against the view lifecycle, so it is added and removed together with this
 * screen's view.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.ancillaryStoreUrl
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.IframeScreenBinding

class ExtraProductsScreen : IFrameScreen<IframeScreenBinding>(), MenuProvider {

    override val hasBrandLogo: Boolean = false

    /**
     * Guarantees a non-null arguments bundle from construction onward.
     */
    init {
        if (arguments == null) {
            arguments = Bundle()
        }
    }

    val screenName: String by trackScreenName("Extra Products")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateMenu()
        initToolbar()
        // The URL is loaded only on first creation; it is skipped when the view is restored from
        // saved state.
        if (savedInstanceState == null) {
            loadUrl(requiredArgs.ancillaryStoreUrl)
        }
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.run {
            setSupportActionBar(this@ExtraProductsScreen.binding.toolbar)
            supportActionBar?.title = null
        }
    }

    /**
     * The menu is shown only while the view lifecycle is at least RESUMED, and it is removed when
     * that lifecycle is destroyed.
     */
    private fun inflateMenu() =
        (requireActivity() as MenuHost).addMenuProvider(
            this, viewLifecycleOwner, Lifecycle.State.RESUMED
        )

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.cancel_menu, menu)

        menu.findItem(R.id.cancel_menu_button).also {
            it.setActionView(R.layout.cancel_menu_action_layout)
            // A custom action view does not dispatch item selection on its own, so clicks are
            // forwarded through performIdentifierAction to reach onMenuItemSelected.
            it.actionView?.setOnClickListener {
                menu.performIdentifierAction(R.id.cancel_menu_button, 0)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            R.id.cancel_menu_button -> {
                // Returning true marks the cancel item as handled; any other item returns false
                // and is left for other handlers.
                navigateBack()
                true
            }
            else -> false
        }
}
