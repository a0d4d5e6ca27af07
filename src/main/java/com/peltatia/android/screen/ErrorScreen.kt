/*
 * Shows an error as a bottom sheet that the user cannot dismiss by hand, built from the config
 * view model's current error case. The icon and texts are filled from that case; for
 * ErrorCase.None the sheet closes at once. Window insets size the bottom spacer and the side
 * padding. The done button closes the sheet, and a cancel is logged to analytics.
 */
package com.peltatia.android.screen

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import com.peltatia.android.R
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.disableManualDismiss
import com.peltatia.android.common.dp
import com.peltatia.android.common.setLayoutHeight
import com.peltatia.android.databinding.ErrorScreenBinding
import com.peltatia.android.model.ErrorCase
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ErrorScreen : BottomSheetDialogFragment(), ConfigViewModelUser {

    private var _binding: ErrorScreenBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws,
     * because _binding is null then.
     */
    private val binding get() = _binding!!
    override val configViewModel by activityConfigViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The custom behavior is applied while the view is being created, before the sheet is
        // shown.
        _binding = ErrorScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehavior()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Manual dismissal is turned off, so the done button is the sheet's intended way out.
        binding.parentView.addCurvedEdges()
        (dialog as? BottomSheetDialog)?.disableManualDismiss()

        updateViews()
        applyInsets()
        binding.doneButton.setOnClickListener {
            (dialog as? BottomSheetDialog)?.dismiss()
        }
    }

    private fun applyInsets() {
        with (binding.bottomSpace) {
            // The spacer's height is the bottom inset plus 8.dp, so the content stays clear of the
            // navigation area; for a bottom inset of 48 the height is 48 + 8.dp.
            applyWindowInsets { insetsValues ->
                this.setLayoutHeight(insetsValues.bottom + 8.dp)
            }
        }
        with (binding.parentView) {
            // Only the left and right padding follow the insets; the bottom is handled by the
            // spacer above.
            applyWindowInsets { insetsValues ->
                updatePadding(
                    left = insetsValues.left,
                    right = insetsValues.right
                )
            }
        }
    }

    private fun updateViews() {
        // Only Network shows a title; BadRequest and Server hide the title view and show just the
        // subtitle text under the icon.
        when (val errorCase = configViewModel.errorCase) {
            is ErrorCase.None -> (dialog as? BottomSheetDialog)?.dismiss()
            is ErrorCase.Network -> {
                binding.errorIcon.setImageResource(errorCase.drawableRes)
                binding.errorTitle.setText(getString(errorCase.title))
                binding.errorText.setText(getString(errorCase.subtitle))
            }
            is ErrorCase.BadRequest -> {
                binding.errorIcon.setImageResource(errorCase.drawableRes)
                binding.errorTitle.visibility = View.GONE
                binding.errorText.setText(getString(errorCase.subtitle))
            }
            is ErrorCase.Server -> {
                binding.errorIcon.setImageResource(errorCase.drawableRes)
                binding.errorTitle.visibility = View.GONE
                binding.errorText.setText(getString(errorCase.subtitle))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view so it is not held after the view is destroyed.
        _binding = null
    }

    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_Calendar
    /**
     * The dialog framework calls onCancel only for a cancel, not for the dismiss() from the done
     * button, so only cancels are logged.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        analyticsDialogCancellation()
    }
}
