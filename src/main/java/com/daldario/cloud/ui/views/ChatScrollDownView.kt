/*
 * Fades a scroll-down button in or out as the list scrolls, by comparing the last visible item
 * with the end of the list. The view's enabled flag holds the shown or hidden state and is flipped
 * when each fade starts, while setVisibility applies the final alpha, clickability and
 * accessibility state.
 */
package com.daldario.cloud.ui.views

import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daldario.cloud.core.utils.weakRef
import com.daldario.cloud.ui.R

import java.lang.ref.WeakReference

/**
 * AutoScroll tied on when the view is used to scroll down the RecyclerView it is linked to.
 */
class ChatScrollDownView(
    val view: View,
    linearLayoutManager: LinearLayoutManager,
    scrollable: ScrollableView
) : AutoScrollAdapter(scrollable) {

    private var previousFirstItem = 0
    private val linearLayoutManager: WeakReference<LinearLayoutManager> = linearLayoutManager.weakRef()

    /**
     * A click runs the base class handler, then fades the button out.
     */
    init {
        view.setOnClickListener {
            super.onButtonClicked()
            hideScrollDownButton()
        }
        // Set before hiding, because setVisibility changes the background's alpha.
        view.setBackgroundResource(R.drawable.scrolldown_icon)
        visibility = View.INVISIBLE
    }

    /**
     * Example: with 50 items and delta 3 the range is 47..50, so a last visible position of 48
     * hides an enabled button, 40 shows a disabled one, and other cases return early. A cleared
     * layout manager yields -1, and nothing happens.
     */
    override fun onScrolled(scrollableView: View, dx: Int, dy: Int) {
        val lastItem = linearLayoutManager.get()?.findLastVisibleItemPosition() ?: -1
        if (lastItem != RecyclerView.NO_POSITION) {
            val listSize = linearLayoutManager.get()?.itemCount ?: 0
            val lastRange = IntRange(listSize - delta, listSize)
            if (view.isEnabled && lastItem in lastRange) {
                hideScrollDownButton()
            } else if (!view.isEnabled && lastItem < lastRange.first) {
                showScrollDownButton()
            } else {
                return
            }
            previousFirstItem = lastItem
        }
    }

    /**
     * Any value but VISIBLE, including GONE, leaves the view INVISIBLE and clears its
     * accessibility focus.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            view.alpha = 1f
            view.background.alpha = 255
            view.isEnabled = true
            view.visibility = View.VISIBLE
            view.isClickable = true
        } else {
            view.alpha = 0f
            view.background.alpha = 0
            view.isEnabled = false
            view.isClickable = false
            view.visibility = View.INVISIBLE
            view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)
        }
    }

    private fun hideScrollDownButton() {
        Log.v("scroller", "hideScroll")
        // Disabling before the 200 ms fade stops later scroll events from restarting it.
        view.takeIf { view.isEnabled }?.let { scrollDown ->
            Log.d("scroller", "hideScroll animate, starting alpha: ${scrollDown.alpha}")
            scrollDown.isEnabled = false
            scrollDown.animate()
                ?.setInterpolator(AccelerateInterpolator())
                ?.alpha(0f)
                ?.setDuration(200)
                ?.withEndAction { visibility = View.INVISIBLE }
        }
    }

    private fun showScrollDownButton() {
        Log.v("scroller", "showScroll")
        // Enabling first blocks repeated starts, and the 250 ms fade-in begins after 60 ms.
        view.takeIf { view.isEnabled.not() }?.let { scrollDown ->
            Log.d("scroller", "showScroll animate, starting alpha: ${scrollDown.alpha}")
            scrollDown.isEnabled = true
            scrollDown.animate()
                ?.setInterpolator(AccelerateDecelerateInterpolator())
                ?.alpha(1f)
                ?.setStartDelay(60)
                ?.setDuration(250)
                ?.withEndAction { visibility = View.VISIBLE }
        }
    }

    /**
     * Clears the weak layout manager reference, after which scroll events are ignored.
     */
    fun destruct() {
        linearLayoutManager.clear()
    }
}
