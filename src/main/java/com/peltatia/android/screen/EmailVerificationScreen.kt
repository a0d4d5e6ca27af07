/*
 * Shows a bottom sheet where the user asks for a verification code for the email passed in the
 * arguments. The "ask" button checks connectivity and then either opens the error screen or calls
 * authenticateUserForVerification on the activity-scoped booking view model. That call's outcome
 * comes back through emailVerificationInstruction. The observer then moves on to the action screen
 * on CHALLENGED or shows the error views on EXPIRED, INVALID or REQUIRED. The view binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.peltatia.android.screen

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.apollographql.apollo.exception.ApolloNetworkException
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickCancel
import com.peltatia.android.common.analyticsClickToSendVerificationEmail
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.bottomSheetHeight
import com.peltatia.android.common.clearKeyboard
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.disableManualDismiss
import com.peltatia.android.common.email
import com.peltatia.android.common.emailVerificationFlow
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.setCurrentScreen
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.databinding.EmailVerificationScreenBinding
import com.peltatia.android.net.cookies
import com.peltatia.android.net.responseHeaders
import com.peltatia.android.net.Instruction
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EmailVerificationScreen : BottomSheetDialogFragment(), BookingViewModelUser, ConfigViewModelUser {

    private var _binding: EmailVerificationScreenBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because `_binding` is null at
     * those times.
     */
    val binding get() = _binding!!

    val screenName: String by trackScreenName("Secure login")

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()

    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns the root view to its host rather
        // than adding it to the container itself.
        _binding = EmailVerificationScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.run {
            customBehavior()
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.parentView.bottomSheetHeight(requireActivity())
        binding.parentView.addCurvedEdges()
        binding.rootView.clearKeyboard()
        (dialog as? BottomSheetDialog)?.run {
            disableManualDismiss(true)
        }
        binding.emailVerificationInfoPart1.text =
            getString(R.string.email_verification_info_part1, requiredArgs.email.value)

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        // Each handled value is reset before acting on it, so a value delivered again to a new
        // observer does not navigate twice or show the error again.
        viewLifecycleOwner.observe(bookingViewModel.emailVerificationInstruction) { instruction ->
            when (instruction) {
                Instruction.CHALLENGED -> {
                    bookingViewModel.resetEmailVerificationInstruction()
                    goToEmailVerificationActionScreen()
                }
                Instruction.EXPIRED,
                Instruction.INVALID,
                Instruction.REQUIRED -> {
                    bookingViewModel.resetEmailVerificationInstruction()
                    // Nothing in this screen hides these error views again, so they stay visible
                    // for the rest of this view's life.
                    binding.emailVerificationErrorIcon.visibility = View.VISIBLE
                    binding.emailVerificationError.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }

        binding.emailVerificationAskCodeAction.setOnClickListener {
            // If the host activity is not a NavigationActivity, the status falls back to Available
            // and the request goes ahead without a connectivity check.
            val status = (activity as? NavigationActivity)
                ?.internetStatus()
                ?: ConnectivityObserver.Status.Available
            if (status != ConnectivityObserver.Status.Available) {
                // The network exception is recorded in the config view model before navigating, so
                // it is in place by the time the error screen opens.
                configViewModel.updateErrorMessage(ApolloNetworkException(""))
                navigate(R.id.action_EmailVerificationScreen_to_ErrorScreen)
            } else {
                bookingViewModel.authenticateUserForVerification(
                    bookingViewModel.retrieveCurrentBaseUrl(),
                    responseHeaders.cookies,
                    requiredArgs.orderNumber,
                    requiredArgs.email,
                    partnerId
                )
            }
            // This runs after either branch, so the click is logged whether the user is offline or
            // the request was sent.
            analyticsClickToSendVerificationEmail()
        }

        binding.cancel.setOnClickListener {
            analyticsClickCancel()
            // Calling dismiss() does not trigger onCancel, so only analyticsClickCancel is logged
            // for this path, not analyticsDialogCancellation.
            dialog?.dismiss()
        }
    }

    /**
     * The action screen receives the same email, order number, isFromHome and flow arguments this
     * screen was opened with.
     */
    private fun goToEmailVerificationActionScreen() = navigate(
        R.id.action_EmailVerificationScreen_to_EmailVerificationActionScreen,
        Bundle().apply {
            email = requiredArgs.email
            orderNumber = requiredArgs.orderNumber
            isFromHome = requiredArgs.isFromHome
            emailVerificationFlow = requiredArgs.emailVerificationFlow
        }
    )

    /**
     * Runs only when the dialog is cancelled, not when the cancel button dismisses it.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        analyticsDialogCancellation()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When a "parent_name" argument is present, that name becomes the current screen again
        // once the sheet closes. If it is absent, nothing changes.
        arguments?.getString("parent_name")?.let { setCurrentScreen(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }
}
