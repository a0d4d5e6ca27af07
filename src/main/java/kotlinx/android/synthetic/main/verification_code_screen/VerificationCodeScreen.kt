/*
 * Getters that find the verification code screen's views through the fragment's root view,
 * searching it again on every read. requireView() throws IllegalStateException when the fragment
 * has no view, before onCreateView returns or after onDestroyView, so read these only while the
 * view exists.
 */
package kotlinx.android.synthetic.main.verification_code_screen

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peltatia.android.R
import com.peltatia.android.common.VerificationCodeDigitEditText

/*
 * The view accessors the retired kotlinx.android.synthetic compiler plugin generated for the
 * layout verification_code_screen, on a Fragment showing it (those VerificationCodeScreen uses).
 */

internal val Fragment.digit0: VerificationCodeDigitEditText get() = requireView().findViewById(R.id.digit0)
/**
 * The four digit fields are internal, unlike the rest, so only this module can reach them.
 */
internal val Fragment.digit1: VerificationCodeDigitEditText get() = requireView().findViewById(R.id.digit1)
internal val Fragment.digit2: VerificationCodeDigitEditText get() = requireView().findViewById(R.id.digit2)
internal val Fragment.digit3: VerificationCodeDigitEditText get() = requireView().findViewById(R.id.digit3)
val Fragment.resendSMS: MaterialButton get() = requireView().findViewById(R.id.resendSMS)
val Fragment.smsToPhoneNumberMessage: TextView get() = requireView().findViewById(R.id.smsToPhoneNumberMessage)
val Fragment.verificationCode: TextView get() = requireView().findViewById(R.id.verificationCode)
val Fragment.xButton: FloatingActionButton get() = requireView().findViewById(R.id.xButton)
