/*
 * Abstract bottom sheet shown while a trip is being added. It opens expanded, can't be dragged or
 * closed by an outside touch, and fills the screen below the action bar. Subclasses drive it.
 * showAddingTripAnim stops and hides the idle image and the plane, then slides the animation
 * layout up; when the slide ends, a check mark fades in and the adding text appears.
 * showAddedTripAnim then swaps the adding text for the added text. Each step checks isViewCreated
 * first because it may run after the view is gone.
 */
package com.peltatia.android.screen

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController

import com.peltatia.android.R
import com.peltatia.android.common.isViewCreated
import com.peltatia.android.common.stopDragging
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class AddTripLoadingScreen: BottomSheetDialogFragment() {

    var fillInAnim: AnimationDrawable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The behavior is set to expanded before the view is returned, so the sheet opens at full
        // height rather than partly collapsed.
        val view = inflater.inflate(R.layout.add_trip_loading_screen, container, false)

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // fill the screen below the action bar
        requireView().findViewById<ConstraintLayout>(R.id.root_view).apply {
            val displayMetrics = resources.displayMetrics
            val screenHeight = displayMetrics.heightPixels
            val value = TypedValue()
            // resolveAttribute returns false when the theme has no actionBarSize, and the layout's
            // own minimum height then stays. Example: a 2000 px screen with a 168 px bar gives a
            // minimum height of 1832 px.
            if (requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                val px = screenHeight - TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
                minHeight = px
            }
        }

        (dialog as? BottomSheetDialog)?.also(::stopDragging)

        // Outside touches no longer close the sheet. Together with stopDragging, this keeps it in
        // place while the trip is added.
        dialog?.setCanceledOnTouchOutside(false)

        requireView().findViewById<ImageView>(R.id.emptyView).startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.move_up)
        )
    }

    /**
     * Pops the navigation back stack, which leaves this sheet's destination.
     */
    internal fun goBack() {
        findNavController().popBackStack()
    }

    internal fun showAddingTripAnim() {
        // Calls can arrive after the view is destroyed, when requireView would throw.
        if (!isViewCreated) return

        // The move_up animation started in onViewCreated is cleared before the image is hidden.
        requireView().findViewById<ImageView>(R.id.emptyView).clearAnimation()

        requireView().findViewById<ImageView>(R.id.emptyView).visibility = GONE

        requireView().findViewById<ImageView>(R.id.thinPlane).visibility = GONE

        requireView().findViewById<FrameLayout>(R.id.animLayout).startAnimation(disappearAnim())
    }

    //show that the new trip is added
    internal fun showAddedTripAnim() {
        if (!isViewCreated) return

        requireView().findViewById<TextView>(R.id.addingTrip).visibility = GONE

        requireView().findViewById<TextView>(R.id.addedTrip).visibility = VISIBLE
    }

    //builds the animation moving the plane up out of the screen
    private fun disappearAnim(): Animation {
        // The layout moves up by half the sum of the root and plane heights. With an 1800 px root
        // and a 200 px plane, it moves 1000 px.
        val min = requireView().findViewById<ConstraintLayout>(R.id.root_view).height
        val thinPlaneHeight = requireView().findViewById<ImageView>(R.id.thinPlane).height
        val height = ((min + thinPlaneHeight)/2).toFloat()

        return TranslateAnimation(0f, 0f, 0f, -height).apply {
            duration = 500
            repeatCount = 0
            interpolator = AccelerateInterpolator()
            // fillAfter keeps the layout at its moved position after the 500 ms run instead of
            // snapping back.
            fillAfter = true
            setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // The listener can fire after the sheet has closed, so the start callback is
                    // guarded too.
                    if (!isViewCreated) return
                    requireView().findViewById<TextView>(R.id.searchingTrip).visibility = GONE
                }
                override fun onAnimationEnd(animation: Animation?) {
                    // Ends also when the view is taken down under it (the sheet closed meanwhile).
                    if (!isViewCreated) return
                    // The fade is started and the check mark then made visible, so it appears
                    // through the fade.
                    requireView().findViewById<ImageView>(R.id.checkMark).startAnimation(
                        AnimationUtils.loadAnimation(context, R.anim.fade_in)
                    )
                    requireView().findViewById<ImageView>(R.id.checkMark).visibility = VISIBLE
                    requireView().findViewById<TextView>(R.id.addingTrip).visibility = VISIBLE
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

}
