/*
 * Base bottom-sheet dialog shown during loading, with a cancel button and a rotating arrow icon.
 * It shares the activity's booking and config view models and opens fully expanded. It cannot be
 * dragged, dismissed by an outside touch or cancelled by back, so the cancel button is the way out
 * it offers. A click on that button records an analytics event and then calls onCancelClicked,
 * which subclasses override; goBack pops the navigation back stack.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.navigation.fragment.findNavController
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickCancelLoading
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.getDp
import com.peltatia.android.common.isViewCreated
import com.peltatia.android.common.setLayoutHeight
import com.peltatia.android.common.stopDragging
import com.peltatia.android.databinding.LoadingScreenBinding
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class LoadingScreen :
    BottomSheetDialogFragment(),
    BookingViewModelUser,
    ConfigViewModelUser {

    private var _binding: LoadingScreenBinding? = null

    override val bookingViewModel by activityBookingViewModel()
    override val configViewModel by activityConfigViewModel()

    val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = LoadingScreenBinding.inflate(inflater, container, false)

        // open bottom sheet immediately
        (dialog as? BottomSheetDialog)?.behavior?.state = STATE_EXPANDED

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener {
            analyticsClickCancelLoading()
            onCancelClicked()
        }
        applyInsets()
        (dialog as? BottomSheetDialog)?.stopDragging()
        // Together with stopDragging, these keep the sheet open until code dismisses it;
        // isCancelable set to false also blocks the back key.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
        // Started here and again in onStart; each call loads a fresh rotate animation, and
        // isViewCreated skips the call when there is no view.
        startAnimation()
    }

    private fun applyInsets() {
        binding.bottomSpace.applyWindowInsets {
            // The bottom spacer height is 8dp plus the bottom inset, so a 0 inset leaves only the
            // 8dp. The loading view pads left and right by the insets and keeps its own top and
            // bottom padding.
            binding.bottomSpace.setLayoutHeight(getDp(8) + it.bottom)
        }
        binding.loadingView.applyWindowInsets {
            binding.loadingView.setPadding(
                it.left,
                binding.loadingView.paddingTop,
                it.right,
                binding.loadingView.paddingBottom
            )
        }
    }

    override fun onStart() {
        super.onStart()
        startAnimation()
    }

    override fun getTheme(): Int {
        return R.style.Widget_Design_BottomSheet_Modal_Main_Calendar
    }

    private fun startAnimation() {
        if (isViewCreated) {
            binding.arrowIcon.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.rotate)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the binding does not outlive the view; binding throws after this point.
        _binding = null
    }

    /**
     * Handle behavior on cancel clicked.
     */
    open fun onCancelClicked() {
    }

    /**
     * Pop the navigation back stack.
     */
    internal fun goBack() {
        findNavController().popBackStack()
    }
}
