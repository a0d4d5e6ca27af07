/*
 * Hosts four tab screens in a ViewPager2 and drives tab changes from the activity's bottom
 * navigation view. Every tab change ends in setCurrentItem, which sends a click analytics event,
 * sets the system bar colors, moves the pager without animation and restyles the bottom
 * navigation. switchItem also updates the bottom navigation selection before doing this. On view
 * creation the screen picks a starting tab from its arguments, subscribes to view-model flags that
 * ask for a tab switch, handles the activity's intent, and, if bookingViewModel reports a newly
 * added trip, opens that trip. Leaving the More tab while settings can still be saved first shows
 * a confirmation dialog.
 */
package com.peltatia.android.screen

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickBookFlight
import com.peltatia.android.common.analyticsClickHome
import com.peltatia.android.common.analyticsClickMoreOptions
import com.peltatia.android.common.analyticsClickMyTrips
import com.peltatia.android.common.analyticsUnsavedSettingsAlert
import com.peltatia.android.common.archiveSelected
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.deviceConfig
import com.peltatia.android.common.fromHome
import com.peltatia.android.common.fromPurchase
import com.peltatia.android.common.handleIntent
import com.peltatia.android.common.IntentHandler
import com.peltatia.android.common.isAtLeastAPI
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.isMarkedArchive
import com.peltatia.android.common.isRobolectric
import com.peltatia.android.common.markedArchive
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.paymentSuccessful
import com.peltatia.android.common.PermissionManager
import com.peltatia.android.common.setStyle
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.MainContainerScreenBinding
import com.peltatia.android.model.Permission
import com.peltatia.android.screen.home.HomeContainerScreen
import com.peltatia.android.screen.NoViewFragment
import com.peltatia.android.screen.myTrips.MyTripsScreen
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.SettingsViewModel
import com.peltatia.android.viewmodel.SettingsViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.viewmodel.activitySettingsViewModel

class MainContainerScreen : BindingScreen<MainContainerScreenBinding>(fullScreen = true),
    ConfigViewModelUser, SettingsViewModelUser {
    val screenName: String by trackScreenName(analyticsArea = "Main Menu")

    override val configViewModel: ConfigViewModel by activityConfigViewModel()
    override val settingsViewModel: SettingsViewModel by activitySettingsViewModel()

    /**
     * Created as a property initializer, so it exists from construction, before onViewCreated can
     * reach checkForPushPermission.
     */
    private val permissionManager = PermissionManager.from(fragment = this)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MainContainerScreenBinding
        get() = MainContainerScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        // Each of these observers switches tabs only when the emitted value is true; a false value
        // is ignored.
        observe(configViewModel.shouldSwitchToMyTrips){ shouldSwitch ->
            if (shouldSwitch) {
                switchItem(R.id.myBookingsScreen)
            }
        }
        observe(settingsViewModel.shouldSwitchToMore) { shouldSwitch ->
            if (shouldSwitch) {
                switchItem(R.id.moreScreen)
            }
        }
        observe(configViewModel.shouldSwitchToSearchFlightScreen) { shouldSwitch ->
            if (shouldSwitch) {
                switchItem(R.id.searchFlightScreen)
            }
        }
        // Runs after setupTabs, so a tab chosen while handling the intent replaces the starting
        // tab picked from the arguments.
        checkForIntent()
        checkIfTripWasAdded()
    }


    override fun onNewIntent(intent: Intent) {
        // The activity's intent is replaced first because checkForIntent reads activity?.intent,
        // not the parameter.
        requireActivity().intent = intent
        checkForIntent()
    }

    private fun checkForIntent(){
        (activity as? NavigationActivity)?.inAppUpdateHelper?.let {
            if (it.checkForMandatoryUpdate().not()) activity?.intent?.handleIntent(
                object : IntentHandler {
                    override fun proceed() {
                        switchItem(R.id.myBookingsScreen)
                    }
                }
            )
        }
    }
    private fun setupTabs() {
        binding.mainScreenViewPager.adapter = ViewPagerAdapter()
        // Swiping is disabled, so the page changes only through setCurrentItem and stays matched
        // to the bottom navigation selection.
        binding.mainScreenViewPager.isUserInputEnabled = false
        if (!isRobolectric()) {
            (activity as? NavigationActivity)?.let { activity ->
                activity.binding.bottomNavView.setOnItemSelectedListener {
                    // Returning true from the listener still marks the tapped item as selected,
                    // even when the page switch waits for the dialog.
                    if (!shouldShowPendingSaveDialog(activity, it.itemId)) {
                        setCurrentItem(it.itemId)
                    }
                    true
                }
            }
        }
        // Checks run in order and the first match wins: an archive-marked argument opens My Trips
        // even if isFromHome is also true; with none of the flags set, My Trips is the default.
        if (arguments?.isMarkedArchive == true) {
            bookingViewModel.markedArchive = true
            switchItem(R.id.myBookingsScreen)
        } else if (isFromHome) {
            switchItem(R.id.homeScreen)
        } else if (arguments?.getBoolean("preselectedVal") == true) {
            // The welcome screen's "Search trips" opens on the flight search.
            switchItem(R.id.searchFlightScreen)
        } else {
            switchItem(R.id.myBookingsScreen)
        }
    }

    private fun shouldShowPendingSaveDialog(
        activity: NavigationActivity,
        selectedMenuItemId: Int
    ): Boolean {
        // True only when More is the selected tab, settingsViewModel reports that saving is
        // possible and the settings screen is visible; tapping More again while already on it
        // never shows the dialog.
        val isOnSettingsScreen =
            activity.binding.bottomNavView.selectedItemId == R.id.moreScreen &&
                    settingsViewModel.isSavePossible && settingsViewModel.settingsScreenVisible
        if (isOnSettingsScreen && (selectedMenuItemId != R.id.moreScreen)) {
            showDialog(activity, selectedMenuItemId)
            return true
        }
        return false
    }

    private fun showDialog(activity: NavigationActivity, newItemId: Int) {
        analyticsUnsavedSettingsAlert()
        // The dialog cannot be cancelled and has only an OK button, so the page switch to
        // newItemId happens only when OK is pressed.
        AlertDialog
            .Builder(activity, R.style.discardAlertDialog)
            .setMessage(R.string.pending_save_dialog_subtitle)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _: DialogInterface, _: Int ->
                setCurrentItem(newItemId)
            }
            .create().show()
    }

    inner class ViewPagerAdapter :
        FragmentStateAdapter(childFragmentManager, lifecycle) {
        override fun getItemCount(): Int = 4

        /**
         * Any position that matches none of the four ViewPagerItems values gets an empty
         * NoViewFragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                ViewPagerItems.MyTrips.item -> MyTripsScreen()
                ViewPagerItems.Home.item -> HomeContainerScreen()
                ViewPagerItems.SearchFlights.item -> SearchContainerScreen()
                ViewPagerItems.More.item -> MoreContainerScreen()
                else -> NoViewFragment()
            }
        }
    }


    private fun setCurrentItem(item: Int) {
        sendViewPagerItemsAnalytics(item)

        // The four known menu ids set system bar colors and the non-blue navigation style. Only
        // Home uses homeDarkStatusBar. Any other id, for example 0, shows the My Trips page,
        // leaves the bar colors as they were and applies the blue style.
        when (item) {
            R.id.homeScreen -> {
                (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.homeDarkStatusBar)
                binding.mainScreenViewPager.setCurrentItem(
                    ViewPagerItems.Home.item,
                    false
                )
                (activity as? NavigationActivity)?.binding?.bottomNavView?.setStyle(setupBlueBottomNavView = false)
            }
            R.id.moreScreen -> {
                (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
                binding.mainScreenViewPager.setCurrentItem(
                    ViewPagerItems.More.item,
                    false
                )
                (activity as? NavigationActivity)?.binding?.bottomNavView?.setStyle(setupBlueBottomNavView = false)
            }
            R.id.myBookingsScreen -> {
                (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
                binding.mainScreenViewPager.setCurrentItem(
                    ViewPagerItems.MyTrips.item,
                    false
                )
                (activity as? NavigationActivity)?.binding?.bottomNavView?.setStyle(setupBlueBottomNavView = false)
            }
            R.id.searchFlightScreen -> {
                (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
                binding.mainScreenViewPager.setCurrentItem(
                    ViewPagerItems.SearchFlights.item,
                    false
                )
                (activity as? NavigationActivity)?.binding?.bottomNavView?.setStyle(setupBlueBottomNavView = false)
            }
            else -> {
                binding.mainScreenViewPager.setCurrentItem(
                    ViewPagerItems.MyTrips.item,
                    false
                )
                (activity as? NavigationActivity)?.binding?.bottomNavView?.setStyle(setupBlueBottomNavView = true)
            }
        }
    }

    private fun sendViewPagerItemsAnalytics(item: Int) {
        // Ids other than the four tab ids send no analytics event.
        when (item) {
            R.id.myBookingsScreen -> analyticsClickMyTrips()
            R.id.searchFlightScreen -> analyticsClickBookFlight()
            R.id.homeScreen -> analyticsClickHome()
            R.id.moreScreen -> analyticsClickMoreOptions()
        }
    }

    private fun checkIfTripWasAdded() {
        // The flag is cleared before navigating, so a later onViewCreated does not repeat the
        // fingerprint upload, the permission request or the navigation.
        if (bookingViewModel.tripAdded) {
            sendDeviceFingerprint()
            // Notification permission is requested only on API 33 and above, where posting
            // notifications needs a runtime permission.
            if (isAtLeastAPI(Build.VERSION_CODES.TIRAMISU)) {
                checkForPushPermission()
            }
            bookingViewModel.tripAdded = false
            moveToTripDetails()
        }
    }

    private fun moveToTripDetails() {
        // With no bookingAdded nothing is loaded or opened, yet the field is still cleared
        // afterwards.
        bookingViewModel.bookingAdded?.let { addedBooking ->
            bookingViewModel.getFlightData(addedBooking, partnerId)
            navigate(
                resId = R.id.action_MainContainerScreen_to_MobileTravelPlanLoadingScreen,
                args = Bundle().apply {
                    archiveSelected = addedBooking.isFinished
                    paymentSuccessful = false
                    fromPurchase = false
                    fromHome = false
                    boundIndex = 0
                    markedArchive = false
                }
            )
        }
        bookingViewModel.bookingAdded = null
    }

    private fun sendDeviceFingerprint() {
        // skipUserUpdate = false, so the user update is not skipped when the device configuration
        // is sent.
        bookingViewModel.sendDeviceConfigurationOnTripStack(
            deviceConfig = requireContext().deviceConfig(),
            skipUserUpdate = false
        )
    }

    private fun checkForPushPermission() {
        // The title and rationale strings are set on the request before checkPermission() runs it.
        permissionManager.request(Permission.Notifications)
            .title(getString(R.string.push_notifications_permission_title))
            .rationale(getString(R.string.push_notifications_permission_rational))
            .checkPermission()
    }

    internal fun switchItem(itemId: Int) {
        // Under Robolectric the bottom navigation view is not touched, so only the pager page and
        // styling change.
        if (!isRobolectric()) {
            ((activity as? NavigationActivity)?.binding?.bottomNavView)?.selectedItemId = itemId
        }
        setCurrentItem(itemId)
    }
}
