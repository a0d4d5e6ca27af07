/*
 * Shows the user's stored bookings in a swipe-to-delete list and turns list updates, notification
 * intents and add-trip taps into booking view-model calls. The bookingList observer is the hub: it
 * merges each booking's extra products with a per-order file cache, switches between the list and
 * the empty message, feeds the adapter, records whether trips exist, replays a pending
 * notification and hands the earliest departure to the survey manager. Actions chosen by order
 * number wait until the screen is resumed and look the booking up in the adapter, so they only
 * reach bookings already listed. Removal goes to the database first, and network removal follows
 * only when the database result succeeds. Running flags in the booking view model navigate to
 * loading screens, and a successful payment in the arguments asks Play for an in-app review.
 */
package com.peltatia.android.screen

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Annotation
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peltatia.android.R
import com.peltatia.android.common.FileUtilityManager
import com.peltatia.android.common.Preferences
import com.peltatia.android.common.SurveyManager
import com.peltatia.android.common.SwipeToDeleteCallback
import com.peltatia.android.common.analyticsClickAddTrip
import com.peltatia.android.common.analyticsClickRefresh
import com.peltatia.android.common.analyticsDelete
import com.peltatia.android.common.analyticsNotificationVisiting
import com.peltatia.android.common.analyticsSelect
import com.peltatia.android.common.getColorCompat
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.isPaymentSuccessful
import com.peltatia.android.common.logD
import com.peltatia.android.common.logE
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.common.onResumed
import com.peltatia.android.common.setPaymentSuccessful
import com.peltatia.android.common.storeTo
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.model.Booking
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.notifications.EXTRA_NOTIFICATION_TYPE
import com.peltatia.android.notifications.NotificationType
import com.peltatia.android.notifications.getBoundIndex
import com.peltatia.android.notifications.getNotificationType
import com.peltatia.android.notifications.getOrderNumber
import com.peltatia.android.notifications.getSegmentIndex
import com.peltatia.android.notifications.getSkipNotificationTracking
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.ReloadBookingResult
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

class MyBookingsScreen : Screen(R.layout.my_bookings_screen, backStackReset = true),
    ConfigViewModelUser {
    override val titleId: Int = R.string.my_trips

    /**
     * Scoped to the activity, so the same instance is shared with other screens and is handed to
     * the boarding-pass metadata request.
     */
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    val screenName by trackScreenName("My Bookings")

    /**
     * Assigned in setupAddTripClickable during onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addTripSpan: ClickableSpan
    /**
     * Created in onViewCreated before the bookingList observer is registered, because that
     * observer reads and writes the products cache through it.
     */
    lateinit var fileUtilityManager: FileUtilityManager
    /**
     * Stays false until the first booking list arrives, so a notification is not handled before
     * the adapter can find its booking; after that, onResume handles later intents.
     */
    private var intentHandled = false

    init {
        // default to no successful payment
        if (arguments == null) arguments = Bundle().apply { setPaymentSuccessful(false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // Observers are registered only when an activity is attached.
        if (null != activity) {
            // Each flag that emits true navigates to its loading screen; a false value does
            // nothing, so leaving the loading screen is not driven from here.
            observe(getBookingViewModel().isGetFlightDataRunning) {
                if (it)
                    goToMTPLoadingScreen()
            }

            observe(getBookingViewModel().isGetAvailableExtraProductsRunning) {
                if (it)
                    goToAvailableExtraProductsLoadingScreen()
            }

            observe(getBookingViewModel().isGetBoardingPassMetadataRunning) {
                if (it)
                    goToBoardingPassDataLoadingScreen()
            }
        }
    }

    /**
     * The parameter named context is the adapter; the dialog takes its Android context from it and
     * cannot be dismissed without choosing a button, because the swiped row must either be deleted
     * or restored.
     */
    private fun setupRemoveTripDialog(context: MyBookingsAdapter, position: Int) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context.context, R.style.discardAlertDialog)

        builder.setMessage(R.string.trip_remove_confirmation)?.setTitle(R.string.trip_remove_title)
            ?.setCancelable(false)
            ?.setPositiveButton(R.string.remove,
                DialogInterface.OnClickListener { dialog, id ->
                    SurveyManager(requireContext()).clearUpcomingTrigger()
                    context.deleteItemInPosition(position)
                })?.setNegativeButton(R.string.cancel,
                DialogInterface.OnClickListener { dialog, id ->
                        run {
                            // The swipe already moved the row off screen, so a full redraw brings
                            // it back before the adapter is told the deletion was cancelled.
                            context.notifyDataSetChanged()
                            context.cancelDeleteItemInPosition(position)
                            dialog.cancel()
                        }
                    })
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fileUtilityManager = FileUtilityManager(requireContext())
        setupBackButton()
        activity?.let { activity ->
            val myBookingsAdapter = MyBookingsAdapter(activity,
                onClickItem = this::getFlightData,
                onDeleteItem = this::deleteBooking,
                onClickCheckin = ::startCheckinFlow,
                onClickBoardingPass = ::startBoardingPassFlow
            )
            requireView().findViewById<RecyclerView>(R.id.bookingListView).adapter = myBookingsAdapter

            requireView().findViewById<RecyclerView>(R.id.bookingListView).layoutManager =
                LinearLayoutManager(activity)
            // The position is read at swipe time and passed on, so the dialog acts on the row that
            // was swiped even if the user waits before answering.
            val swipeHandler = object : SwipeToDeleteCallback(requireContext()) {
                override fun onSwiped(
                    viewHolder: RecyclerView.ViewHolder,
                    direction: Int
                ) {
                    val adapter =
                        requireView().findViewById<RecyclerView>(R.id.bookingListView).adapter as MyBookingsAdapter
                    setupRemoveTripDialog(adapter, viewHolder.bindingAdapterPosition)
                }
            }
            ItemTouchHelper(swipeHandler).attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.bookingListView))
        }

        observe(getBookingViewModel().bookingList) {
            // Fresh products replace the cached file for that order, and a booking without
            // products gets the cached copy, so products survive a reload that returns none.
            // Example: order A with products has its file rewritten; order B with null gets a copy
            // carrying whatever readProductsFromFile returns for B.
            val bookingList = it.map { booking ->
                if (booking.availableExtraProductsData != null) {
                    fileUtilityManager.removeProductsFile(booking.orderNumber.value)
                    fileUtilityManager.saveProductsToFile(booking.availableExtraProductsData, booking.orderNumber.value)
                    return@map booking
                } else {
                    val cachedProducts = fileUtilityManager.readProductsFromFile(booking.orderNumber.value)
                    return@map booking.copy(availableExtraProductsData = cachedProducts)
                }
            }
            setViewsVisibility(bookingList)
            updateList(bookingList)
            hasUpcomingTrips(bookingList.isNotEmpty())

            // Only the first emission replays the intent here; later ones leave it to onResume.
            if (!intentHandled) handleIntent()
            if(bookingList.isNotEmpty()) {
                // Sorting ascending by departure time puts the earliest trip first; the emptiness
                // check is needed because first() throws on an empty list.
                val firstUpcomingTrip = bookingList.sortedBy { it.departureTime }.first()
                SurveyManager(requireContext()).onUpcomingTrip(firstUpcomingTrip.arrivalTimeStamp())
            }
        }

        observeNonNull(getBookingViewModel().removeBookingFromDbResult, ::onRemoveBookingFromDbResult)
        observeNonNull(getBookingViewModel().removeBookingFromNetResult, ::onRemoveBookingFromNetResult)

        // The refresh spinner mirrors the running flag, so it also stops when a reload ends that
        // was not started by a pull.
        observe(getBookingViewModel().isReloadBookingsRunning) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = it
        }
        observeNonNull(getBookingViewModel().reloadBookingsResult, ::onReloadBookingsResult)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
            .setOnRefreshListener {
                reloadBookings()
            }

        setupAddTripClickable()
        // Asks for a review once per view creation, and only when the arguments mark the payment
        // as successful.
        context?.let { context ->
            triggerInAppReview(context, getRequiredArgs().isPaymentSuccessful())
        }
    }

    override fun onResume() {
        super.onResume()
        // A notification tapped while the app is open reaches the activity's intent after the
        // first list was shown (MainContainerScreen.onNewIntent).
        if (intentHandled) handleIntent()
    }

    private fun handleIntent() {
        intentHandled = true
        activity?.intent?.let {intent ->
            if (intent.getNotificationType() != NotificationType.INVALID) {
                when (intent.getNotificationType()) {
                    NotificationType.MTP -> getFlightData(intent.getOrderNumber())
                    NotificationType.BOARDING_PASS -> startBoardingPassFlow(intent.getOrderNumber())
                    NotificationType.PROMOTE_CHECKIN -> startCheckinFlow(intent.getOrderNumber())
                    else -> { }
                }

                // The tracking call is skipped when the intent sets the skip flag.
                if (!intent.getSkipNotificationTracking()) {
                    trackNotificationVisiting(intent)
                }
                // Handled once: without its type the intent is no notification any more, so the trips
                // and the welcome screen shown again don't replay it (the trip still finds its bound).
                intent.removeExtra(EXTRA_NOTIFICATION_TYPE)
            }
        }
    }

    private fun setupAddTripClickable() {
        // The string resource must carry markup, or getText returns a plain String and this cast
        // throws ClassCastException.
        val spannedText = resources.getText(R.string.no_upcoming_trips) as SpannedString
        val spannable = SpannableString(spannedText)
        val annotations = spannedText.getSpans(0, spannedText.length, Annotation::class.java)
        // Looks for the annotation with value add_one; the result is null when none exists.
        val annotation = annotations?.find { it.value == "add_one" }

        addTripSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                analyticsClickAddTrip()
                goToAddTripScreen()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColorCompat(context, R.color.orange)
            }
        }

        // A missing annotation gives the same value for start and end, as does an empty one, so
        // both fall to the else branch. A non-empty annotation makes only its own text clickable.
        if (spannedText.getSpanEnd(annotation) != spannedText.getSpanStart(annotation)) {
            spannable.setSpan(addTripSpan,
                spannedText.getSpanStart(annotation),
                spannedText.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // Otherwise the span runs from 0 to length minus one; for a 20-character message that
            // is 0 to 19.
            spannable.setSpan(addTripSpan, 0, spannable.length-1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val emptyListMessage = requireView().findViewById<TextView>(R.id.emptyListMessage)

        emptyListMessage.text = spannable
        // Without LinkMovementMethod, taps on a TextView do not reach ClickableSpan.onClick.
        emptyListMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupBackButton() {
        activity?.onBackPressedDispatcher?.let { onBackPressedDispatcher ->
            onBackPressedDispatcher.addCallback(this) {
                activity?.finish()
            }
        }
    }

    private fun trackNotificationVisiting(intent: Intent) {
        analyticsNotificationVisiting(
            intent.getOrderNumber(),
            intent.getNotificationType().name,
            intent.getBoundIndex(),
            intent.getSegmentIndex()
        )
    }

    /**
     * These OrderNumber overloads serve the notification path: the Booking overload of the same
     * name is chosen by the expected function type and runs only once the booking is found.
     */
    private fun getFlightData(orderNumber: OrderNumber?) =
        runOnResumed(::getFlightData, orderNumber)

    private fun startBoardingPassFlow(orderNumber: OrderNumber?) =
        runOnResumed(::startBoardingPassFlow, orderNumber)

    private fun startCheckinFlow(orderNumber: OrderNumber?) =
        runOnResumed(::startCheckinFlow, orderNumber)

    /**
     * A null order number is ignored. The lookup runs when the screen is resumed, and an order not
     * in the adapter's list produces no action.
     */
    private fun runOnResumed(action: (booking: Booking) -> Unit, orderNumber: OrderNumber?) {
        if (orderNumber == null) return
        onResumed {
            val myBookingsAdapter = requireView().findViewById<RecyclerView>(R.id.bookingListView).adapter as MyBookingsAdapter
            myBookingsAdapter.findBy(orderNumber)?.let { booking ->
                action(booking)
            }
        }
    }

    private fun getFlightData(booking: Booking) {
        analyticsSelect(booking.orderNumber)
        // Only starts the fetch; the move to the loading screen comes from the running-flag
        // observers in onCreate.
        getBookingViewModel().getFlightData(booking, getPartnerId())
    }

    private fun startBoardingPassFlow(booking: Booking) {
        getBookingViewModel().getBoardingPassMetadata(configViewModel, booking)
    }

    private fun startCheckinFlow(booking: Booking) {
        getBookingViewModel().startCheckinFlow(booking, getPartnerId())
    }

    private fun deleteBooking(item: Booking) {
        analyticsDelete(item.orderNumber)
        // Only the database removal starts here; network removal waits for its result in
        // onRemoveBookingFromDbResult.
        getBookingViewModel().removeBookingFromDb(item)
    }

    private fun reloadBookings() {
        analyticsClickRefresh()
        getBookingViewModel().reloadBookings(getPartnerId())
    }

    /**
     * Exactly one of the empty message and the list is visible at a time.
     */
    private fun setViewsVisibility(bookingList: List<Booking>) {
        val isEmpty = bookingList.isEmpty()

        requireView().findViewById<LinearLayout>(R.id.emptyLayout).apply {
            visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        requireView().findViewById<RecyclerView>(R.id.bookingListView).apply {
            visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    /**
     * The safe cast makes this a no-op when no MyBookingsAdapter is attached.
     */
    private fun updateList(newList: List<Booking>) {
        (requireView().findViewById<RecyclerView>(R.id.bookingListView).adapter as? MyBookingsAdapter)
            ?.updateBookingList(newList)
    }

    private fun goToAddTripScreen() {
        analyticsClickAddTrip()
        navigate(R.id.from_my_bookings_to_add_trip_dialog)
    }

    private fun goToMTPLoadingScreen() {
        navigate(R.id.from_my_bookings_to_mtp_loading)
    }

    private fun goToAvailableExtraProductsLoadingScreen() {
        navigate(R.id.from_my_bookings_to_checkin_loading)
    }

    private fun goToBoardingPassDataLoadingScreen() {
        navigate(R.id.from_my_bookings_to_boarding_pass_data_loading)
    }

    @VisibleForTesting
    internal fun onRemoveBookingFromDbResult(result: Result<Booking>) {
        // On success, the booking returned by the database removal supplies the access token and
        // order number for the network call. On failure, the list is redrawn so the removed row
        // reappears, and an error is shown.
        if (result.isSuccess) {
            removeBookingFromNetwork(result.getOrThrow())
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            (requireView().findViewById<RecyclerView>(R.id.bookingListView).adapter)?.notifyDataSetChanged()
            showErrorMsg(R.string.service_error)
        }
    }

    @VisibleForTesting
    internal fun removeBookingFromNetwork(booking: Booking) {
        getBookingViewModel().removeBookingFromNetwork(booking.accessToken, booking.orderNumber)
    }

    private fun onRemoveBookingFromNetResult(result: Result<*>) {
        // the result is currently ignored
    }

    /**
     * The per-result map of order numbers is not used; every completed reload shows the same
     * message.
     */
    private fun onReloadBookingsResult(result: Map<ReloadBookingResult, List<OrderNumber>>) {
        showMsg(R.string.refresh_complete)
    }

    // Stores whether there are upcoming trips in the app preferences
    @VisibleForTesting
    internal fun hasUpcomingTrips(hasTrips: Boolean) {
        // After detaching there is no context, and nothing is stored.
        context?.let {
            (Preferences.HasUpcomingTrips to hasTrips)
                .storeTo(it)
        }
    }

    /**
     * Play review is a two-step flow: the request supplies a ReviewInfo, and only a successful
     * request launches the flow. The catch also covers requireActivity throwing
     * IllegalStateException when the screen has detached before the request completes.
     */
    private fun triggerInAppReview(context: Context, isPaymentSuccessful: Boolean) {
        if (isPaymentSuccessful) {
            val manager: ReviewManager = ReviewManagerFactory.create(context)
            val request: Task<ReviewInfo> = manager.requestReviewFlow()

            request.addOnCompleteListener(object : OnCompleteListener<ReviewInfo> {
                override fun onComplete(task: Task<ReviewInfo>) {
                    try {
                        if (task.isSuccessful) {
                            val reviewInfo = task.result
                            val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                            flow.addOnCompleteListener(object : OnCompleteListener<Void> {
                                override fun onComplete(task: Task<Void>) {
                                    this@MyBookingsScreen.logD("In-app review flow completed")
                                }
                            })
                        }
                    } catch (e: Exception) {
                        this@MyBookingsScreen.logE("In-app review has failed: $e")
                    }
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds the add-trip item, whose selection is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.add_trip_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the same add-trip dialog as the link in the empty-list message; other items go
            // to the default handling.
            R.id.add_trip -> {
                goToAddTripScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
