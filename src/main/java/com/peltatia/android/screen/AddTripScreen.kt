/*
 * Bottom sheet where the user enters an order number and an email to search for a booking through
 * BookingViewModel. Each field's validity is stored in its own LiveData, and the search button
 * follows the two values combined with `and`. A search trims the email, hides the keyboard and
 * calls the view model. Once the view model reports a running search, the screen navigates to the
 * progress screen. When its arguments hold a previous failed search, it shows the error and
 * refills both fields. Tooltips toggle on tap and close on a background tap or on touching a
 * field.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickAddTrip
import com.peltatia.android.common.analyticsClickCancel
import com.peltatia.android.common.analyticsClickEmailTooltip
import com.peltatia.android.common.analyticsClickOrderTooltip
import com.peltatia.android.common.analyticsClickTopTooltip
import com.peltatia.android.common.and
import com.peltatia.android.common.getDp
import com.peltatia.android.common.getEmail
import com.peltatia.android.common.getErrorMsg
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.hideKeyboard
import com.peltatia.android.common.isValidEmail
import com.peltatia.android.common.isValidOrderNumber
import com.peltatia.android.common.logE
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.onClickPreventOtherClicks
import com.peltatia.android.common.setupFieldValidation
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.common.visibleElseInvisible
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText

/**
 * In the shown code this is used only to fill the order-number error message.
 */
private const val ORDER_NUMBER_MIN_CHARS = 6

/**
 * Bottom sheet screen
 * Here user can add order number and email to get booking details,
 * it will navigate to progress screen while searching for booking details
 */
class AddTripScreen : BottomSheetDialogFragment(), BookingViewModelUser {


    val screenName by trackScreenName("Search Booking")

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()

    /**
     * Both start with no value and are set from the validation callbacks below.
     */
    private val isEmailFieldValid = MutableLiveData<Boolean>()
    private val isOrderNumberFieldValid = MutableLiveData<Boolean>()

    /**
     * Builds a new combined LiveData on each call. onViewCreated calls it once to drive the search
     * button.
     */
    private fun isInputValid(): LiveData<Boolean> = and(isEmailFieldValid, isOrderNumberFieldValid)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.add_trip_screen, container, false)

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = requireView().findViewById<ConstraintLayout>(R.id.root_view)

        // Example: a 2000 px screen with a 168 px action bar and 60dp at density 3 (180 px) gives
        // a minimum height of 1652 px.
        val screenHeight = layout.resources.displayMetrics.heightPixels
        val typedValue = TypedValue()
        requireActivity().let {
            if (it.theme.resolveAttribute(
                    android.R.attr.actionBarSize,
                    typedValue,
                    true
                )
            ) {
                // Screen height minus the action bar and a 60dp top margin
                layout.minHeight = screenHeight -
                        TypedValue.complexToDimensionPixelSize(
                            typedValue.data,
                            layout.resources.displayMetrics
                        ) - 60.getDp()
            }
        }

        // Navigates only when the running flag turns true; false values are ignored.
        observe(bookingViewModel.isSearchBookingRunning()) {
            if (it)
                goToProgressScreen()
        }
        // Cancel first hides a visible booking error, then dismisses the dialog.
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            if (requireView().findViewById<View>(R.id.errorLayout).visibility == View.VISIBLE) {
                requireView().findViewById<View>(R.id.errorLayout).visibility = View.INVISIBLE
            }

            analyticsClickCancel()
            dialog?.dismiss()
        }


        // Goes through onClick, which passes cancel and search as the views to guard together with
        // the clicked one.
        onClick(requireView().findViewById<Button>(R.id.searchButton)) {
            analyticsClickAddTrip()

            // Only the email is trimmed; the order number is sent exactly as typed.
            searchBooking(
                OrderNumber(requireView().findViewById<TextInputEditText>(R.id.orderNumber).text.toString()),
                Email(requireView().findViewById<TextInputEditText>(R.id.email).text?.trim().toString())
            )

        }

        // The callback stores each validation result, which feeds isInputValid and thus the button
        // state.
        setupFieldValidation(
            requireView().findViewById(R.id.emailLayout),
            R.string.provide_valid_email_address,
            requireView().findViewById(R.id.emailWarning),
            requireView().findViewById(R.id.emailError),
            ::isValidEmail
        ) { isEmailFieldValid.value = it }

        // 6 is the minimum number of characters of an order number
        val errorOrderNumber = getString(R.string.provide_valid_order_number, ORDER_NUMBER_MIN_CHARS)
        // Same wiring as the email field, using the message with the minimum length filled in.
        setupFieldValidation(
            requireView().findViewById(R.id.orderNumberLayout),
            errorOrderNumber,
            requireView().findViewById(R.id.orderNumberWarning),
            requireView().findViewById(R.id.orderNumberError),
            ::isValidOrderNumber
        ) { isOrderNumberFieldValid.value = it }

        // The search button is enabled exactly while the combined validity is true.
        observe(isInputValid()) {
            requireView().findViewById<Button>(R.id.searchButton).isEnabled = it
        }
        // Tapping the warning icon toggles the email error box between visible and gone.
        requireView().findViewById<ImageView>(R.id.emailWarning).setOnClickListener {
            requireView().findViewById<FrameLayout>(R.id.emailError).visibleElseGone {
                requireView().findViewById<FrameLayout>(R.id.emailError).visibility != View.VISIBLE
            }
            analyticsClickEmailTooltip()
        }
        requireView().findViewById<ImageView>(R.id.orderNumberWarning).setOnClickListener {
            requireView().findViewById<FrameLayout>(R.id.orderNumberError).visibleElseGone {
                requireView().findViewById<FrameLayout>(R.id.orderNumberError).visibility != View.VISIBLE
            }
            // The details text is set to the same message on each tap, so it is filled before the
            // first display.
            requireView().findViewById<TextView>(R.id.orderErrorDetails).text =
                errorOrderNumber
            analyticsClickOrderTooltip()
        }
        // Built once from the search instructions and the order-number helper, separated by a
        // newline.
        val topTooltipMessage = getString(R.string.search_instructions) + "\n" +
                getString(R.string.order_number_helper_text)
        requireView().findViewById<ImageView>(R.id.infoIcon).setOnClickListener {
            requireView().findViewById<TextView>(R.id.infoDetails).text = topTooltipMessage
            requireView().findViewById<View>(R.id.infoTooltip).visibleElseGone {
                requireView().findViewById<View>(R.id.infoTooltip).visibility != View.VISIBLE
            }
            analyticsClickTopTooltip()
        }

        // The argument-driven error and fields are applied first, and the listeners that hide
        // popups are attached after.
        setBookingResultError()
        setUpTooltipsListeners()

    }

    private fun searchBooking(orderNumber: OrderNumber, email: Email) {
        hideKeyboard()
        bookingViewModel.searchBooking(orderNumber, email)
    }

    /**
     * Reads the error, email and order number from the screen's arguments. If reading throws, for
     * example when the screen opens without arguments, the exception is logged. Any step before
     * the failing read has already taken effect.
     */
    private fun setBookingResultError() {
        try {
            requireView().findViewById<TextView>(R.id.errorBooking).text =
                getErrorMsg(getRequiredArgs())
            // Toggles the error layout: visible becomes invisible, and any other state becomes
            // visible.
            requireView().findViewById<View>(R.id.errorLayout).visibleElseInvisible {
                requireView().findViewById<View>(R.id.errorLayout).visibility != View.VISIBLE
            }
            requireView().findViewById<TextInputEditText>(R.id.email)
                .setText(getEmail(getRequiredArgs()).value)
            requireView().findViewById<TextInputEditText>(R.id.orderNumber)
                .setText(getOrderNumber(getRequiredArgs()).value)
        } catch (e: Exception) {
            logE("Fetch booking error: ${e.message}")
        }
    }

    private fun setUpTooltipsListeners() {
        // A background tap closes the info tooltip and the booking error. The field error boxes
        // close only while at least one warning icon is showing.
        requireView().findViewById<ConstraintLayout>(R.id.root_view).setOnClickListener {
            requireView().findViewById<View>(R.id.infoTooltip).visibility = View.GONE
            requireView().findViewById<View>(R.id.errorLayout).visibility = View.GONE
            if (requireView().findViewById<ImageView>(R.id.emailWarning).visibility == View.VISIBLE
                || requireView().findViewById<ImageView>(R.id.orderNumberWarning).visibility == View.VISIBLE
            ) {
                requireView().findViewById<FrameLayout>(R.id.emailError).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.orderNumberError).visibility =
                    View.GONE
            }
        }

        // ACTION_DOWN hides every popup, and other actions call performClick. Returning false
        // leaves the event to the text field, so focus and typing still work.
        requireView().findViewById<TextInputEditText>(R.id.email).setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                setUpVisibility()
            } else {
                view.performClick()
            }
            false
        }
        requireView().findViewById<TextInputEditText>(R.id.orderNumber)
            .setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    setUpVisibility()
                } else {
                    view.performClick()
                }
                false
            }
    }

    /**
     * Hides all four popups at once; both fields' touch listeners call it.
     */
    private fun setUpVisibility() {
        requireView().findViewById<FrameLayout>(R.id.emailError).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.orderNumberError).visibility = View.GONE
        requireView().findViewById<View>(R.id.infoTooltip).visibility = View.GONE
        requireView().findViewById<View>(R.id.errorLayout).visibility = View.GONE
    }

    /**
     * Called from the observer once the search is running.
     */
    private fun goToProgressScreen() {
        navigate(R.id.from_addtrip_dialog_to_progress)
    }

    /**
     * Passes the clicked view with cancel and searchButton as the list for
     * onClickPreventOtherClicks, plus the action to run.
     */
    private fun onClick(view: View, action: (View) -> Unit) =
        onClickPreventOtherClicks(
            view,
            listOf(requireView().findViewById<TextView>(R.id.cancel), requireView().findViewById<TextView>(R.id.searchButton)),
            action
        )
}
