/*
 * Builds a horizontal strip that shows a queue position on the left and an optional cancel text on
 * the right, both inflated from the same text layout. Position updates arrive through the
 * notifier, which listens only for "queue_position" notifications whose data is an InQueueEvent.
 * Each update rewrites the position text and shows or hides the cancel text. Tapping the cancel
 * text reports a CmpEvent to eventListener. With a null context nothing is built and the lateinit
 * views stay unset, so the setters and the notifier need an instance created with a context.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.Notifiable
import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.integration.core.InQueueEvent
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.CmpEvent
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.utils.placeDrawable
import com.daldario.cloud.ui.utils.setStyleConfig

/**
 * Queue Position View implementation.
 * @see QueueCmpAdapter
 * @see StripView
 */
class QueueViewImp(context: Context?) : StripView<LinearLayout, Unit>(),
    QueueCmpAdapter {

    private lateinit var queueText: TextView
    private lateinit var cancelChat: TextView
    /**
     * Left margin in raw pixels passed to setMargins, keeping the cancel text apart from the
     * position text.
     */
    private val viewsMargin = 6

    override var positionInChat: Int = PositionInChat.Floating

    companion object {
        const val TAG = "QueuePosition"
    }

    init {
        if (context != null) {
            stripContainer = LinearLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.HORIZONTAL
                // With weightSum 1 and the cancel text's weight of 1, the cancel text takes all
                // width left over after the position text, and its own gravity pushes its content
                // to the right edge.
                weightSum = 1f
            }

            // Inflating with stripContainer as parent but not attaching yields LinearLayout
            // params, so the casts below take effect before addView.
            queueText =
                LayoutInflater.from(context).inflate(R.layout.queue_strip_text, stripContainer, false)
                        as AppCompatTextView
            cancelChat =
                LayoutInflater.from(context).inflate(R.layout.queue_strip_text, stripContainer, false)
                        as AppCompatTextView
            with(queueText) {
                (layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            }
            stripContainer.addView(queueText)
            with(cancelChat) {
                (layoutParams as? LinearLayout.LayoutParams)?.run {
                    weight = 1f
                    setMargins(viewsMargin, 0, 0, 0)
                    gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                }
                gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                // Stays hidden until a notification carries a cancel text.
                visibility = View.GONE
                isClickable = true
                setOnClickListener {
                    // Sends a "Component" key with a new CmpEvent; nothing happens while
                    // eventListener is null.
                    this@QueueViewImp.eventListener?.invoke("Component", CmpEvent())
                }
            }
            stripContainer.addView(
                cancelChat
            )
        }
    }

    override fun setDrawable(drawableConfig: DrawableConfig) {
        // Only acts when a drawable is present; the padding is applied only if given.
        drawableConfig.takeIf { it.drawable != null }?.let {
            it.compoundDrawablesPadding?.let { padding ->
                queueText.compoundDrawablePadding = padding
            }
            // Bounds are set to the drawable's intrinsic size, with 0 used for any missing
            // dimension.
            it.drawable?.setBounds(
                0,
                0,
                it.drawable?.intrinsicWidth ?: 0,
                it.drawable?.intrinsicHeight ?: 0
            )
            queueText.placeDrawable(
                it.drawable,
                it.drawableLocation ?: 0
            )
        }
    }

    override fun setTextStyle(styleConfig: StyleConfig) {
        queueText.setStyleConfig(styleConfig)
        cancelChat.setStyleConfig(styleConfig)
    }

    override fun gravity(gravity: Int) {
        stripContainer.gravity = gravity
    }

    override fun locateOnTop() {
        layoutGravity(Gravity.TOP)
    }

    /**
     * Each call returns a new listener object that reads and writes the same two text views.
     */
    override fun getNotifier(): Notifiable = object : Notifiable {
        override fun onNotify(notification: Notification, dispatcher: DispatchContinuation) {
            // Notifications with another key, or whose data is not an InQueueEvent, leave the
            // views unchanged.
            if (notification.notification == "queue_position") {
                (notification.data as? InQueueEvent)?.run {
                    Log.i(
                        TAG,
                        "got position update: position=$position, enableCancel=$unavailableFormEnabled"
                    )
                    // For position 3 the string resource is formatted with positionBranded and
                    // "3".
                    queueText.text = queueText.context.getString(
                        R.string.queue_position_display,
                        positionBranded,
                        position.toString()
                    )

                    // Visibility is set on every update, so a later update without a cancel text
                    // hides one shown earlier.
                    cancelWaitBranded?.run {
                        cancelChat.text = this
                        cancelChat.visibility = View.VISIBLE
                    } ?: run { cancelChat.visibility = View.GONE }
                }
            }
        }

        override fun notifications(): ArrayList<String> = arrayListOf("queue_position")
    }
}
