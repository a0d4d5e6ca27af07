/*
 * Shows the home screen: a button for upcoming trips or adding a trip, trip search, an about link,
 * a card for the next upcoming trip, scrolling background images and a fading welcome text.
 * onViewCreated wires the buttons, starts the animations and then subscribes to the booking view
 * model. The booking list observer syncs each booking's extra products with files, tells the view
 * model whether trips exist and picks the earliest departure as the upcoming trip. The upcoming
 * trip observer then fills the card, and the loading flag observers navigate to matching loading
 * screens whenever a request starts.
 */
package com.peltatia.android.screen

import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.FileUtilityManager
import com.peltatia.android.common.SurveyManager
import com.peltatia.android.common.analyticsClickAbout
import com.peltatia.android.common.analyticsClickAddTrip
import com.peltatia.android.common.analyticsClickBoardingPass
import com.peltatia.android.common.analyticsClickCheckin
import com.peltatia.android.common.analyticsClickSearchTrips
import com.peltatia.android.common.analyticsClickTripDetails
import com.peltatia.android.common.analyticsClickUpcomingTrips
import com.peltatia.android.common.analyticsUpcomingTripCheckinAvailable
import com.peltatia.android.common.analyticsUpcomingTripCheckinPurchased
import com.peltatia.android.common.analyticsUpcomingTripCheckinUnavailable
import com.peltatia.android.common.analyticsUpcomingTripCheckinUnknown
import com.peltatia.android.common.getDp
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateCheckinStatusView
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.HomeViewScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.notifications.NotificationType
import com.peltatia.android.notifications.getNotificationType
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import kotlin.math.roundToLong

class HomeViewScreen : Fragment(R.layout.home_view_screen), BookingViewModelUser, ConfigViewModelUser {
    /**
     * Assigned in onCreateView, so it may only be read from that point on.
     */
    lateinit var binding: HomeViewScreenBinding
    val screenName by trackScreenName("Welcome screen")
    override val bookingViewModel by activityBookingViewModel()
    override val configViewModel by activityConfigViewModel()
    lateinit var fileUtilityManager : FileUtilityManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = HomeViewScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    private var origOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    /**
     * Forces portrait for this screen and keeps the orientation the activity asked for before in
     * origOrientation.
     */
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            origOrientation = it.requestedOrientation
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be created before subscribeObservers runs, because the booking list observer uses
        // this lateinit field and would throw if it were unset.
        fileUtilityManager = FileUtilityManager(requireContext())

        // The same button either opens the trip list or the add-trip dialog, decided when it is
        // clicked rather than when it was labelled.
        binding.upcomingTrips.setOnClickListener {
            if (bookingViewModel.hasUpcomingTrips()) {
                analyticsClickUpcomingTrips()
                navigate(R.id.from_home_screen_to_main_container)
            } else {
                analyticsClickAddTrip()
                navigate(R.id.from_home_screen_to_add_trip_dialog)
            }
        }
        binding.searchTrip.setOnClickListener {
            analyticsClickSearchTrips()
            // The "preselectedVal" flag goes to the main container, marking this entry as coming
            // from search rather than from the trips button.
            navigate(R.id.from_home_screen_to_main_container, bundleOf(
                "preselectedVal" to true))
        }
        binding.about.setOnClickListener { analyticsClickAbout(); navigate(R.id.from_home_screen_to_about_dialog) }

        updateUpcomingTripsButton()
        setupBgAnim()
        setupTextAnim()

        subscribeObservers()

        // If a notification has landed us on this screen, let's move on to the main
        // screen immediately.
        if (activity?.intent?.let { getNotificationType(it) != NotificationType.INVALID } == true) {
            navigate(R.id.from_home_screen_to_main_container)
        }
    }

    /**
     * The label follows hasUpcomingTrips and is re-run from updateSharedPrefsValue whenever the
     * booking list changes.
     */
    private fun updateUpcomingTripsButton() {
        if (bookingViewModel.hasUpcomingTrips())
            binding.upcomingTrips.text = getString(R.string.upcoming_trips)
        else
            binding.upcomingTrips.text = getString(R.string.add_existing_trip)
    }

    private fun subscribeObservers() {
        // For each booking, fresh extra products data replaces the stored file, and a booking
        // without such data gets the copy read back from its file, so the list always carries the
        // last known products.
        observe(bookingViewModel.bookingList) { bookingList ->
            val formatList = bookingList.map { booking ->
                if (booking.availableExtraProductsData != null) {
                    fileUtilityManager.removeProductsFile(booking.orderNumber.value)
                    fileUtilityManager.saveProductsToFile(
                        booking.availableExtraProductsData,
                        booking.orderNumber.value
                    )
                } else {
                    // reading from products file.
                    val fetchData =
                        fileUtilityManager.readProductsFromFile(booking.orderNumber.value)
                    return@map booking.copy(availableExtraProductsData = fetchData)
                }
                return@map booking
            }
            // An empty list clears the upcoming flag and leaves the current upcoming trip
            // unchanged.
            updateSharedPrefsValue(formatList.isNotEmpty())
            if (formatList.isNotEmpty())
                // Sorting ascending and taking the first picks the earliest departure, so
                // departures 300, 100 and 200 select the booking at 100.
                bookingViewModel.updateUpcomingTrip(formatList.sortedBy { it.departureTime }[0])
        }
        // A null trip leaves the card as it was.
        observe(bookingViewModel.upcomingTrip) { trip -> trip?.let { updateUpcomingTrip(it) } }
        // Each flag only triggers navigation on true, so turning a flag back to false does nothing
        // here.
        observe(bookingViewModel.isGetFlightDataRunning) { isRunning -> if (isRunning) goToMTPLoadingScreen() }
        observe(bookingViewModel.isGetAvailableExtraProductsRunning) { isRunning -> if (isRunning) goToAvailableExtraProductsLoadingScreen() }
        observe(bookingViewModel.isGetBoardingPassMetadataRunning) { isRunning -> if (isRunning) goToBoardingPassDataLoadingScreen() }
    }

    private fun updateSharedPrefsValue(hasUpcomingTrip: Boolean) {

        // The view model is updated first so that the button refresh below reads the new state.
        bookingViewModel.updateUpcomingTrips(hasUpcomingTrip)
        updateUpcomingTripsButton()
    }

    /**
     * Fills the upcoming trip card and replaces its click listeners, which capture this booking,
     * so earlier bookings stop receiving clicks.
     */
    private fun updateUpcomingTrip(booking: Booking) {

        binding.upcomingTripLayout.visibility = View.VISIBLE
        binding.bookingTitle.text = booking.summaryCities(binding.root.isRtl())
        binding.bookingSubtitle.text = booking.summaryDates
        // Visible for exactly the three statuses that the click handler below acts on.
        binding.bookingCheckin.visibleElseGone {
            booking.checkinStatus == CheckinStatus.AVAILABLE || booking.checkinStatus == CheckinStatus.PURCHASED || booking.checkinStatus == CheckinStatus.BOARDING_PASSES_AVAILABLE
        }
        binding.bookingCheckin.updateCheckinStatusView(booking.checkinStatus)
        binding.upcomingTripLayout.setOnClickListener {
            analyticsClickTripDetails(booking.orderNumber)
            // The trip details open through the loading flag observer once the view model starts
            // fetching flight data.
            bookingViewModel.getFlightData(booking, partnerId)
        }
        binding.bookingCheckin.setOnClickListener {
            when (booking.checkinStatus) {
                CheckinStatus.AVAILABLE -> {
                    analyticsClickCheckin(booking.orderNumber)
                    bookingViewModel.startCheckinFlow(booking, partnerId)
                }
                CheckinStatus.PURCHASED,
                CheckinStatus.BOARDING_PASSES_AVAILABLE -> {
                    analyticsClickBoardingPass(booking.orderNumber)
                    bookingViewModel.getBoardingPassMetadata(configViewModel, booking)
                }
                else -> {
                    // Do nothing.
                }
            }
        }

        // BOARDING_PASSES_AVAILABLE and any status not listed send no analytics event.
        when (booking.checkinStatus) {
            CheckinStatus.AVAILABLE -> analyticsUpcomingTripCheckinAvailable(booking.orderNumber)
            CheckinStatus.PURCHASED -> analyticsUpcomingTripCheckinPurchased(booking.orderNumber)
            CheckinStatus.UNAVAILABLE -> analyticsUpcomingTripCheckinUnavailable(booking.orderNumber)
            CheckinStatus.UNKNOWN -> analyticsUpcomingTripCheckinUnknown(booking.orderNumber)
            else -> {
                // no analytics
            }
        }

        // Runs on every upcoming trip update, passing the trip's arrival time.
        SurveyManager(requireContext()).onUpcomingTrip(booking.arrivalTimeStamp())
    }

    private fun goToMTPLoadingScreen() = navigate(R.id.action_HomeViewScreen_to_MobileTravelPlanLoadingScreen)
    private fun goToAvailableExtraProductsLoadingScreen() = navigate(R.id.action_HomeViewScreen_to_CheckinFlowLoadingScreen)
    private fun goToBoardingPassDataLoadingScreen() = navigate(R.id.action_HomeViewScreen_to_BoardingPassMetadataLoadingScreen)

    override fun onStart() {
        super.onStart()
        (activity as? NavigationActivity)?.titleText = null
    }

    private fun setupBgAnim() {
        // Scale the background images to the screen height, keeping their aspect ratio.
        val drawable: BitmapDrawable =
            ResourcesCompat.getDrawable(resources, R.drawable.bg_home_view, null) as BitmapDrawable
        // Converted to Float so the ratio below is a floating point division rather than an
        // integer one.
        val imgHeight = drawable.bitmap.height.getDp().toFloat()
        val imgWidth = drawable.bitmap.width.getDp()
        val screenHeight = resources.displayMetrics.heightPixels
        // Keeps the aspect ratio, e.g. width 400, height 200 and screen height 1000 give a scaled
        // width of 2000.
        val imgScaledWidth = imgWidth * (screenHeight / imgHeight)
        // All four images share this one params object, so they always have the same size.
        val imgParams = binding.homeViewBg1.layoutParams
        imgParams.width = imgScaledWidth.toInt()
        imgParams.height = screenHeight
        binding.homeViewBg1.layoutParams = imgParams
        binding.homeViewBg2.layoutParams = imgParams
        binding.homeViewBg3.layoutParams = imgParams
        binding.homeViewBg4.layoutParams = imgParams

        // creating translations that "move" the images so that they look like clouds floating past.
        val translateAnim1 = TranslateAnimation(0f, -2f * imgParams.width, 0f, 0f)
        val translateAnim2 = TranslateAnimation(imgParams.width.toFloat(), -imgParams.width.toFloat(), 0f, 0f)
        val translateAnim3 = TranslateAnimation(2f * imgParams.width, 0f, 0f, 0f)
        val translateAnim4 = TranslateAnimation(3f * imgParams.width, 1f * imgParams.width, 0f, 0f)
        setupAnim(translateAnim1, imgScaledWidth * 2)
        setupAnim(translateAnim2, imgScaledWidth * 2)
        setupAnim(translateAnim3, imgScaledWidth * 2)
        setupAnim(translateAnim4, imgScaledWidth * 2)

        // The assignment puts bg3 at 0, bg1 at one width, bg2 at two and bg4 at three widths, so
        // the images start side by side. Because they share the same distance and duration, they
        // stay adjacent while moving.
        binding.homeViewBg1.startAnimation(translateAnim2)
        binding.homeViewBg2.startAnimation(translateAnim3)
        binding.homeViewBg3.startAnimation(translateAnim1)
        binding.homeViewBg4.startAnimation(translateAnim4)
    }

    private fun setupTextAnim() {
        // combined animation of fade in text along with moving them up a bit.
        val fadeInAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        val moveUpAnim: Animation = AnimationUtils.loadAnimation(context, R.anim.move_up_slow)
        // Passing false lets each child keep the interpolator from its own animation resource.
        val combinedAnim = AnimationSet(false).apply {
            addAnimation(fadeInAnim)
            addAnimation(moveUpAnim)
            fillAfter = true // keep the final state of the animation
        }

        binding.welcomeLyt.apply {
            // Made visible just as the animation starts, so the fade in runs from its first frame.
            visibility = View.VISIBLE
            startAnimation(combinedAnim)
        }
    }

    /**
     * Gives a constant speed and endless repetition, so each pass restarts at its start offset.
     */
    private fun setupAnim(animation: TranslateAnimation, distance: Float) {
        animation.interpolator = LinearInterpolator()
        animation.repeatMode = Animation.INFINITE
        animation.repeatCount = Animation.INFINITE
        // duration for moving the distance at 0.1 per millisecond
        animation.duration = (distance / 0.1).roundToLong()
    }

}
