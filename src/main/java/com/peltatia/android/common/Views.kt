package com.peltatia.android.common

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import coil.load
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.peltatia.android.R
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.net.backendUrl

/**
 * GONE frees the view's space; visibleElseInvisible keeps it.
 */
fun View.visibleElseGone(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.GONE
}

fun View.visibleElseInvisible(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.INVISIBLE
}

fun View.goneIf(predicate: () -> Boolean) = visibleElseGone { !predicate() }

/** False for a missing view. */
val View?.isVisible: Boolean get() = this?.visibility == View.VISIBLE

fun View.isRtl(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * The getter would compile to isRtl(View), which clashes with the function above.
 */
@get:JvmName("isRtlLayout")
val View.isRtl: Boolean get() = isRtl()

/** The list as [block] makes it when [view] is laid out right to left, else as it is. */
fun <T> List<T>.ifRtl(view: View, block: (List<T>) -> List<T>): List<T> = if (view.isRtl()) block(this) else this

/** Inflates [layout] into this group at [index] (-1: at the end) and runs [init] on the new view. */
fun ViewGroup.inflateChild(@LayoutRes layout: Int, index: Int = -1, init: View.(View) -> Unit = {}): View =
    LayoutInflater.from(context).inflate(layout, this, false).also {
        // Inflated without attaching, so the group's layout params apply; index -1 appends.
        addView(it, index)
        // init runs after the view is in the group.
        it.init(it)
    }

/** Hands the system bar and cut-out insets to [block] each time they change. */
fun View.applyWindowInsets(block: (Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        block(insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()))
        // Insets are returned unconsumed, so child views still get them.
        insets
    }
    // Asks for a dispatch now, so block gets the current insets without waiting for a change.
    ViewCompat.requestApplyInsets(this)
}

/** Sets the margins given; the others stay. */
fun View.updateMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        updateMargins(left ?: leftMargin, top ?: topMargin, right ?: rightMargin, bottom ?: bottomMargin)
    }

/**
 * A view with no params yet gets full width and wrap-content height.
 */
private val View.params get() = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

/** The height asked of the parent (may be MATCH_PARENT or WRAP_CONTENT); also set before the view is added. */
var View.layoutHeight: Int
    get() = params.height
    set(value) { layoutParams = params.apply { height = value } }

var View.layoutWidth: Int
    get() = params.width
    set(value) { layoutParams = params.apply { width = value } }

/**
 * The property setter already compiles to setLayoutHeight, hence the other JVM name.
 */
@JvmName("putLayoutHeight")
fun View.setLayoutHeight(height: Int) { layoutHeight = height }

/** The width the view's content needs when nothing limits it. */
val View.fullContentWidth: Int
    get() {
        // Measuring here replaces the measured size until the next layout pass.
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return measuredWidth
    }

fun View.setOrAnimateWidth(width: Int, animate: Boolean) {
    if (!animate) {
        layoutWidth = width
        return
    }
    // Starts from the current laid-out width, which is 0 before the first layout. The animator's
    // default length applies.
    ValueAnimator.ofInt(this.width, width).apply {
        // Each frame sets new layout params, which asks for a new layout.
        addUpdateListener { layoutWidth = it.animatedValue as Int }
    }.start()
}

/** The other children of this view's parent; null without a parent. */
val View.siblings: List<View>? get() = (parent as? ViewGroup)?.children?.filter { it != this }?.toList()

/** Rounds the top corners, as the bottom sheets show them. */
fun View.addCurvedEdges() {
    val radius = 16.getDp().toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        // The outline reaches radius below the view, so the bottom corners fall outside it and
        // only the top ones show round: 400 px tall with radius 48 makes a 448 px shape.
        override fun getOutline(view: View, outline: Outline) =
            outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
    }
    clipToOutline = true
}

/** Makes the sheet as tall as the activity's window. */
fun View.bottomSheetHeight(activity: Activity) {
    // heightPixels of the display metrics, in pixels.
    layoutHeight = activity.resources.displayMetrics.heightPixels
}

/** A tap on this view (outside the fields) hides the keyboard and clears the focus. */
fun View.clearKeyboard() = setOnClickListener { view ->
    view.rootView.findFocus()?.clearFocus()
    view.context.inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Opens the sheet fully expanded, without the half-open step. */
fun BottomSheetDialog.customBehavior() {
    // With skipCollapsed, dragging down hides the sheet instead of leaving it half open.
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}

/** The sheet can't be dragged away, and with [outsideTouch] not tapped away either. */
fun BottomSheetDialog.disableManualDismiss(outsideTouch: Boolean = false) {
    stopDragging()
    // Without outsideTouch, what a tap outside does is left as it was.
    if (outsideTouch) setCanceledOnTouchOutside(false)
}

fun BottomSheetDialog.stopDragging() {
    behavior.isDraggable = false
}

/**
 * Same JVM signature as the extension above, hence the other name.
 */
@JvmName("stopDraggingOf") fun stopDragging(dialog: BottomSheetDialog) = dialog.stopDragging()

/** The bottom-sheet behaviour of this view, if it has one. */
val View.bottomSheetBehavior: BottomSheetBehavior<View>? get() = runCatching { BottomSheetBehavior.from(this) }.getOrNull()

fun View.addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
    // A view without a behaviour takes no callback, and no error is raised.
    bottomSheetBehavior?.addBottomSheetCallback(callback)
}

/** Scrolls so that [rect] sits in the middle. */
fun HorizontalScrollView.smoothScrollTo(rect: Rect) = smoothScrollTo(rect.centerX() - width / 2, 0)

/** Shows the tab's text in its own text view with [font]; the views made are kept in [customTabs]. */
fun TabLayout.Tab.customizeTab(context: Context?, customTabs: MutableList<TextView>, @FontRes font: Int) {
    context ?: return
    // A custom view already set is reused, so customTabs gets each view only once.
    val textView = customView as? TextView ?: TextView(context).also {
        customView = it
        customTabs.add(it)
    }
    textView.text = text
    textView.typeface = ResourcesCompat.getFont(context, font)
}

/** Blue bar with white items, or white bar with blue items. */
fun BottomNavigationView.setStyle(setupBlueBottomNavView: Boolean) {
    val background = context.getColorCompat(if (setupBlueBottomNavView) R.color.primary else R.color.white)
    val selected = context.getColorCompat(if (setupBlueBottomNavView) R.color.white else R.color.primary)
    // The checked state comes first. The empty state set matches any state and would win if it
    // were listed before.
    val items = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(selected, context.getColorCompat(if (setupBlueBottomNavView) R.color.bright_gray else R.color.darker_gray))
    )
    setBackgroundColor(background)
    itemIconTintList = items
    itemTextColor = items
}

fun TextView.setDrawableStart(drawable: Drawable?) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

fun EditText.setDrawableEnd(drawable: Drawable?) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)

/**
 * An existing SpannableString comes back as the same object, so spans set on the result change it.
 */
fun CharSequence.toSpannable(): Spannable = SpannableString.valueOf(this)

/**
 * Inclusive at the start: text inserted before the first character takes the colour, and text
 * added at the end does not.
 */
fun Spannable.setForegroundColor(@ColorInt color: Int) =
    setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

fun Button.updateCheckinStatusView(checkinStatus: CheckinStatus) {
    // Other statuses leave the button without text.
    text = when (checkinStatus) {
        CheckinStatus.AVAILABLE -> context.getString(R.string.check_in_available)
        CheckinStatus.PURCHASED, CheckinStatus.BOARDING_PASSES_AVAILABLE -> context.getString(R.string.open_boarding_pass)
        else -> ""
    }
}

/** Loads the logo of the airline with this code. */
fun ImageView.loadAirline(airlineCode: String) = load(context.getString(R.string.airline_logo_url, backendUrl, airlineCode))

/** The drawables stacked in order, the first at the bottom; null if one can't be had. */
fun Context.layerListOf(drawables: IntArray): LayerDrawable? =
    drawables.map { getDrawableCompat(it) ?: return null }.let { LayerDrawable(it.toTypedArray()) }

fun <VH : RecyclerView.ViewHolder> RecyclerView.iniRecycler(@DrawableRes divider: Int, adapter: RecyclerView.Adapter<VH>?) {
    layoutManager = LinearLayoutManager(context)
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        // When the drawable can't be had, the decoration keeps its default divider.
        context.getDrawableCompat(divider)?.let(::setDrawable)
    })
    this.adapter = adapter
}

/** As [iniRecycler], and a row swiped sideways is handed to [onSwipe] by position. */
fun <VH : RecyclerView.ViewHolder> RecyclerView.iniRecyclerWithCallback(
    @DrawableRes divider: Int,
    adapter: RecyclerView.Adapter<VH>?,
    onSwipe: (Int) -> Unit
) {
    iniRecycler(divider, adapter)
    // Rows are swiped both ways here, unlike SwipeToDeleteCallback, which is left only.
    ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
        override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
        // The position is -1 (NO_POSITION) when the row is no longer bound. The swiped row is not
        // put back here.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = onSwipe(viewHolder.bindingAdapterPosition)
    }).attachToRecyclerView(this)
}

private val Context.inputMethodManager get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun View.showKeyboard() {
    requestFocus()
    context.inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Fragment.hideKeyboard() {
    // Nothing happens without a view or a context.
    view?.let { context?.inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0) }
}

private const val SAFE_CLICK_INTERVAL_MS = 1000L

/** Clicks coming within a second of the last one are ignored. */
fun View.setSafeOnClickListener(onClick: (View) -> Unit) {
    // Kept per listener. It starts at 0, so the first click passes.
    var lastClick = 0L
    setOnClickListener {
        // elapsedRealtime keeps counting and ignores wall-clock changes.
        val now = SystemClock.elapsedRealtime()
        // E.g. with clicks at 5000 and 5600 ms, the second is dropped; one at 6000 passes.
        if (now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
            lastClick = now
            onClick(it)
        }
    }
}

/** What accessibility services announce for a click on this view, e.g. "Select". */
fun View.renameClickAction(label: String) = ViewCompat.replaceAccessibilityAction(
    this, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, label, null
)

/** Lets [block] change what accessibility services are told about this view. */
fun View.updateRole(block: (View, AccessibilityNodeInfoCompat) -> Unit) =
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            // block runs after the defaults are filled in, so it can change them.
            super.onInitializeAccessibilityNodeInfo(host, info)
            block(host, info)
        }
    })

/** Flips the selection as a click would, without running the click listener. */
fun View.performSilentClick() {
    // Only the selected state flips; no listener runs.
    isSelected = !isSelected
}

fun Button.switchText(@StringRes textResIdOff: Int, @StringRes textResIdOn: Int, isOn: Boolean) =
    setText(if (isOn) textResIdOn else textResIdOff)

/** Links in the text go to [onClick] with their URL instead of opening a browser. */
fun TextView.handleUrlClicks(onClick: (String) -> Unit) {
    // A copy of the text. Its URL spans are swapped below, and the copy is set back at the end.
    val spannable = SpannableString(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        // Covers the same range as the URL span it replaces.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(span.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    // Without a LinkMovementMethod the spans get no taps.
    movementMethod = LinkMovementMethod.getInstance()
}

/** Animates the layout changes [block] makes in this group. */
fun ViewGroup.animateViews(block: () -> Unit) {
    // Started before block, so the changes block makes are captured for the transition.
    TransitionManager.beginDelayedTransition(this)
    block()
}

/** Shows a hidden view and hides a shown one, then runs the matching callback. */
fun View.changeVisibility(onHide: () -> Unit, onShow: () -> Unit) {
    // INVISIBLE counts as hidden and becomes visible.
    if (visibility == View.VISIBLE) {
        visibility = View.GONE
        onHide()
    } else {
        visibility = View.VISIBLE
        onShow()
    }
}

/**
 * A click toggles the button's selection (selected: the add-on goes into the cart), reports it
 * and runs [onClick].
 */
fun Button.buttonClickListener(
    addon: Any,
    passengerId: String,
    bookingReferenceNumber: com.peltatia.android.model.OrderNumber?,
    searchQuery: String?,
    onClick: (View) -> Unit
) = setOnClickListener {
    // Flipped first, so the logged event and onClick see the new state.
    it.isSelected = !it.isSelected
    logEvent(
        if (it.isSelected) "add_to_cart" else "remove_from_cart",
        "addon" to addon, "passenger_id" to passengerId,
        "order_number" to bookingReferenceNumber?.value, "search_query" to searchQuery
    )
    onClick(it)
}

fun Snackbar.setDurationLong() {
    duration = Snackbar.LENGTH_LONG
}

/**
 * length takes Snackbar.LENGTH_SHORT, LENGTH_LONG or LENGTH_INDEFINITE, or a time in ms.
 */
fun View.snackBar(text: String, actionText: String, length: Int, action: () -> Unit) =
    Snackbar.make(this, text, length).setAction(actionText) { action() }.show()

fun Activity.snackBar(view: View, text: String, actionText: String, length: Int, action: () -> Unit) =
    view.snackBar(text, actionText, length, action)
