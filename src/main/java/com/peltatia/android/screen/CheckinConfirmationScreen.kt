/*
 * Reads the payment outcome flag from the screen's required arguments and uses it to set the
 * status text, icon, instruction text, visible buttons, back handling and analytics screen name. A
 * failed payment is split further by whether the addon cart view model reports the order as zero
 * cost: such orders get no retry path and a contact-support message instead. Retry pops back to
 * the payment screen, while cancel and home go to the main container with the outcome in a new
 * bundle. All setup runs from onViewCreated, so the helpers depend on requireView() and on the
 * arguments being present.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickCancel
import com.peltatia.android.common.analyticsClickHome
import com.peltatia.android.common.analyticsClickRetry
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.isPaymentSuccessful
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.setPaymentSuccessful
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.model.Booking
import com.peltatia.android.model.OrderNumber

/**
 * Shows the payment status and relevant actions.
 * In case of success, goes to Main Container
 * In case of failure, returns to payment
 */
class CheckinConfirmationScreen : ScreenWithAddonCart(R.layout.checkin_confirmation_screen) {

    override val titleId: Int? = R.string.payment

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is read once and passed to every helper, so all parts of the screen reflect the
        // same outcome.
        with(getRequiredArgs()) {
            val isPaymentSuccessful = isPaymentSuccessful()
            setupStatusMessage(isPaymentSuccessful)
            setupStatusIcon(isPaymentSuccessful)
            setupInstructionMessage(isPaymentSuccessful)
            setupButtonSection(isPaymentSuccessful)
            setupBackButton(isPaymentSuccessful)
            reportToAnalyticsScreenName(isPaymentSuccessful)
        }
    }

    private fun setupStatusMessage(isPaymentSuccessful: Boolean) {
        requireView().findViewById<TextView>(R.id.statusMessage)
            .setText(
                if (isPaymentSuccessful)
                    R.string.transaction_successful
                else
                    R.string.transaction_failed
            )
    }

    private fun setupStatusIcon(isPaymentSuccessful: Boolean) {
        requireView().findViewById<ImageView>(R.id.statusIcon)
            .setImageResource(
                if (isPaymentSuccessful)
                    R.drawable.ic_payment_success
                else
                    R.drawable.ic_payment_failure
            )
    }

    private fun setupButtonSection(isPaymentSuccessful: Boolean) {
        // Exactly one of three layouts results: on success only Home is shown; a failed normal
        // order shows Retry and Cancel; a failed zero-cost order shows only Cancel.
        requireView().findViewById<Button>(R.id.tryAgainButton).visibleElseGone {
            !isPaymentSuccessful && !isZeroCostOrder(getRequiredArgs().getOrderNumber())
        }
        requireView().findViewById<Button>(R.id.cancelButton).visibleElseGone {
            !isPaymentSuccessful
        }
        requireView().findViewById<Button>(R.id.homeButton).visibleElseGone {
            isPaymentSuccessful
        }

        if (!isPaymentSuccessful) {
            // On failure the listeners are attached only once the local booking for the order
            // arrives, because Cancel needs that booking to empty the backend cart. Until then the
            // buttons are visible but do nothing. setOnClickListener replaces any earlier
            // listener, so a later booking value replaces the one that was captured.
            observe(bookingViewModel.localBooking(getRequiredArgs().getOrderNumber())) { booking ->
                requireView().findViewById<Button>(R.id.tryAgainButton)
                    .setOnClickListener {
                        analyticsClickRetry()
                        goToPaymentScreen()
                    }

                requireView().findViewById<Button>(R.id.cancelButton)
                    .setOnClickListener {
                        analyticsClickCancel()
                        // The backend cart is emptied before leaving, and false is forwarded to
                        // the main container.
                        emptyAddonCartInBackend(booking)
                        goToMyBookingsScreen(isPaymentSuccessful)
                    }
            }
        } else {
            // On success Home is wired immediately, since no booking is needed.
            requireView().findViewById<Button>(R.id.homeButton)
                .setOnClickListener {
                    analyticsClickHome()
                    goToMyBookingsScreen(isPaymentSuccessful)
                }
        }
    }

    private fun setupInstructionMessage(isPaymentSuccessful: Boolean) {
        // Success is checked first. Among failures, zero-cost orders get the support text, and all
        // others get the declined-card text.
        requireView().findViewById<TextView>(R.id.instructionsMessage)
            .setText(
                if (isPaymentSuccessful)
                    R.string.payment_success_boarding_pass_instruction_message
                else if (isZeroCostOrder(getRequiredArgs().getOrderNumber()))
                    R.string.zero_cost_order_failed_contact_customer_support
                else
                    R.string.payment_declined_check_data_or_use_other_card
            )
    }

    private fun setupBackButton(isPaymentSuccessful: Boolean) {
        // The fragment is passed as lifecycle owner, so the callback is dropped when the fragment
        // is destroyed. With no activity, no callback is registered and back keeps its default
        // behaviour. Back mirrors the buttons: a retryable failure returns to payment, and every
        // other case goes to the main container.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (!isPaymentSuccessful && !isZeroCostOrder(getRequiredArgs().getOrderNumber())) {
                goToPaymentScreen()
            } else
                goToMyBookingsScreen(isPaymentSuccessful)
        }
    }

    /**
     * This is queried afresh by each of its three callers rather than cached.
     */
    private fun isZeroCostOrder(orderNumber: OrderNumber): Boolean {
        return addonCartViewModel.isZeroCostOrder(orderNumber)
    }

    private fun reportToAnalyticsScreenName(paymentSuccessful: Boolean) {
        // Each outcome reports its own screen name, so analytics can tell confirmations from
        // failures.
        if (paymentSuccessful)
            trackScreenName("Check-in confirmation")
        else
            trackScreenName("Check-in failure")
    }

    private fun goToPaymentScreen() {
        // Because inclusive is false, the payment screen itself stays on the stack and is shown
        // again. If it is not on the back stack, nothing is popped.
        findNavController().popBackStack(R.id.checkinPaymentScreen, false)
    }

    private fun goToMyBookingsScreen(isPaymentSuccessful: Boolean) {
        // The new bundle carries only the outcome flag, not the order number.
        val args = Bundle()
        args.setPaymentSuccessful(isPaymentSuccessful)
        navigate(R.id.action_CheckinConfirmationScreen_to_MainContainer, args)
    }

    private fun emptyAddonCartInBackend(booking: Booking) {
        // The partner id is sent together with the booking when clearing the cart.
        addonCartViewModel.emptyCartInBackend(
            booking,
            getPartnerId()
        )
    }
}
