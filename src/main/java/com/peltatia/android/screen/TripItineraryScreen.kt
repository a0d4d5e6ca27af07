/*
 * Shows one booking's trip itinerary as tabs in a ViewPager2 linked to a TabLayout, with a
 * check-in status pill in the options menu and a status button at the bottom. The local booking
 * for the accessToken argument is observed, and each emission rebuilds the header, tabs, bottom
 * button and back handling. Both status buttons route by the booking's check-in status to check-in
 * (seat map, baggage or direct cart creation), a boarding pass metadata fetch, or the
 * extra-services tab. Moving to the loading screens is driven by observing running flags on the
 * view models, not by the click handlers themselves. The activity is held in portrait while this
 * fragment exists and gets its previous orientation back in onDestroy.
 */
package com.peltatia.android.screen

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.addCallback
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.Location
import com.peltatia.android.common.Location.itinerary_bottom
import com.peltatia.android.common.Location.itinerary_top
import com.peltatia.android.common.Location.tab
import com.peltatia.android.common.TabName.add_extra_products
import com.peltatia.android.common.TabName.passengers
import com.peltatia.android.common.TabName.trip_details
import com.peltatia.android.common.accessToken
import com.peltatia.android.common.analyticsBaggageAvailable
import com.peltatia.android.common.analyticsClickCheckinLocation
import com.peltatia.android.common.analyticsSeatmapAvailable
import com.peltatia.android.common.analyticsSelectTab
import com.peltatia.android.common.ancillaryStoreUrl
import com.peltatia.android.common.customizeTab
import com.peltatia.android.common.dp
import com.peltatia.android.common.getColorCompat
import com.peltatia.android.common.getDrawableCompat
import com.peltatia.android.common.isRobolectric
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.isWebViewAvailable
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.openGooglePlayStoreForWebKit
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.paymentSuccessful
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.segmentIndex
import com.peltatia.android.common.setDrawableStart
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.model.AddonCartItem
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinAddonCartItem
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.IFlightData
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.getLongProviderIcon
import com.peltatia.android.screen.Button.BottomButton
import com.peltatia.android.screen.Button.PillButton
import com.peltatia.android.screen.CheckinStatusAnalytics.Checkin
import com.peltatia.android.screen.CheckinStatusAnalytics.ExtraProducts
import com.peltatia.android.viewmodel.AddonCartViewModel
import com.peltatia.android.viewmodel.AddonCartViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityAddonCartViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator

class TripItineraryScreen :
    Screen(R.layout.trip_itinerary_screen),
    AddonCartViewModelUser,
    ConfigViewModelUser {

    val screenName: String by trackScreenName("MobileTravelPlan")
    override val hasBrandLogo: Boolean = false
    /**
     * Orientation the activity requested before onCreate forced portrait; the USER default is what
     * onDestroy restores if no activity was attached in onCreate.
     */
    private var origOrientation = ActivityInfo.SCREEN_ORIENTATION_USER

    override val addonCartViewModel: AddonCartViewModel by activityAddonCartViewModel()
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    /**
     * Last booking seen by the observer in onViewCreated; the cart-running and navigate-to-extras
     * observers do nothing while it is still null.
     */
    private var latestBooking: Booking? = null
    /**
     * Kept so setupTabs can detach the previous mediator before attaching a new one, since
     * setupTabs runs again on every booking emission.
     */
    private var tabsMediator: TabLayoutMediator? = null
    /**
     * Kept so the old listener can be removed before a new one is added, otherwise each booking
     * emission would stack another listener and repeat tab analytics.
     */
    private var tabSelectedListener: OnTabSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The flag turns true once getBoardingPassMetadata, started from onBoardingPassClicked, is
        // running; navigation to the loading screen happens here rather than in the click handler.
        observe(bookingViewModel.isGetBoardingPassMetadataRunning) {
            if (it) {
                goToBoardingPassDataLoadingScreen()
            }
        }
        // Saves the current orientation before forcing portrait so onDestroy can put it back.
        activity?.let {
            origOrientation = it.requestedOrientation
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.checkin_status_menu, menu)

        // The pill lives in the menu item's action view and is restyled on every emission of the
        // local booking.
        val menuItem = menu.findItem(R.id.checkin_status)
        observe(bookingViewModel.localBooking(requiredArgs.accessToken)) { booking ->
            setupMenuItem(booking, menuItem)
        }
    }

    /**
     * Pill shows only for AVAILABLE, PURCHASED and BOARDING_PASSES_AVAILABLE; it uses the
     * PillButton type, so a purchased check-in reads check_in_done here instead of
     * open_boarding_pass.
     */
    private fun setupMenuItem(booking: Booking, menuItem: MenuItem) =
        menuItem.actionView.findViewById<TextView>(R.id.checkinStatusView).apply {
            visibleElseGone { shouldPillButtonVisible(booking) }
            text = getCheckinStatusButtonText(booking.checkinStatus, PillButton.type)
            setPillButtonStyle(this, booking.checkinStatus)
            setOnClickListener { handleCheckinStatusButtonClick(booking, StatusLocation.Top.name) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(bookingViewModel.localBooking(requiredArgs.accessToken)) { booking ->
            val previousBooking = bookingViewModel.previousBooking
                ?.takeIf{ it.orderNumber == booking.orderNumber }
            latestBooking = booking

            // Header and tabs read the booking through FlightDataDiff, which pairs it with the
            // matching previous booking.
            setupViews(FlightDataDiff(booking, previousBooking, context) , booking.orderNumber)

            setupBottomStatusButton(booking)

            setupBackButton()
        }

        // Cart creation starting, for example from onCheckinClicked when there is neither a seat
        // map nor a baggage product, moves to the cart loading screen for the latest booking.
        observe(addonCartViewModel.isCreateCartToBackendRunning){ isRunning ->
            val booking = latestBooking
            if(isRunning && booking != null)
                goToCreateCartLoadingScreen(booking.orderNumber)
        }

        // Opens the extras tab on request through onBuyExtraServicesClicked with the Body
        // location, so analytics reports passengers_body.
        observe(bookingViewModel.shouldNavigateToExtraServices) {
            val booking = latestBooking
            if (it && booking != null) onBuyExtraServicesClicked(booking, StatusLocation.Body.name)
        }
    }

    private fun setupViews(flightData: IFlightData, orderNumber: OrderNumber) {
        setupHeader(flightData)
        setupTabs(flightData, orderNumber)
        val tabs = requireView().findViewById<TabLayout>(R.id.itineraryTabs)
        // The tab listener only fires on selection changes, so visibility is applied here for
        // whichever tab is selected after the rebuild.
        setupBottomButtonVisibility(tabs.selectedTabPosition)
    }

    private fun setupHeader(flightData: IFlightData) {
        val header = requireView().findViewById<TextView>(R.id.ond)
        // The header's right-to-left flag is passed so the city summary can follow the layout
        // direction.
        header.text = flightData.summaryCities(header.isRtl)
        requireView().findViewById<ImageView>(R.id.provider_logo).
            setImageDrawable(flightData.getLongProviderIcon(context))
    }

    /**
     * Uses the BottomButton type, so a purchased check-in reads open_boarding_pass here; clicks
     * are reported with the Bottom location.
     */
    private fun setupBottomStatusButton(booking: Booking){
        requireView().findViewById<Button>(R.id.checkinStatusButton).text =
            getCheckinStatusButtonText(booking.checkinStatus, BottomButton.type)

        requireView().findViewById<Button>(R.id.checkinStatusButton).setOnClickListener {
            handleCheckinStatusButtonClick(booking, StatusLocation.Bottom.name)
        }
    }

    /**
     * Bottom status section is hidden on the extra services tab and shown on every other tab.
     */
    private fun setupBottomButtonVisibility(position: Int) {
        requireView().findViewById<FrameLayout>(R.id.checkinStatusSection).apply {
            visibleElseGone { position != TabItems.ExtraServices.item }
        }
    }

    /**
     * A new adapter is set on each call; titles come from itineraryArray by position, and the
     * adapter's count is that array's size, so every position has a title.
     */
    private fun setupTabs(flightData: IFlightData, orderNumber: OrderNumber) {
        val itineraryStringArray = resources.getStringArray(R.array.itineraryArray)
        val navHost = requireView().findViewById<ViewPager2>(R.id.itineraryItems)
        navHost.adapter = TabsAdapter(flightData)
        // Collects the tab views passed to every customizeTab call from both the mediator and the
        // listener below.
        val customTabs = ArrayList<TextView>()
        tabsMediator?.detach()
        tabsMediator = TabLayoutMediator(
            requireView().findViewById(R.id.itineraryTabs),
            requireView().findViewById(R.id.itineraryItems)
        ) { tab, position ->
            tab.text = itineraryStringArray[position]
            // Only the flight details tab gets the medium font when tabs are created; this is
            // skipped when isRobolectric is true.
            if (!isRobolectric && position == TabItems.FlightDetails.item) {
                tab.customizeTab(context, customTabs, R.font.noto_sans_medium)
            }
        }.apply { attach() }
        val tabLayout = requireView().findViewById<TabLayout>(R.id.itineraryTabs)
        // Removes the previous listener before adding the new one, keeping exactly one active.
        tabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        tabLayout.addOnTabSelectedListener(
            object : OnTabSelectedListener {
                override fun onTabSelected(tab: Tab) {
                    tab.customizeTab(context, customTabs, R.font.noto_sans_medium)
                    // The third tab needs a WebView; without one, send the user to the store and leave
                    if (!requireContext().isWebViewAvailable() && tab.position == 2) {
                        requireContext().openGooglePlayStoreForWebKit()
                        // Leaving the screen shows the brand logo again on the NavigationActivity
                        // before popping back.
                        activity?.let { (it as NavigationActivity).hasBrandLogo = true }
                        findNavController().popBackStack()
                    } else {
                        // The bottom button is hidden or shown for the new tab, then the tab click
                        // is reported.
                        setupBottomButtonVisibility(tab.position)
                        sendTabClicksAnalytics(tab.position, orderNumber)
                    }
                }
                override fun onTabReselected(tab: Tab) {}
                override fun onTabUnselected(tab: Tab) {
                    // Deselected tabs switch to the light font, while the selected tab gets the
                    // medium font above.
                    tab.customizeTab(context, customTabs, R.font.noto_sans_light)
                }
            }.also { tabSelectedListener = it }
        )
    }

    /**
     * AVAILABLE gets the action color and no icon; PURCHASED and BOARDING_PASSES_AVAILABLE get
     * gray text with a check icon padded by 10dp.
     */
    private fun setPillButtonStyle(checkinStatusView: TextView, checkinStatus: CheckinStatus) =
        when (checkinStatus) {
            CheckinStatus.AVAILABLE -> {
                checkinStatusView.setTextColor(
                    checkinStatusView.context.getColorCompat(R.color.message_action_color)
                )
                checkinStatusView.setDrawableStart(null)
            }
            CheckinStatus.PURCHASED, CheckinStatus.BOARDING_PASSES_AVAILABLE -> {
                checkinStatusView.setTextColor(
                    checkinStatusView.context.getColorCompat(R.color.darker_gray)
                )
                checkinStatusView.setDrawableStart(
                    checkinStatusView.context.getDrawableCompat(R.drawable.ic_check)
                )
                checkinStatusView.compoundDrawablePadding = 10.dp
            }
            else -> getString(R.string.buy_extra_services)
        }

    /**
     * True only for the three statuses that setPillButtonStyle styles.
     */
    @VisibleForTesting
    internal fun shouldPillButtonVisible(booking: Booking): Boolean =
        booking.checkinStatus == CheckinStatus.AVAILABLE ||
                booking.checkinStatus == CheckinStatus.PURCHASED ||
                booking.checkinStatus == CheckinStatus.BOARDING_PASSES_AVAILABLE

    /**
     * For example PURCHASED with PillButton.type gives check_in_done, with any other type
     * open_boarding_pass; every status not listed gives buy_extra_services whatever the type.
     */
    @VisibleForTesting
    internal fun getCheckinStatusButtonText(checkinStatus: CheckinStatus, buttonType: Int) =
        when (checkinStatus) {
            CheckinStatus.AVAILABLE -> getString(R.string.check_in_now)
            CheckinStatus.PURCHASED, CheckinStatus.BOARDING_PASSES_AVAILABLE ->
                if (buttonType == PillButton.type) getString(R.string.check_in_done)
                else getString(R.string.open_boarding_pass)
            else -> getString(R.string.buy_extra_services)
        }

    /**
     * Splits statuses the same way as getCheckinStatusButtonText, so each label matches the action
     * it triggers.
     */
    @VisibleForTesting
    internal fun handleCheckinStatusButtonClick(booking: Booking, statusLocation: String) =
        when (booking.checkinStatus) {
            CheckinStatus.AVAILABLE -> onCheckinClicked(booking, statusLocation)
            CheckinStatus.PURCHASED, CheckinStatus.BOARDING_PASSES_AVAILABLE ->
                onBoardingPassClicked(booking, statusLocation)
            else -> onBuyExtraServicesClicked(booking, statusLocation)
        }

    /**
     * Reports the click first, then puts the check-in product in the cart, then goes to the first
     * available of seat map or baggage, falling back to creating the cart directly.
     */
    private fun onCheckinClicked(booking: Booking, statusLocation: String) {
        sendItineraryClicksToAnalytics(Checkin.status, booking.orderNumber, statusLocation)

        setupCheckinCartItem(booking)

        // The next screen receives the order number in its bundle.
        val bundle = Bundle().apply { orderNumber = booking.orderNumber }
        if (booking.hasAvailableSeatmapProduct) {
            booking.orderNumber.analyticsSeatmapAvailable()
            navigate(R.id.from_trip_itinerary_to_seatmap, bundle)
        } else if (booking.hasAvailableBaggageProduct) {
            booking.orderNumber.analyticsBaggageAvailable()
            navigate(R.id.from_trip_itinerary_to_baggage, bundle)
        } else addonCartViewModel.createCartToBackend(
            booking,
            partnerId
        )
    }

    /**
     * No check-in product means no cart change; a product with a null price is removed from the
     * cart instead of added.
     */
    private fun setupCheckinCartItem(booking: Booking) {
        booking.availableCheckinProduct?.let {
            val checkinItem = CheckinAddonCartItem(it)
            if (checkinItem.price != null) {
                putToCart(checkinItem, booking.orderNumber)
            } else {
                removeFromCart(checkinItem, booking.orderNumber)
            }
        }
    }

    /**
     * Cart entries are keyed by the booking's order number.
     */
    fun putToCart(cartItem: AddonCartItem, orderNumber: OrderNumber) {
        addonCartViewModel.putToCart(orderNumber, cartItem)
    }

    fun removeFromCart(cartItem: AddonCartItem, orderNumber: OrderNumber) {
        addonCartViewModel.removeFromCart(orderNumber, cartItem)
    }

    /**
     * Without a WebView only the store is opened, with no analytics and no tab change; otherwise
     * the pager smooth-scrolls to extras and the tab listener then hides the bottom button.
     */
    private fun onBuyExtraServicesClicked(booking: Booking, location: String) {
        if (requireContext().isWebViewAvailable()) {
            sendItineraryClicksToAnalytics(ExtraProducts.status, booking.orderNumber, location)
            requireView().findViewById<ViewPager2>(R.id.itineraryItems)
                .setCurrentItem(TabItems.ExtraServices.item, true)
        } else requireContext().openGooglePlayStoreForWebKit()
    }

    /**
     * Only starts the fetch; the isGetBoardingPassMetadataRunning observer set in onCreate does
     * the navigation.
     */
    private fun onBoardingPassClicked(booking: Booking, location: String) {
        sendItineraryClicksToAnalytics(CheckinStatusAnalytics.BoardingPass.status, booking.orderNumber, location)
        bookingViewModel.getBoardingPassMetadata(configViewModel, booking)
    }

    private fun goToBoardingPassDataLoadingScreen() {
        navigate(R.id.from_trip_itinerary_to_boarding_pass_data_loading)
    }

     /**
      * The loading screen receives the order number in its bundle.
      */
     private fun goToCreateCartLoadingScreen(
        orderNumber: OrderNumber
    ) = navigate(R.id.from_trip_itinerary_to_createcartprogress,
         Bundle().apply { this.orderNumber = orderNumber }
     )

    /**
     * Reports the tab's name with the `tab` location; positions outside the three known tabs send
     * nothing.
     */
    private fun sendTabClicksAnalytics(tabPosition: Int, orderNumber: OrderNumber) {
        if (tabPosition == TabItems.FlightDetails.item)
            trip_details.name.analyticsSelectTab(orderNumber, tab.name)
         else if (tabPosition == TabItems.Passengers.item)
            passengers.name.analyticsSelectTab(orderNumber, tab.name)
         else if (tabPosition == TabItems.ExtraServices.item)
            add_extra_products.name.analyticsSelectTab(orderNumber, tab.name)
    }

    /**
     * Location comes from where the click happened and the selected tab: Top on Passengers gives
     * passengers_top, Bottom on ExtraServices sends nothing, and Body gives passengers_body on any
     * tab.
     */
    private fun sendItineraryClicksToAnalytics(
        button: String,
        orderNumber: OrderNumber,
        statusLocation: String
    ) = when(statusLocation) {
        StatusLocation.Top.name -> {
            val tabs = requireView().findViewById<TabLayout>(R.id.itineraryTabs)
            when (tabs.selectedTabPosition) {
                TabItems.FlightDetails.item -> button.analyticsClickCheckinLocation(
                    orderNumber, itinerary_top.name
                )
                TabItems.Passengers.item -> button.analyticsClickCheckinLocation(
                    orderNumber, Location.passengers_top.name
                )
                TabItems.ExtraServices.item -> button.analyticsClickCheckinLocation(
                    orderNumber, Location.extras_top.name
                )
                else -> {}
            }
        }
        StatusLocation.Bottom.name -> {
            val tabs = requireView().findViewById<TabLayout>(R.id.itineraryTabs)
            when (tabs.selectedTabPosition) {
                TabItems.FlightDetails.item -> button.analyticsClickCheckinLocation(
                    orderNumber, itinerary_bottom.name
                )
                TabItems.Passengers.item -> button.analyticsClickCheckinLocation(
                    orderNumber, Location.passengers_bottom.name
                )
                else -> {}
            }
        }
        StatusLocation.Body.name -> button.analyticsClickCheckinLocation(
            orderNumber, Location.passengers_body.name
        )
        else -> {}
    }

    /**
     * Back goes to My Bookings with paymentSuccessful false rather than popping the stack; the
     * callback is tied to this fragment's lifecycle.
     */
    private fun setupBackButton() {
        activity?.onBackPressedDispatcher?.addCallback(this) {
            val bundle = Bundle().apply { paymentSuccessful = false }
            navigate(R.id.action_ItineraryScreen_to_MyBookingsScreen, bundle)
        }
    }

    /**
     * Restores the orientation saved in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.let {
            it.requestedOrientation = origOrientation
        }
    }

    /**
     * Inner class so it can use the fragment's child fragment manager, lifecycle, arguments and
     * context.
     */
    inner class TabsAdapter(flightData: IFlightData) : FragmentStateAdapter(
        childFragmentManager, lifecycle
    ) {
        /**
         * Computed once per adapter from the flight data and partner id; with no context attached
         * the partner id passed is null.
         */
        internal val url: String =
            flightData.getAncillaryStoreUrl(context?.partnerId)
        private val tabsCount: Int =
            (resources.getStringArray(R.array.itineraryArray)).size

        /**
         * When isRobolectric is true every page is a NoViewFragment, and the extras page is one
         * too when no WebView is available.
         */
        override fun createFragment(position: Int): Fragment {
            val accessToken = requiredArgs.accessToken
            val fragment = when {
                isRobolectric -> NoViewFragment()
                position == TabItems.FlightDetails.item -> FlightDetailsScreen()
                position == TabItems.Passengers.item -> PassengerScreen()
                position == TabItems.ExtraServices.item ->
                    if (requireContext().isWebViewAvailable()) ExtraProductsScreen()
                    else NoViewFragment()
                else -> NoViewFragment()
            }
            // These values are set only when the fragment already has an arguments Bundle; with
            // null arguments the safe calls skip all three.
            fragment.arguments?.segmentIndex = position
            fragment.arguments?.accessToken = accessToken
            fragment.arguments?.ancillaryStoreUrl = url
            return fragment
        }

        override fun getItemCount(): Int {
            return tabsCount
        }
    }
}
