/*
 * Collects a four-digit SMS verification code one digit per field, submits it through
 * bookingViewModel, and lets the user request a new SMS by re-running the booking search. onCreate
 * watches the send-code flag to move to the progress screen. onViewCreated wires observers for
 * resend results, the phone suffix, an optional prefilled code and the request-running flags that
 * lock the resend button. The digit fields form a chain in which one field at a time is enabled:
 * filling moves forward, backspace moves back, and filling the last field submits the joined code
 * and resets the chain.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.peltatia.android.R
import com.peltatia.android.common.addFilter
import com.peltatia.android.common.analyticsClickCancel
import com.peltatia.android.common.analyticsVerificationSubmit
import com.peltatia.android.common.httpCode
import com.peltatia.android.common.hideKeyboard
import com.peltatia.android.common.languageAndScript
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.common.onAfterTextChanged
import com.peltatia.android.common.onBackspace
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseInvisible
import com.peltatia.android.net.MtpService
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.android.synthetic.main.verification_code_screen.*

class VerificationCodeScreen : Screen(R.layout.verification_code_screen) {

    val screenName by trackScreenName("Verification")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // Only a true value navigates; false emissions are ignored.
            observe(bookingViewModel.isSendVerificationCodeRunning) {
                if (it) {
                    goToProgressScreen()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            observeNonNull(bookingViewModel.searchBookingResult) { onResendSMSResult(it) }

            observeNonNull(bookingViewModel.phoneNumberSuffix) {
                smsToPhoneNumberMessage.text = getString(R.string.smsToPhoneNumber, it)
            }

            observe(bookingViewModel.verificationCode) {
                verificationCode.run {
                    // Visibility follows the ShowVerificationCodeEnabled remote config value read
                    // at each emission, while the text is set either way.
                    visibleElseInvisible { showVerificationCodeEnabled }
                    text = it
                }
            }
            // Both flags drive the same button, so whichever emits last decides its state: a false
            // from one re-enables the button even if the other request is still running.
            observe(bookingViewModel.isSearchBookingRunning, ::updateViewStateWhenRequest)
            observe(bookingViewModel.isGetFlightDataRunning, ::updateViewStateWhenRequest)
        }

        setupDigits()

        xButton.setOnClickListener {
            analyticsClickCancel()
            it.navigate(R.id.from_verificationcode_to_mybookings)
        }

        resendSMS.setOnClickListener {
            // Just call backend again to have an SMS sent.
            resendSMS()
        }
    }

    private fun setupDigits() {
        // Filling a digit moves input on to the next one
        digits.zipWithNext().forEach { (current, next) ->
            current.onFilled {
                clearAndEnableDigit(next)
                current.isEnabled = false
            }
        }

        // Backspace moves input back to the previous digit
        digits.reversed().zipWithNext().forEach { (current, previous) ->
            current.onBackspace {
                clearAndEnableDigit(previous)
                current.isEnabled = false
            }
        }

        // The last field has no forward pair, so it submits instead, and it is disabled first so
        // further typing cannot fire a second submit.
        digits.last().onFilled {
            it.isEnabled = false
            sendVerificationCode(inputVerificationCode)
        }

        // Leaves only digit0 enabled and focused before any input.
        clearDigits()
        digits.forEach(::allowDigits)
    }

    private fun clearDigits() {
        digits.forEachIndexed { index, digit ->
            if (index != 0) {
                clearAndDisableDigit(digit)
            } else {
                clearAndEnableDigit(digit)
            }
        }
    }

    private fun clearAndEnableDigit(digit: EditText) {
        digit.clear()
        digit.run {
            isEnabled = true
            requestFocus()
        }
    }

    private fun clearAndDisableDigit(digit: EditText) {
        digit.clear()
        digit.isEnabled = false
    }

    private fun EditText.clear() {
        setText("")
    }

    private fun TextView.onFilled(action: (TextView) -> Unit) =
        onAfterTextChanged {
            // Runs only at exactly one character, so clearing a field with setText("") never
            // triggers a move or a submit.
            if (it?.length == 1) action(this)
        }

    internal val digits get() = listOf(digit0, digit1, digit2, digit3)

    // Field order is code order, e.g. fields holding 1, 2, 3, 4 give "1234".
    private val inputVerificationCode get() = digits.joinToString(separator = "") { it?.getDigit() ?: "" }

    private fun EditText.getDigit(): CharSequence = text

    private fun allowDigits(textView: TextView) {
        val allowedRegex = Regex("[0-9]*")

        // Returns the inserted text unchanged when it is all digits, otherwise returns "" to drop
        // it and shows the only_digits error; pasting "12a" drops all three characters.
        textView.addFilter(InputFilter { source, start, end, _, _, _ ->
            val toMatch = source.subSequence(start, end).toString()

            if (allowedRegex matches toMatch) toMatch
            else showErrorInputMsg(R.string.only_digits).let { "" }
        })
    }

    private fun sendVerificationCode(verificationCode: CharSequence) {
        bookingViewModel.sendVerificationCode(verificationCode.toString())
        hideKeyboard()
        // Resets the fields to the starting state right after submitting, so a failed code is
        // typed again from digit0.
        clearDigits()
        analyticsVerificationSubmit(bookingViewModel.orderNumber, languageAndScript)
    }

    private fun resendSMS() {
        val orderNumber = bookingViewModel.orderNumber
        val email = bookingViewModel.email

        // With either value missing, the resend does nothing and shows no message.
        if (orderNumber != null && email != null) {
            bookingViewModel.searchBooking(orderNumber, email)
            hideKeyboard()
        }
    }

    private fun onResendSMSResult(result: Result<Any>) {
        clearDigits()

        result.onSuccess {
            val subscribeResponse = it as MtpService.SubscribeResponse
            val info = getString(R.string.smsToPhoneNumber, subscribeResponse.phoneNumberSuffix)
            showMsg(info)
        }

        result.onFailure {
            // HTTP 429 gets the too-many-attempts message; any other failure gets the generic
            // service error.
            if (it.httpCode != 429)
                showErrorMsg(R.string.service_error)
            else
                showErrorMsg(R.string.send_sms_too_many_attempts)
        }
    }

    private fun updateViewStateWhenRequest(isRequestRunning: Boolean) {
        updateState(resendSMS, resendSMSText, isRequestRunning)
    }

    // Captured on first use, which is the argument evaluation of the first updateState call, so
    // the original label is stored before it can be replaced with the loading text.
    private val resendSMSText by lazy { resendSMS.text }

    private fun goToProgressScreen() {
        navigate(R.id.from_verificationcode_to_progress)
    }

    private fun updateState(button: Button, initialText: CharSequence, isRequestRunning: Boolean) {
        if (isRequestRunning) {
            button.isEnabled = false
            button.text = getString(R.string.loading)
        } else {
            button.isEnabled = true
            button.text = initialText
        }
    }

    override val titleId: Int? = R.string.add_trip

    // Read on every access, so it reflects whatever remote config values are active at that
    // moment.
    private val showVerificationCodeEnabled get() = Firebase.remoteConfig["ShowVerificationCodeEnabled"].asBoolean()
}
