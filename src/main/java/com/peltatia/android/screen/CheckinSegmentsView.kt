/*
 * Draws a step indicator for a list of route segments: a heading and the selected route's full
 * text, a two-colour progress bar across the segment positions with connector lines, and each
 * segment's short text with a status icon. Setting the text or status lists recomputes geometry
 * through computeAllDimensions, and onSizeChanged does the same once the real width is known. A
 * tap is mapped to a segment rectangle and stored in selectedSegmentIndex, whose setter animates
 * the bar and publishes the rectangle to a LiveData that scrolls a HorizontalScrollView parent.
 * syncWith links the selection to a ViewPager2 in both directions, and inside a scroll view the
 * heading stays centred on the visible part.
 */
package com.peltatia.android.screen

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.peltatia.android.R
import com.peltatia.android.common.getColorCompat
import com.peltatia.android.common.getDp
import com.peltatia.android.common.getDrawableCompat
import com.peltatia.android.common.ifRtl
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.smoothScrollTo
import kotlin.math.abs
import kotlin.math.max

class CheckinSegmentsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The value must be a valid index into codes, since the rect list has one entry per code, and
     * into cities, which onDraw reads with it; the field is stored before the animation and redraw
     * so both see the new index.
     */
    private var selectedSegmentIndex: Int = 0
        set(value) {
            field = value
            selectedSegment.value = value to getSegmentsRectList()[value] //only used with the HorizontalScrollView
            // The animation starts from the current barProgress, so a new selection made
            // mid-animation continues from where the bar is rather than jumping.
            animateBarProgress(value)
            invalidate()
        }

    /**
     * No-op until syncWith installs a callback; it fires only for taps, not for selections that
     * arrive from the pager.
     */
    private var onSegmentSelected: (index: Int) -> Unit = {}

    /**
     * Observed only while the view is attached inside a HorizontalScrollView.
     */
    private val selectedSegment = MutableLiveData<Pair<Int, Rect>>()

    private val codesPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        textAlign = Paint.Align.CENTER
    }

    private val citiesPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        textAlign = Paint.Align.CENTER
    }

    private val selectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        textAlign = Paint.Align.CENTER
    }

    /**
     * Abbreviated IATA flight segment descriptions.
     *
     * Examples: "ATH - LON" ; "ATH - MAD"
     */
    var codes: List<String> = emptyList() //eg "ATH - LON" ; "ATH - MAD"
        set(value) {
            field = value
            // Before layout width is zero, so these values are provisional until onSizeChanged
            // recomputes them.
            computeAllDimensions(width)
            requestLayout()
        }

    /**
     * Full description of route.
     *
     * Examples: "Athens - London" ; "Athens - Madrid"
     */
    var cities: List<String> = emptyList()
        set(value) {
            field = value
            computeAllDimensions(width)
            requestLayout()
        }

    /**
     * List of segment indexes (which correspond to
     * [codes] or [cities]) that are not available for selection.
     */
    var nonAvailableSegments: List<Int> = emptyList()
        set(value) {
            field = value
            computeAllDimensions(width)
            invalidate()
        }

    /**
     * List of segment indexes (which correspond to
     * [codes] or [cities]) that have been completed.
     */
    var completedSegments: List<Int> = emptyList()
        set(value) {
            // Completion only changes which icon is chosen, so no geometry is recomputed.
            field = value
            invalidate()
        }

    private val iconSelected = context.getDrawableCompat(R.drawable.ic_seatmap_segment_selected)
    private val iconNotSelected = context.getDrawableCompat(R.drawable.ic_seatmap_segment_not_selected)
    private val iconNonAvailable = context.getDrawableCompat(R.drawable.ic_seatmap_segment_non_available)
    private val iconCompleted = context.getDrawableCompat(R.drawable.ic_seatmap_segment_completed)

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 2.getDp().toFloat()
        color = context.getColorCompat(android.R.color.white)
    }

    private val colorSelected = context.getColorCompat(R.color.seatmap_segment_selected)
    private val colorNotSelected = context.getColorCompat(R.color.seatmap_segment_not_selected)

    private var barY = 0f
    /**
     * Fraction from 0 to 1 of the distance between the leftmost and rightmost segment centres that
     * is drawn in the selected colour.
     */
    private var barProgress = 0f

    private var segmentWidth = 0

    private var codesY = 0f

    private var citiesX = 0f
    private var citiesY = 0f
    private var citiesTextSize = 0f

    private var selectY = 0f
    private var selectTextSize = 0f

    private var iconY = 0f
    private var segmentXs: List<Float> = emptyList() //virtual icon positions for segments
    private var lineXs: List<Pair<Float, Float>> = emptyList() //the line x positions that connect segment icons

    private val gestureDetector = GestureDetectorCompat(context, MyGestureListener())

    init {
        val defaultCodesTextSize = 14.getDp().toFloat()
        val defaultCodesTextColor = context.getColorCompat(android.R.color.black)
        val defaultCitiesTextSize = 20.getDp().toFloat()
        val defaultSelectTextSize = 20.getDp().toFloat()

        // Attributes are read by index into the styleable array, so these indices must follow the
        // attribute order declared for CheckinSegmentsView.
        val styleInfo = context.obtainStyledAttributes(attrs, R.styleable.CheckinSegmentsView, 0, 0)
        // A missing attribute gives "" which splits into a single empty entry, so codes ends up
        // with one element rather than none.
        codes = styleInfo.getString(2).orEmpty().split(",")
        cities = styleInfo.getString(0).orEmpty().split(",")
        if (isInEditMode) {
            codes = listOf("ATH - LON", "LON - ATH", "ATH - HER", "HER - LON") //so we can preview
            cities = listOf("Athens - London", "London - Athens", "Athens - Heraklio", "Heraklio - London") //so we can preview
            nonAvailableSegments = listOf(1, 3)
            barProgress = .33f
            setPaddingRelative(16.getDp(), paddingTop, 16.getDp(), 12.getDp())
        }

        codesPaint.textSize = styleInfo.getDimension(3, defaultCodesTextSize)
        codesPaint.color = styleInfo.getInt(5, defaultCodesTextColor)
        citiesPaint.color = codesPaint.color
        citiesTextSize = styleInfo.getDimension(1, defaultCitiesTextSize)
        selectPaint.color = codesPaint.color
        selectTextSize = styleInfo.getDimension(4, defaultSelectTextSize)
        styleInfo.recycle()

        // Clears positions computed by the setters above against a zero width; onSizeChanged fills
        // them once the view has a size.
        segmentXs = listOf()
        lineXs = listOf()
    }

    /**
     * Width of one segment slot: the widest code text plus the horizontal padding.
     */
    private fun getMaxCodesWidth() = (codes.map { codesPaint.measureText(it) }.maxOrNull() ?: 0f) + paddingStart + paddingEnd

    /**
     * Example: widest code 80px with 16px padding each side gives slots of 112px, and four codes
     * need 4 × 112 + 32 = 480px.
     */
    private fun getDesiredWidth() = (getMaxCodesWidth() * codes.size + +paddingStart + paddingEnd).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //parent is a HorizontalScrollView decide from there
        var calculatedWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        // HorizontalScrollView measures its child with UNSPECIFIED width, so the view takes the
        // largest of the spec size, the width all codes need and the scroll view's own width,
        // filling the viewport at minimum.
        if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY) {
            val calculatedWidthFromScrollViewParent = getParentScrollView()?.width ?: 0
            calculatedWidth = max(calculatedWidth, max(getDesiredWidth(), calculatedWidthFromScrollViewParent))
        }

        setMeasuredDimension(calculatedWidth, MeasureSpec.getSize(heightMeasureSpec))
    }

    private fun animateBarProgress(progress: Int) {
        // Index divided by the last index; the max keeps the divisor at 1 for a single segment.
        // Example: four codes and index 2 give 2 / 3 ≈ 0.667.
        val myProgress = progress.toFloat() / max(codes.size - 1, 1)
        ValueAnimator.ofFloat(barProgress, myProgress).run {
            addUpdateListener {
                barProgress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        computeAllDimensions(w)
    }

    private fun computeAllDimensions(widthP: Int) {
        // Integer slot width, and centres at paddingLeft + half a slot + index × slot. Example:
        // width 480 with 16px padding each side gives 448 / 4 = 112 and centres 72, 184, 296, 408.
        segmentWidth = (widthP - paddingStart - paddingEnd) / codes.size
        val segmentStep = segmentWidth.toFloat()

        //contains ltr locations
        val myXs = codes.mapIndexed { index, _ ->
            paddingLeft + (segmentStep / 2) + (index * segmentStep)
        }

        //contains rtl locations where necessary
        segmentXs = myXs.ifRtl(this) { it.reversed() }

        // Layout is built upward from the bottom: the code baseline sits on the bottom padding,
        // the bar two icon heights above it, and the icon top half an icon height above the bar so
        // icons are centred on it. Example with 24px icons: h − 12, h − 60, h − 72.
        codesY = height.toFloat() - paddingBottom
        val iconHeight = iconSelected?.intrinsicHeight?.toFloat() ?: 0f
        barY = codesY - (iconHeight * 2f)
        iconY = barY - (iconHeight * .5f)
        barPaint.strokeWidth = iconHeight

        // Connectors stop half an icon plus 2dp short of each centre, leaving a gap around every
        // icon.
        val iconWidth = iconSelected?.let { it.intrinsicWidth.toFloat() / 2 } ?: 0f
        val padding = 2.getDp().toFloat() + iconWidth
        // In RTL segmentXs is reversed, so it is flipped back to left-to-right order, making each
        // zipped pair run from the smaller x to the larger.
        val segmentLinePairs = segmentXs.ifRtl(this) { it.reversed() }.zipWithNext()
        lineXs = segmentLinePairs.map { (with(it) { first + padding }) to (with(it) { second - padding }) }

        computeHeaderX()
        citiesY = barY - (iconHeight * 1.7f)
        // The select label sits 1.1 city text heights above the city line.
        selectY = citiesY - (citiesTextSize * 1.1f)
    }

    private fun getParentScrollView(): HorizontalScrollView? {
        return parent as? HorizontalScrollView
    }

    /**
     * Centres the headings on the visible part of a scrolling parent (scrollX + viewport width /
     * 2); without one, on the view itself.
     */
    private fun computeHeaderX() {
        val myWidth = getParentScrollView()?.width ?: width
        citiesX = (getParentScrollView()?.scrollX ?: 0) + (myWidth / 2f)
    }

    /**
     * Any scroll in the view tree re-centres the headings, so they stay fixed on screen while the
     * segments scroll beneath.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        computeHeaderX()
        this@CheckinSegmentsView.invalidate()
    }

    /**
     * Hands the selected segment's rectangle to the parent's smoothScrollTo extension so the
     * tapped segment is brought into view.
     */
    private val selectedSegmentObserver = Observer<Pair<Int, Rect>> { (_, segmentRect) ->
        getParentScrollView()?.smoothScrollTo(segmentRect)
    }

    /**
     * Registration happens only when the parent is a HorizontalScrollView; observeForever has no
     * lifecycle owner, so the observer stays registered until the removal in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getParentScrollView()?.run {
            viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
            selectedSegment.observeForever(selectedSegmentObserver)
        }
    }

    // The parent is still set while the view detaches, so both come off what they were added to.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getParentScrollView()?.run {
            viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
            selectedSegment.removeObserver(selectedSegmentObserver)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val selectText = context.getString(R.string.select_seats_for)
        selectPaint.textSize = selectTextSize
        canvas.drawText(selectText, 0, selectText.length, citiesX, selectY, selectPaint)

        val city = cities[selectedSegmentIndex]
        citiesPaint.textSize = citiesTextSize
        canvas.drawText(city, 0, city.length, citiesX, citiesY, citiesPaint)

        // In both directions startX is the leftmost centre and endX the rightmost, because
        // segmentXs is reversed under RTL.
        val (startX, endX) = segmentXs.let {
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                it.first() to it.last() //ltr order
            } else {
                it.last() to it.first() //rtl order
            }
        }
        // Example: centres 72 to 408 with progress 0.667 give a selected length of about 224px.
        val barProgressX = barProgress * (endX - startX)

        barPaint.color = colorNotSelected
        // Unselected part: in LTR from the bar's moving end to the right end (296 to 408 in the
        // example); in RTL it is the left portion.
        val (startX1, endX1) = if (isRtl()) startX to (endX - barProgressX) else (startX + barProgressX) to endX
        canvas.drawLine(startX1, barY, endX1, barY, barPaint)

        barPaint.color = colorSelected
        val (startX2, endX2) = if (isRtl()) (endX - barProgressX) to endX else startX to startX + barProgressX
        // Keeps the selected stroke at least 0.1px long, so at zero progress a short round-capped
        // mark is still drawn at the bar's start.
        val minEndX2 = max(endX2, startX2 + .1f)
        canvas.drawLine(startX2, barY, minEndX2, barY, barPaint)

        // The moving end of the selected bar: its right end in LTR, its left end in RTL. In the
        // example this is 296, the centre of segment 2.
        val lastCompletedSegmentX = if (isRtl()) startX2 else endX2

        // Draw lines connecting segment icons
        lineXs.forEach { (lineStart, lineEnd) ->
            canvas.drawLine(lineStart, barY, lineEnd, barY, linePaint)
        }

        //draw each segment code text, icons and progress bar to take into account codes which have a different width than others
        codes.forEachIndexed { index, code ->
            val segmentX = segmentXs[index]
            canvas.drawText(code, 0, code.length, segmentX, codesY, codesPaint)

            // Checks run in order, so an unavailable segment shows that icon even if it is also
            // listed as completed or is selected.
            val drawable = when {
                index in nonAvailableSegments -> iconNonAvailable
                index in completedSegments -> iconCompleted
                // The selected icon is used only when the bar's end reaches this segment, to within
                // half a pixel, as the two x values come from different float arithmetic. While the
                // animation is running, every segment shows the not-selected icon.
                abs(segmentX - lastCompletedSegmentX) < .5f -> if (index == selectedSegmentIndex) iconSelected else iconNotSelected
                else -> iconNotSelected
            }

            drawable?.let {
                // Centres the icon horizontally on the segment; iconY already centres it
                // vertically on the bar.
                val xPos = segmentX - it.intrinsicWidth / 2
                canvas.draw(it, xPos, iconY)
            }
        }

        if (!isInEditMode) {
            // Fonts are applied after drawing, so they take effect from the next draw; they are
            // skipped in edit mode.
            codesPaint.typeface = ResourcesCompat.getFont(context, R.font.noto_sans_light)
            citiesPaint.typeface = ResourcesCompat.getFont(context, R.font.noto_sans_medium)
            selectPaint.typeface = ResourcesCompat.getFont(context, R.font.noto_sans_light)
        }
    }

    private fun Canvas.draw(drawable: Drawable?, left: Float, top: Float) = drawable?.let {
        val startX = left.toInt()
        val startY = top.toInt()
        // Bounds are truncated to whole pixels at the drawable's intrinsic size.
        it.setBounds(startX, startY, startX + it.intrinsicWidth, startY + it.intrinsicHeight)
        it.draw(this)
    }

    private fun setOnSegmentSelected(onSegmentSelected: (index: Int) -> Unit) {
        this.onSegmentSelected = onSegmentSelected
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The listener returns true from onDown, so the detector consumes the whole gesture and
        // the super call is reached only for events it rejects.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    //gets list of rects representing each segment taking into account the rtl respecting absolute padding
    private fun getSegmentsRectList(): List<Rect> {
        // In RTL slots are laid out from the right padding leftward, so index 0 is the rightmost
        // rectangle, matching the order of segmentXs. Each rectangle spans the full view height.
        return codes.indices.map {
            if (isRtl()) {
                val padRight = width - paddingRight - (segmentWidth * it)
                Rect(padRight - segmentWidth, 0, padRight, height)
            } else Rect(paddingLeft + (segmentWidth * it), 0, paddingLeft + (segmentWidth * it) + segmentWidth, height)
        }
    }

    //find segment rect that includes point
    private fun findSegmentTapped(event: MotionEvent): Int {
        // The first rectangle that contains the point wins; taps in the padding match none and
        // give -1.
        getSegmentsRectList().forEachIndexed { index, rect ->
            if (rect.contains(event)) return index
        }
        return -1
    }

    private fun Rect.contains(event: MotionEvent) = contains(event.x.toInt(), event.y.toInt())

    //receives motion and fires call back
    inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event is what lets the detector go on to report onSingleTapUp.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val segmentTapped = findSegmentTapped(e)
            return if (segmentTapped != -1) {
                // The index is set first, which animates, scrolls and redraws, then the callback
                // sees the new value and performClick notifies click listeners.
                selectedSegmentIndex = segmentTapped
                onSegmentSelected(selectedSegmentIndex)
                performClick()
                true
            } else false
        }
    }

    fun syncWith(pager: ViewPager2?) {
        // With a null pager the callback does nothing.
        setOnSegmentSelected { pager?.currentItem = it }
        pager?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A tap already set the index before moving the pager, so this check stops the
                    // resulting page callback from starting a second animation for the same
                    // position.
                    if (selectedSegmentIndex != position) selectedSegmentIndex = position
                }
            }
        )
    }
}
