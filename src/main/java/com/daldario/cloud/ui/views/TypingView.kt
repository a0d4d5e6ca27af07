/*
 * Builds a chat typing indicator and starts it bouncing during construction. It inflates the
 * indicator layout, gives it wrap-content params and an incoming-message background, and animates
 * its three dots in an endless, staggered loop. The adapter methods change the inflated view's
 * margins, layout gravity and background by editing its current layout params, so their effect
 * depends on which params type the view holds at that moment.
 */
package com.daldario.cloud.ui.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.daldario.cloud.core.utils.px
import com.daldario.cloud.ui.R

class TypingView(context: Context) : TypingUIAdapter {
    override var positionInChat = PositionInChat.AboveInput


    override fun setDrawable(drawable: Drawable, compoundDrawablePadding: Int) =
        setDrawable(DrawableConfig().also {
            it.drawable = drawable
            it.compoundDrawablesPadding = compoundDrawablePadding
            it.drawableLocation = 0
        })

    var drawable: Drawable? = null

    override fun setDrawable(drawableConfig: DrawableConfig) {


    }

    /**
     * Values are converted with px before use. Nothing happens unless the current layout params
     * are margin params.
     */
    override fun setMargin(left: Int, top: Int, right: Int, bottom: Int) {
        (typingView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.rightMargin = right.px
            it.bottomMargin = bottom.px
            it.leftMargin = left.px
            it.topMargin = top.px
        }
    }
    override fun gravity(gravity: Int) {

    }

    override fun enable(enable: Boolean) {
    }

    override fun layoutGravity(gravity: Int) {
        // Returns early when there is no view. Only FrameLayout or LinearLayout params receive the
        // gravity; any other params type is left untouched.
        when (val it = typingView?.layoutParams ?: return) {
            is FrameLayout.LayoutParams -> it.gravity = gravity
            is LinearLayout.LayoutParams -> it.gravity = gravity
        }


    }

    override fun setBackground(background: Drawable?) {
        typingView?.background = background
    }

    override val view: View?
        get() = typingView
    private var typingView: View? = null

    init {

        typingView = LayoutInflater.from(context).inflate(R.layout.agent_typing_indicator, null)
        // Plain ViewGroup params are neither margin nor frame or linear params. Until they are
        // replaced with such a type, setMargin and layoutGravity change nothing.
        typingView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        typingView?.setBackgroundResource(R.drawable.incoming_back)
        startBouncingAnimation()
    }

    private fun startBouncingAnimation() {
        val dots = arrayOf(
            typingView?.findViewById<View>(R.id.dot1),
            typingView?.findViewById(R.id.dot2),
            typingView?.findViewById(R.id.dot3)
        )



        // Moves the target from its resting translationY to bounceUpDistance and then, in reverse
        // repeat mode, back again forever. With -10f and 300 ms, a dot rises 10 pixels, falls
        // back, and repeats every 600 ms.
        fun createBounceAnimation(bounceUpDistance: Float, duration: Long, target: View?, delay: Long): ObjectAnimator {
            val animator = ObjectAnimator.ofFloat(target, "translationY", 0f, bounceUpDistance)
            animator.interpolator = LinearInterpolator()
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.duration = duration
            animator.startDelay = delay
            return animator
        }

        val delays = arrayOf(0L, 120L, 240L) // Staggered delays for each dot

        // Each dot's delay is looked up by its index, so dots and delays must keep the same
        // length. The 120 ms offsets make the dots peak one after another.
        dots.forEachIndexed { index, view ->
            createBounceAnimation(-10f, 300L, view, delays[index]).start()
        }
    }
}
