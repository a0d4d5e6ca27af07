/*
 * Lays out a chat bubble made of a text view and a timestamp/status view, both inflated into this
 * FrameLayout. The timestamp is placed either beside the text's last line (ALIGN_OPPOSITE) or on
 * its own row below the text (ALIGN_NORMAL). Text and timestamp styling each come in two layers, a
 * default and an override, and both layers are passed to setStyleConfig whenever either one
 * changes. onMeasure measures the children, picks the orientation and sets the timestamp margins
 * to match. onLayout then re-checks the last line against the final width and, if the choice no
 * longer fits, re-measures and lays out again.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.daldario.cloud.core.utils.dp
import com.daldario.cloud.core.utils.px
import com.daldario.cloud.core.utils.getTypeface
import com.daldario.cloud.core.utils.toDateFormat
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.databinding.ChatTextViewBinding
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.utils.setStyleConfig
import com.daldario.cloud.ui.views.adapters.ElementContentAdapter
import com.daldario.cloud.ui.views.adapters.NoneColor
import com.daldario.cloud.ui.views.adapters.NoneRes
import com.daldario.cloud.ui.views.adapters.NoneSize

import kotlin.math.max
import kotlin.math.min

/**
 * Most ElementContentAdapter calls are forwarded to the two inflated children. Of its setters,
 * only text, time (while timestamp text is enabled) and clear request a new layout.
 */
internal class ChatTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ElementContentAdapter {
    companion object {
        const val TAG = "ChatTextView"
    }

    /**
     * Read on each text assignment, so a change takes effect only when text is next set.
     */
    override var adaptSelectableText: Boolean = true

    /**
     * Backed by the frame's own background. onMeasure reads this drawable's padding and adds it to
     * the desired width, so a padded drawable widens the bubble.
     */
    override var textBackground: Drawable?
        get() = background
        set(value) {
            background = value
        }

    /**
     * Pixel margins for the timestamp. The top one is used only below the text (ALIGN_NORMAL); the
     * left one is used beside the last line and in every width sum. clear restores these starting
     * values, and applyAttributes zeros both when the status bar is disabled.
     */
    private var timestampMarginTop: Int = 2.px
    private var timestampMarginLeft: Int = 12.px

    /**
     * The default layer, with timestampStyle as the override layered on top of it. Both stay
     * empty() until set.
     */
    private var defaultTimestampStyle = TimestampStyle.empty()
    private var timestampStyle = TimestampStyle.empty()
    private var defaultTextStyle = StyleConfig.empty()
    /**
     * The setter pushes the new style to the text view at once, layered over defaultTextStyle.
     */
    var textStyle: StyleConfig = StyleConfig.empty()
        set(value) {
            field = value
            setChatTextStyle()
        }

    /**
     * Stored as the enabled flag of the timestamp view. It decides whether the timestamp is
     * measured and whether its width enters the bubble width, so it must not be read before
     * binding is assigned.
     */
    private var statusbarEnabled: Boolean
        get() = binding.timestampStatus.isEnabled
        set(value) {
            binding.timestampStatus.isEnabled = value
        }
    private var binding: ChatTextViewBinding
    /**
     * Null until the first measure and again after clear. onLayout compares it with the
     * orientation that fits, to decide whether to re-measure.
     */
    private var layoutOrientation: Layout.Alignment? = null
    /**
     * The last line's width, truncated to Int in onMeasure. onLayout compares it with the current
     * float width to notice that the text layout changed since measuring.
     */
    private var lastLineWidth: Int = 0

    init {
        // A view created in code has no params yet. FrameLayout.LayoutParams are
        // MarginLayoutParams, which is the type onMeasure casts them to.
        if (layoutParams == null) {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }

        // Passing this as the parent attaches the inflated children directly to this frame.
        binding = ChatTextViewBinding.inflate(LayoutInflater.from(context), this)

        binding.timestampStatus.setAlignment(Gravity.END)

        // default styles values
        defaultTimestampStyle(
            TimestampStyle(
                timePattern = "HH:mm",
                size = binding.timestampStatus.textSize.toInt().dp,
                color = binding.timestampStatus.currentTextColor,
                font = binding.timestampStatus.typeface,
            )
        )
        // Defaults are read from the inflated views, their px sizes turned into the sp of style
        // sizes, before the XML attributes are applied, so attribute styles layer over them.
        setDefaultTextStyle(
            StyleConfig(
                size = binding.chatText.textSize.toInt().dp,
                color = binding.chatText.currentTextColor,
                font = binding.chatText.typeface
            )
        )

        // Runs only when the view is inflated with XML attributes.
        attrs?.run { applyAttributes(context, attrs) }
    }

    /**
     * Selectability is set before the text. SPANNABLE keeps the spans of the new value, and
     * resetLayout is needed because the last line decides the bubble's shape.
     */
    override var text: CharSequence?
        get() = binding.chatText.text
        set(value) {
            binding.chatText.setTextIsSelectable(adaptSelectableText)
            binding.chatText.setText(value, TextView.BufferType.SPANNABLE)
            resetLayout()
        }

    /**
     * The override pattern wins, then the default. If both are null, the raw millisecond value is
     * shown as digits. While timestamp text is disabled the value is only stored, and the label is
     * not rewritten later when it is enabled.
     */
    override var time: Long = 0
        set(value) {
            field = value
            if (binding.timestampStatus.enableText) {
                binding.timestampStatus.text = ((timestampStyle.timePattern ?: defaultTimestampStyle.timePattern)
                    ?.let { value.toDateFormat(it) } ?: value.toString())
                resetLayout()
            }
        }


    private fun defaultTimestampStyle(value: TimestampStyle) {
        defaultTimestampStyle = value
        setTimestampStyle()
    }


    private fun timestampStyle(value: TimestampStyle) {
        timestampStyle = value
        setTimestampStyle()
    }

    private fun setDefaultTextStyle(value: StyleConfig) {
        defaultTextStyle = value
        setChatTextStyle()
    }

    /**
     * Sets the chat text's gravity, not View.textAlignment.
     */
    override fun setTextAlignment(alignment: Int) {
        binding.chatText.gravity = alignment
    }

    /**
     * Applies only when the text child has margin params, and requests no layout.
     */
    override fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (binding.chatText.layoutParams as? MarginLayoutParams)?.setMargins(left, top, right, bottom)
    }

    /**
     * Pads the inner text view instead of this frame. The frame's own paddingLeft and its
     * siblings, which onMeasure adds to width and height, are left unchanged.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        binding.chatText.setPadding(left, top, right, bottom)
    }

    override fun setLinkTextColor(color: Int) {
        binding.chatText.setLinkTextColor(color)
    }

    override fun setStatusbarAlignment(alignment: Int) {
        binding.timestampStatus.setAlignment(alignment)
    }

    override fun enableStatus(enable: Boolean) {
        binding.timestampStatus.enableIcon = enable
    }

    override fun enableTimestamp(enable: Boolean) {
        binding.timestampStatus.enableText = enable
    }

    override fun enableStatusbar(enable: Boolean) {
        statusbarEnabled = enable
    }

    /**
     * Layers the given style over defaultTimestampStyle without storing it. A later default or
     * override timestamp style replaces it through setTimestampStyle.
     */
    override fun setStatusTextStyle(textStyle: StyleConfig) {
        binding.timestampStatus.setStyleConfig(textStyle, defaultTimestampStyle)
    }

    override fun setStatusIconConfig(statusIconStyle: Int) {
        binding.timestampStatus.setStatusIconConfig(statusIconStyle)
    }

    override fun setStatusIconConfig(statusIcon: StatusIconConfig?) {
        binding.timestampStatus.setStatusIconConfig(statusIcon)
    }

    override fun setStatus(status: Int, statusText: String?) {
        binding.timestampStatus.setStatus(status, statusText)
    }

    /**
     * The enable flag defaults to the view's current state. An exception while reading keeps
     * whatever was applied before it, and the TypedArray is recycled in every case.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ChatTextView, 0, 0)
        try {
            statusbarEnabled =
                a.getBoolean(R.styleable.ChatTextView_enable_timestamp, statusbarEnabled)

            if (statusbarEnabled) {
                setTimestampConfigs(a, context)
                val statusIconStyle = a.getResourceId(R.styleable.ChatTextView_chat_status_icon_style, NoneRes)
                if (statusIconStyle != NoneRes) {
                    binding.timestampStatus.setStatusIconConfig(statusIconStyle)
                }
            } else {
                // No timestamp is shown, so its child gets no margins when laid out.
                timestampMarginTop = 0
                timestampMarginLeft = 0
            }
            setAttrsTextStyle(a, context)
        } catch (e: Exception) {

        } finally {
            a.recycle()
        }
    }

    /**
     * Replaces textStyle only when a font, size or color is given. Otherwise the current override
     * stays as it is.
     */
    private fun setAttrsTextStyle(a: TypedArray, context: Context) {
        val t = a.getString(R.styleable.ChatTextView_android_typeface)
        val typeface = t?.let {
            context.getTypeface(it)
        }
        val size = a.getDimensionPixelSize(R.styleable.ChatTextView_android_textSize, NoneSize)
        // NoneColor and NoneSize mark a color and a size that were not given; a given size turns
        // from px into the sp of style sizes.
        val color = a.getColor(R.styleable.ChatTextView_android_textColor, NoneColor)

        if (typeface == null && size == NoneSize && color == NoneColor) {
            return
        }
        // A NoneSize value is passed through unchanged so that it still reads as "not given".
        textStyle = StyleConfig(
            size = if (size == NoneSize) size else size.dp,
            color = color,
            font = typeface
        )
    }

    /**
     * The margins fall back to their current values when the attributes are absent.
     */
    private fun setTimestampConfigs(a: TypedArray, context: Context) {
        timestampMarginTop = a.getDimensionPixelSize(
            R.styleable.ChatTextView_timestamp_margin_top, timestampMarginTop
        )
        timestampMarginLeft = a.getDimensionPixelSize(
            R.styleable.ChatTextView_timestamp_margin_left, timestampMarginLeft
        )
        val t = a.getString(R.styleable.ChatTextView_timestamp_font)
        val tTypeface = t?.let {
            context.getTypeface(it)
        }
        val tTextColor = a.getColor(R.styleable.ChatTextView_timestamp_textColor, NoneColor)
        val tTextSize = a.getDimensionPixelSize(R.styleable.ChatTextView_timestamp_textSize, NoneSize)
        val pattern: String? = a.getString(R.styleable.ChatTextView_timestamp_pattern)

        // Without any timestamp style attribute, the override layer is left untouched.
        if (pattern == null && tTypeface == null && tTextSize == NoneSize && tTextColor == NoneColor) {
            return
        }
        timestampStyle(
            TimestampStyle(
                timePattern = pattern,
                size = if (tTextSize == NoneSize) tTextSize else tTextSize.dp,
                color = tTextColor,
                font = tTypeface
            )
        )
    }

    /**
     * A style whose isEmpty() is true is skipped, so passing an empty one never wipes the current
     * default.
     */
    override fun setDefaultStyle(defaultTextStyle: StyleConfig, defaultTimestampStyle: TimestampStyle) {
        defaultTextStyle.takeIf { !it.isEmpty() }?.run {
            setDefaultTextStyle(defaultTextStyle)
        }
        defaultTimestampStyle.takeIf { !it.isEmpty() }?.run {
            defaultTimestampStyle(defaultTimestampStyle)
        }
    }

    /**
     * Empty styles are skipped here too. Assigning through this@ChatTextView runs the textStyle
     * property setter.
     */
    override fun setStyle(textStyle: StyleConfig, timestampStyle: TimestampStyle) {
        textStyle.takeIf { !it.isEmpty() }?.run {
            this@ChatTextView.textStyle = textStyle
        }
        timestampStyle.takeIf { !it.isEmpty() }?.run {
            timestampStyle(timestampStyle)
        }
    }

    private fun setTimestampStyle() {
        binding.timestampStatus.setStyleConfig(timestampStyle, defaultTimestampStyle)
    }

    private fun setChatTextStyle() {
        binding.chatText.setStyleConfig(textStyle, defaultTextStyle)
    }

    /**
     * Styles are kept. Text, status and margins return to their starting state.
     */
    override fun clear() {
        binding.chatText.text = ""
        binding.timestampStatus.clear()
        timestampMarginTop = 2.px
        timestampMarginLeft = 12.px
        // orientation is recalculated on the next measure
        layoutOrientation = null
        resetLayout()
    }

    /**
     * Asks the parent to lay out again when it is a ViewGroup, otherwise this view. Either way
     * this bubble is measured again.
     */
    private fun resetLayout() = (parent as? ViewGroup)?.requestLayout() ?: requestLayout()

    override fun setMovementMethod(movement: MovementMethod?) {
        binding.chatText.movementMethod = movement
    }

    /**
     * With both dimensions EXACTLY, the bubble size is fixed and plain FrameLayout measuring runs.
     * Otherwise the size is built from the text, its last line and the timestamp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        var maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val freeMeasureWidth =
            widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST
        val freeMeasureHeight =
            heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST

        if (!freeMeasureWidth && !freeMeasureHeight) {
            // skip custom bubble measure
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val padding = Rect()
        background?.getPadding(padding)
        // The width left after the background's padding. If that is zero or less, the full size is
        // used. Example: 300 minus 10+10 gives 280, then the frame's own padding of 8+8 leaves
        // 264.
        var chatWidth = (maxWidth - padding.left - padding.right).takeIf { it > 0 } ?: maxWidth

        (layoutParams as MarginLayoutParams).let {
            chatWidth = max(
                chatWidth - (paddingRight + paddingLeft),
                0
            )
            Log.v("chatTextView", "onMeasure - chatWidthForMeasure = $chatWidth")
            // An EXACTLY axis becomes AT_MOST for the children, so the text may come out narrower
            // than the bubble's bound.
            val maxMeasureWidth = MeasureSpec.makeMeasureSpec(
                chatWidth,
                if (freeMeasureWidth) widthMode else MeasureSpec.AT_MOST
            )
            val maxMeasureHeight = MeasureSpec.makeMeasureSpec(
                maxHeight,
                if (freeMeasureHeight) heightMode else MeasureSpec.AT_MOST
            )
            binding.chatText.measure(maxMeasureWidth, maxMeasureHeight)
            Log.v(
                "chatTextView",
                "onMeasure - binding.chatText measured to [${binding.chatText.measuredWidth}, ${binding.chatText.layout.ellipsizedWidth}]"
            )

            if (statusbarEnabled) {
                binding.timestampStatus.measure(
                    maxMeasureWidth,
                    maxMeasureHeight
                )
                Log.v(
                    "chatTextView",
                    "onMeasure - timestamp measured to [${binding.timestampStatus.measuredWidth}, ${binding.timestampStatus.measuredHeight}]"
                )
            }

            // Empty text with no status bar takes no space at all.
            if (binding.chatText.text.isEmpty() && !statusbarEnabled) {
                // skip measured
                setMeasuredDimension(0, 0)
            } else {
                // calculates desired width & height
                val lastLineInfo = getLastLineInfo()
                lastLineWidth = (lastLineInfo.length.toInt())
                // An ellipsized last line reports the layout's ellipsized width, so the bubble is
                // not measured narrower than the text.
                val ellipsizedLineWidth =
                    if (binding.chatText.layout.getEllipsisCount(lastLineInfo.number) > 0) {
                        binding.chatText.layout.ellipsizedWidth     //last line ellipsized
                    } else {
                        0
                    }
                val chatMeasuredWidth = max(
                    binding.chatText.measuredWidth,
                    ellipsizedLineWidth
                )
                Log.v("chatTextView", "onMeasure - chatMeasuredWidth = $chatMeasuredWidth")
                var desiredWidth = paddingLeft + paddingRight + padding.left + padding.right

                if (!statusbarEnabled) {
                    desiredWidth += chatMeasuredWidth
                } else {
                    // Example: text 200, timestamp 50, margin 12, paddings 16. Beside the text the
                    // width is 16+50+200+12 = 278. If the last line is empty it is 16+max(200, 62)
                    // = 216.
                    desiredWidth += if (chatMeasuredWidth > 0 && lastLineInfo.isEmpty) {
                        // last line is empty: the wider of the text and the timestamp
                        max(
                            chatMeasuredWidth,
                            binding.timestampStatus.measuredWidth + timestampMarginLeft
                        )
                    } else {
                        binding.timestampStatus.measuredWidth + chatMeasuredWidth + timestampMarginLeft
                    }
                }
                // Unspecified takes the desired width, EXACTLY keeps the given size, and AT_MOST
                // takes the smaller of the two.
                maxWidth = when (widthMode) {
                    MeasureSpec.UNSPECIFIED -> desiredWidth
                    MeasureSpec.EXACTLY -> maxWidth
                    else -> minOf(maxWidth, desiredWidth)
                }
                var desiredHeight: Int
                // Example: with an AT_MOST of 264, the 278 above does not fit. With a last line of
                // 120 it becomes 278-200+120 = 198, which fits, so the timestamp goes beside the
                // last line. A last line of 190 gives 268, which does not fit, so the timestamp
                // goes below.
                if (maxWidth < desiredWidth) {
                    if (lastLineWidth > 0) {
                        // extend last line width means less lines
                        desiredWidth =
                            desiredWidth - chatMeasuredWidth + lastLineWidth
                    }
                }

                layoutOrientation = if (statusbarEnabled && maxWidth < desiredWidth) {
                    Layout.Alignment.ALIGN_NORMAL
                } else {
                    Layout.Alignment.ALIGN_OPPOSITE
                }
                Log.v(
                    "chatTextView",
                    "onMeasure - desiredWidth = $desiredWidth, layoutOrientation = $layoutOrientation"
                )

                // Both helpers also set the timestamp margins for the chosen orientation.
                desiredHeight = if (layoutOrientation == Layout.Alignment.ALIGN_NORMAL) {
                    applyNormalOrientation()
                } else {
                    applyOppositeOrientation()
                }
                Log.v("chatTextView", "onMeasure - finalWidth = $maxWidth, finalHeight = $desiredHeight")

                // Keeps the frame's minimum height in step with the measured height.
                minimumHeight = desiredHeight
                setMeasuredDimension(maxWidth, desiredHeight)
            }
        }
    }

    /**
     * The timestamp shares the last line, so one text line is swapped for the taller of a line and
     * the timestamp. Example: text 60 with lineHeight 20 and a timestamp of 24 gives 40+24 = 64,
     * plus vertical padding.
     */
    private fun applyOppositeOrientation(): Int {
        layoutOrientation = Layout.Alignment.ALIGN_OPPOSITE
        (binding.timestampStatus.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.leftMargin = timestampMarginLeft
            it.topMargin = 0
        }
        val maxHeight = max(
            binding.chatText.lineHeight,
            binding.timestampStatus.measuredHeight
        )
        return (binding.chatText.measuredHeight - binding.chatText.lineHeight) + maxHeight + paddingTop + paddingBottom
    }

    /**
     * The timestamp stacks below the text: text, timestamp and top margin are added up, plus
     * vertical padding.
     */
    private fun applyNormalOrientation(): Int {
        layoutOrientation = Layout.Alignment.ALIGN_NORMAL
        (binding.timestampStatus.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.leftMargin = 0
            it.topMargin = timestampMarginTop
        }

        return binding.chatText.measuredHeight + binding.timestampStatus.measuredHeight + timestampMarginTop + paddingTop + paddingBottom
    }

    /**
     * The defaults describe a missing line: index -1, empty, width 0.
     */
    inner class LastLineInfo(
        val number: Int = -1, val isEmpty: Boolean = true, val length: Float = 0f
    )

    /**
     * Reads the text view's layout, so the text view must already have been measured. A line whose
     * right edge is at 0 counts as empty.
     */
    private fun getLastLineInfo(): LastLineInfo {
        val numberIndex = binding.chatText.lineCount - 1
        val lineLeft = binding.chatText.layout.getLineLeft(numberIndex)
        val lineRight = binding.chatText.layout.getLineRight(numberIndex)
        return LastLineInfo(
            number = numberIndex,
            isEmpty = lineRight == 0f,
            length = lineRight - lineLeft
        )
    }

    /**
     * Re-checks placement with the final bounds. The timestamp fits beside the last line when the
     * status bar is off, the last line is empty, or the line is no wider than measuredWidth minus
     * the timestamp and its margin.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val lastLineInfo = getLastLineInfo()
        if (lastLineWidth.toFloat() != lastLineInfo.length || changed) {
            Log.v("chatTextView", "[${formatTextForLog()}] onLayout: need re-measure! lastLineWidth=$lastLineWidth, lastLineInfo.length = ${lastLineInfo.length}, changed = $changed")
            var h = bottom - top
            val w = right - left
            val shouldTransform =
                if (!statusbarEnabled || lastLineInfo.isEmpty || lastLineInfo.length <= (measuredWidth - binding.timestampStatus.measuredWidth - timestampMarginLeft)) {
                    if (layoutOrientation != Layout.Alignment.ALIGN_OPPOSITE) {
                        h = applyOppositeOrientation()
                        true
                    } else false
                } else {
                    if (layoutOrientation != Layout.Alignment.ALIGN_NORMAL) {
                        h = applyNormalOrientation()
                        true
                    } else false
                }
            if (shouldTransform) {
                Log.v("chatTextView", "onLayout: measure to [$w, $h]")
                // Exact specs on both axes take the plain FrameLayout path in onMeasure, which
                // does not refresh lastLineWidth. The nested layout call comes back here with a
                // matching orientation, so it falls through to super.onLayout.
                measure(
                    MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY),
                )
                layout(left, top, left + w, top + h)
                return
            } else {
                Log.v("chatTextView", "onLayout: same measures [$w, $h]")
            }
        }

        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Logs at most the first 50 characters of the text.
     */
    private fun formatTextForLog() = binding.chatText.text.subSequence(0, min(binding.chatText.text.length, 50))
}
