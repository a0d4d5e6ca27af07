/*
 * Hosts a single TextView, altSend, that acts as the send button and is set up from XML attributes
 * either as an icon or as a text. Requested states go through changeState, which lets
 * onStateChange swap the state before applyState runs the handler: None disables the button, Send
 * enables it, and Idle falls back to None. Initialization sets the id and default params, parses
 * attributes (which adds altSend), forces the None state, then records the enabled flag. Click
 * listeners set on this layout land on altSend.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.dp
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.components.InputCmpState
import com.daldario.cloud.ui.components.InputControllersHandler
import com.daldario.cloud.ui.components.SendUIConfig

/**
 * Default Send Button View implementation.
 */
open class SendView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
), InputControllersHandler {

    /**
     * clear() resets this to null.
     */
    override var noticeDispatcher: DispatchContinuation? = null
    /**
     * The text view that displays the send button and receives its clicks
     */
    val altSend: TextView by lazy {
        TextView(context)
    }
    /**
     * Can replace the requested state before it is applied; when null the requested state is used
     * as is.
     */
    override var onStateChange: ((InputCmpState) -> InputCmpState)? = null
    /**
     * Last applied state; it already equals None before init, which is why init forces the first
     * state.
     */
    protected var state: InputCmpState = InputCmpState.None
    /**
     * Kept apart from isEnabled; the isViewEnabled setter also flips isSelected.
     */
    private var viewEnabled: Boolean = false
    /**
     * Initialization process
     */
    init {
        id = R.id.send_button
        if (layoutParams==null) layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.HORIZONTAL
        applyAttributes(attrs)
        // Forced because state already holds None, so the repeat check would skip the handler.
        changeState(InputCmpState.None,true)
        // Read after onNone has set isEnabled to false, so viewEnabled starts false.
        viewEnabled = isEnabled
    }

    /**
     * Parse main attributes
     */
    private fun applyAttributes(attrs: AttributeSet? = null) {
        // With no AttributeSet this stays null; applySendAttributes still styles and adds altSend,
        // but with no text or icon.
        val styledAttrs: TypedArray? = attrs?.let {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.SendView,
                0, 0
            )
        }

        try {
            applySendAttributes(styledAttrs)
        } catch (e: Exception) {
            Log.d("", "")
        } finally {
            // Recycled in finally so the TypedArray is released whether parsing succeeds or
            // throws.
            styledAttrs?.recycle()
        }
    }

    override fun applyState(icState: InputCmpState, forceState: Boolean) {
        // Without force a repeat is ignored: applying Send twice runs onSend only once.
        if (forceState.not()) {
            if (state == icState) {
                return
            }
        }
        // Stored before the handler runs, so a handler that applies another state overwrites it.
        state = icState
        when (icState) {
            InputCmpState.Idle -> onIdle()
            InputCmpState.Send -> onSend()
            else -> onNone()
        }
    }

    /**
     * State handler
     */
    protected fun changeState(icState: InputCmpState, forceState: Boolean = false) {
        // The hook's result replaces the requested state; the elvis only matters when no hook is
        // set.
        applyState(onStateChange?.invoke(icState) ?: icState, forceState)
    }

    /**
     * State None
     */
    protected open fun onNone() {
        visibility = View.VISIBLE
        altSend.visibility = View.VISIBLE
        // disable the send button
        isEnabled = false
        altSend.isEnabled = false
        isSelected = false
        isClickable = false
        requestLayout()
    }
    /**
     * State Idle
     */
    protected open fun onIdle() {
        // state already holds Idle here, so the repeat check passes: onNone runs and the stored
        // state ends as None.
        applyState(InputCmpState.None, false)
    }
    /**
     * State Send
     */
    protected open fun onSend() {
        // Unlike None, this enables and makes both views clickable; both states keep everything
        // visible.
        visibility = View.VISIBLE
        altSend.visibility = View.VISIBLE
        // enable the send button
        isEnabled = true
        altSend.isEnabled = true
        isSelected = false
        isClickable = true
        requestLayout()
    }

    override fun setUIConfig(config: SendUIConfig) {
        with(altSend) {
            contentDescription = config.sendContentDescription
            // With an image the drawable goes on the right and text and hint are cleared so only
            // the icon shows; without one only the content description changes.
            config.sendImage?.run {
                setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    this, null
                )
                text = ""
                hint = ""
            }
        }
    }

    /**
     * Apply send button attributes
     */
    private fun applySendAttributes(styledAttrs: TypedArray?) {
        // An explicit sendDrawable wins; if absent, the default is -1 when sendText or
        // android:text is set, otherwise R.drawable.send. So XML with only android:text takes the
        // text path, while XML with no attributes shows the default send icon.
        styledAttrs?.let {
            (styledAttrs.getResourceId(
                R.styleable.SendView_sendDrawable,
                if (styledAttrs.hasValue(R.styleable.SendView_sendText) ||
                    styledAttrs.hasValue(R.styleable.SendView_android_text)
                ) -1 else R.drawable.send
            ).takeIf { res ->
                res != -1
            })?.let {
                // If the drawable cannot be loaded, applyIcon does nothing and altSend gets
                // neither icon nor text.
                applyIcon(ContextCompat.getDrawable(context, it))
            } ?: run {
                // sendText is preferred, then android:text, then R.string.send; a value that is
                // not a resource reference returns the default id.
                altSend.text = altSend.resources.getString(
                    when (val id = styledAttrs.getResourceId(
                        R.styleable.SendView_sendText,
                        -1
                    )) {
                        -1 -> styledAttrs.getResourceId(
                            R.styleable.SendView_android_text,
                            R.string.send
                        )
                        else -> id
                    }
                )

                altSend.hint = styledAttrs.getString(R.styleable.SendView_android_hint)
                // The color is applied only when the attribute resolves to something other than
                // -1.
                with(styledAttrs.getColor(R.styleable.SendView_android_textColor, -1)) {
                    if (this != -1)
                        altSend.setTextColor(this)
                }
                // The pixel size is turned into the sp that textSize reads.
                altSend.textSize = with(
                    styledAttrs.getDimensionPixelSize(
                        R.styleable.SendView_android_textSize,
                        -1
                    )
                ) {
                    // Falls back to R.dimen.text_default_size when no android:textSize is given.
                    when (this) {
                        -1 -> altSend.resources.getDimensionPixelSize(R.dimen.text_default_size)
                        else -> this
                    }
                }.dp.toFloat()
            }

            // Runs on both the icon and text paths; send_cd wins over the hint, and the
            // description is null when neither is set.
            altSend.contentDescription = styledAttrs.getString(R.styleable.SendView_send_cd)
                ?: styledAttrs.getString(R.styleable.SendView_android_hint)
        }

        with(altSend) {
            background = null
            setPadding(0, 0, 0, 0)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
            // Hidden until a state handler makes it visible, which the forced None state in init
            // does.
            visibility = View.GONE
        }

        addView(altSend)
    }

    /**
     * Set the click listener of the send button
     */
    override fun setSendClickListener(clickListener: OnClickListener?) {
        // The listener goes on altSend, not on this layout.
        altSend.setOnClickListener(clickListener)
    }
    override fun setOnClickListener(l: OnClickListener?) {
        // Redirected so that listeners set from outside are attached to altSend too.
        setSendClickListener(l)
    }

    override fun clear() {
        setSendClickListener(null)
        noticeDispatcher = null
    }
    override fun pause() {
        Log.v("sendView", "pause:")
        // Goes through changeState, so the hook and the repeat check both apply to the passive
        // state.
        changeState(InputCmpState.getPassiveState(state), false)
    }

    override var isViewEnabled: Boolean
        get() = viewEnabled
        set(value) {
            viewEnabled = value
            // isSelected is kept as the inverse; isEnabled is not touched.
            isSelected = !value
        }
    /**
     * Apply icon drawable on the send view
     */
    private fun applyIcon(ico: Drawable?) {
        ico?.run {
            altSend.setCompoundDrawablesWithIntrinsicBounds(null, null, this, null)
            altSend.compoundDrawablePadding = 0
            altSend.includeFontPadding = false
        }
    }

    override val view: View
        get() = this

}
