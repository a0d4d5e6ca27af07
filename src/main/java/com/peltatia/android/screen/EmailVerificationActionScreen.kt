/*
 * Shows a non-dismissable bottom sheet where the user enters an emailed verification code, sends
 * it with the order's email and partner id, and can ask for a new code. Both buttons first check
 * connectivity and go to the error screen when offline. A shared booking view model reports the
 * verification result, and a true result routes the user by the flow name passed in the arguments.
 * For a new trip that route starts a booking search, and a second observer moves to the progress
 * screen once that search reports it is running.
 */
package com.peltatia.android.screen

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.apollographql.apollo.exception.ApolloNetworkException
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.analyticsClickCancel
import com.peltatia.android.common.analyticsClickToReSendVerificationEmail
import com.peltatia.android.common.analyticsClickToVerifyCode
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.bottomSheetHeight
import com.peltatia.android.common.clearKeyboard
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.disableManualDismiss
import com.peltatia.android.common.getEmail
import com.peltatia.android.common.getEmailVerificationFlow
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeOnce
import com.peltatia.android.common.setArchiveSelected
import com.peltatia.android.common.setBoundIndex
import com.peltatia.android.common.setCurrentScreen
import com.peltatia.android.common.setFromHome
import com.peltatia.android.common.setFromPurchase
import com.peltatia.android.common.setMarkedArchive
import com.peltatia.android.common.setPaymentSuccessful
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.EmailVerificationActionScreenBinding
import com.peltatia.android.net.getCookies
import com.peltatia.android.net.getResponseHeaders
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EmailVerificationActionScreen : BottomSheetDialogFragment(), BookingViewModelUser, ConfigViewModelUser {

	private var _binding: EmailVerificationActionScreenBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; any access outside that window throws
	 * because _binding is null.
	 */
	private val binding get() = _binding!!
	override val bookingViewModel: BookingViewModel by activityBookingViewModel()
	override val configViewModel: ConfigViewModel by activityConfigViewModel()
	val screenName by trackScreenName("Secure login")

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = EmailVerificationActionScreenBinding.inflate(inflater, container, false)
		(dialog as? BottomSheetDialog)?.customBehavior()
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.parentView.bottomSheetHeight(requireActivity())
		binding.parentView.addCurvedEdges()
		binding.rootView.clearKeyboard()
		(dialog as? BottomSheetDialog)?.disableManualDismiss(true)

		// Inserts the email passed in the required arguments into the explanatory text.
		binding.emailVerificationInfoPart3.text = getString(R.string.email_verification_info_part3, getRequiredArgs().getEmail().value)
		binding.emailVerificationInput.initView(getString(R.string.email_verification_error_title))
		binding.cancel.setOnClickListener {
			analyticsClickCancel()
			dialog?.dismiss()
		}

		// On a successful verification, continue where the verification flow was started from
		viewLifecycleOwner.observe(bookingViewModel.getVerifyEmailChallengeResult) {
			if (it) {
				// The flow argument is compared with enum constant names, so it must match a
				// constant exactly; Other or any unknown name does nothing on success.
				when(getRequiredArgs().getEmailVerificationFlow()){
					// Starts a search rather than navigating; the isSearchBookingRunning observer
					// below does the navigation once the search reports true.
					EmailVerificationFlow.NewTrip.name -> bookingViewModel.searchBooking(getRequiredArgs().getOrderNumber(), getRequiredArgs().getEmail(), getPartnerId(), false)
					// Reads the stored booking for the order number only once, then requests its
					// flight data before moving to the loading screen.
					EmailVerificationFlow.ExistingTrip.name -> viewLifecycleOwner.observeOnce(bookingViewModel.localBooking(getRequiredArgs().getOrderNumber())){ booking ->
						bookingViewModel.getFlightData(booking, getPartnerId())
						goToMTPLoadingScreen()
					}
					// With inclusive false, the stack is popped back to the contact page, which
					// stays on screen; the branches below work the same way for their
					// destinations.
					EmailVerificationFlow.ContactUs.name -> findNavController().popBackStack(R.id.contactUsWeb, false)
					EmailVerificationFlow.ManageTrip.name -> findNavController().popBackStack(R.id.manageTripWeb, false)
					EmailVerificationFlow.Itinerary.name -> findNavController().popBackStack(R.id.tripInfoContainerScreen, false)
					EmailVerificationFlow.Overview.name -> findNavController().popBackStack(R.id.tripItineraryScreen, false)
					EmailVerificationFlow.Home.name -> findNavController().popBackStack(R.id.homeViewScreen, false)
				}
			} else binding.emailVerificationInput.showError()
		}

		observe(bookingViewModel.isSearchBookingRunning) {
			if (it) goToProgressScreen()
		}
		binding.emailVerificationAction.setOnClickListener {
			// Elvis binds tighter than !=, so a host that is not a NavigationActivity, or returns
			// null, counts as Available and the code is sent.
			if ((activity as? NavigationActivity)?.internetStatus() ?: ConnectivityObserver.Status.Available != ConnectivityObserver.Status.Available) {
				// Offline, an ApolloNetworkException with an empty message is stored so the error
				// screen can show the network error.
				configViewModel.updateErrorMessage(ApolloNetworkException(""))
				navigate(R.id.action_EmailVerificationActionScreen_to_ErrorScreen)
			} else {
				bookingViewModel.verifyEmail(binding.emailVerificationInput.value, getRequiredArgs().getEmail(), getPartnerId())
			}
			// Logged whether the request was sent or the error screen was shown.
			analyticsClickToVerifyCode()
		}
		binding.emailVerificationResendAction.setOnClickListener {
			if ((activity as? NavigationActivity)?.internetStatus() ?: ConnectivityObserver.Status.Available != ConnectivityObserver.Status.Available) {
				configViewModel.updateErrorMessage(ApolloNetworkException(""))
				navigate(R.id.action_EmailVerificationActionScreen_to_ErrorScreen)
			} else {
				// Resending runs the authentication step again with the current base URL, the
				// stored response cookies, the order number and the email.
				bookingViewModel.authenticateUserForVerification(bookingViewModel.retrieveCurrentBaseUrl(), getResponseHeaders().getCookies(), getRequiredArgs().getOrderNumber(), getRequiredArgs().getEmail(), getPartnerId())
			}
			analyticsClickToReSendVerificationEmail()
		}
	}

	private fun goToProgressScreen() {
		// Passes the isFromHome flag under the key "isFromHome" so the progress screen knows where
		// the search started.
		navigate(R.id.action_EmailVerificationActionScreen_to_GetBookingProgressScreen, bundleOf("isFromHome" to getRequiredArgs().isFromHome()))
	}

	private fun goToMTPLoadingScreen() {
		// Opens the travel plan with every flag false and bound index 0, so the loading screen
		// starts from the first bound.
		val args = Bundle()
		args.setArchiveSelected(false)
		args.setPaymentSuccessful(false)
		args.setFromPurchase(false)
		args.setFromHome(false)
		args.setBoundIndex(0)
		args.setMarkedArchive(false)
		navigate(
				R.id.action_EmailVerificationActionScreen_to_MobileTravelPlanLoadingScreen,
				args
		)
	}

	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		// Logs the cancellation only; navigation is left to the default handling.
		analyticsDialogCancellation()
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// When the caller passed a "parent_name" argument, it is set as the current screen again
		// once the sheet closes.
		arguments?.getString("parent_name")?.let {
			it.setCurrentScreen()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the binding so views from the destroyed layout are not held.
		_binding = null
	}
}
