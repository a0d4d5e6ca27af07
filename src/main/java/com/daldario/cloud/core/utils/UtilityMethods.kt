/*
 * Top-level Kotlin extensions and helpers that cover keyboard hiding with an accessibility event,
 * toast and snackbar display, view-tree search and inflation, bitmap compositing, density and
 * colour conversion, calendar-day arithmetic, resource lookup by name, nullable Parcel encoding,
 * main-thread dispatch and reflective field reads. The functions keep no shared state. A few build
 * on each other: every name-based resource lookup goes through getResourceIdentifier and
 * toResourceNameNType, getDaysBetween relies on getDayStart, and both view searches walk the tree
 * through children(). Values written with writeNullable must be read back with readNullable in the
 * same order.
 */
package com.daldario.cloud.core.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.Parcel
import android.text.Spanned
import android.text.SpannedString
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.Reference
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hides the soft keyboard using the given view's window token, or the activity's decor view token
 * when no view is given. It then announces that accessibility focus was cleared; a null context
 * makes the whole call a no-op.
 */
fun Context?.hideKeyboard(view: View?) {
    val inputManager = this?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputManager?.hideSoftInputFromWindow((view?.windowToken) ?: (this as? Activity)?.window?.decorView?.windowToken, 0)
    if (this != null) this.sendAccessibilityEvent(
            this.obtainAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED
            )
    )
}

/**
 * Builds an event stamped with this context's package and the event object's own runtime class
 * name; text is added only when eventText is non-null.
 */
fun Context.obtainAccessibilityEvent(eventType: Int, eventText: String? = null): AccessibilityEvent =
        AccessibilityEvent.obtain().also { event ->
            event.eventType = eventType
            event.className = event.javaClass.name
            event.packageName = packageName
            eventText?.let { event.text.add(it) }
        }

fun Context.sendAccessibilityEvent(event: AccessibilityEvent) {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // The event is dropped when accessibility is off, so callers need not check first.
    if (accessibilityManager.isEnabled) accessibilityManager.sendAccessibilityEvent(event)
}


/**
 * A null context, resources or configuration compares unequal and yields false.
 */
fun Context?.isPortraitMode() = this?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

@JvmOverloads
fun toast(context: Context, string: String, timeout: Int = Toast.LENGTH_LONG, background: Drawable? = null) {
    val toastMessage = Toast.makeText(context, string, timeout)
    background?.let {
        // The toast's view can be null, and then the background is silently skipped.
        val view = toastMessage.view
        view?.background = background
    }
    toastMessage.show()
}

@JvmOverloads
fun View.snack(
        text: String,
        timeout: Int = Snackbar.LENGTH_LONG,
        anchorId: Int = -1,
        anchorGravity: Int = Gravity.CENTER,
        margins: IntArray = intArrayOf(),
        backgroundColor: Int = -1,
        disableSwipes: Boolean = true,
): Snackbar {
    val snackbar = Snackbar.make(this, text, timeout)
    when (val layoutParams = snackbar.view.layoutParams) {
        is CoordinatorLayout.LayoutParams -> {
            // Anchoring applies only when the snackbar sits in a CoordinatorLayout and an anchor
            // id other than the -1 default is given.
            if (anchorId != -1) {
                layoutParams.anchorId = anchorId
                layoutParams.anchorGravity = anchorGravity
            }
        }
        else -> (snackbar.view.layoutParams as? FrameLayout.LayoutParams)?.apply {
            // Outside a CoordinatorLayout the snackbar is pinned to the bottom and wraps its
            // content height.
            gravity = Gravity.BOTTOM
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
    // Only used with at least four values, read as left, top, right, bottom. They are applied to
    // the snackbar's layout params, not this view's, and set again so the snackbar keeps them when shown.
    if (margins.size >= 4) (snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply { setMargins(margins[0], margins[1], margins[2], margins[3]) }?.let { snackbar.view.layoutParams = it }
    // -1 means keep the default background; opaque white is also -1 as an Int, so passing it
    // leaves the default too.
    if (backgroundColor != -1) snackbar.view.setBackgroundColor(backgroundColor)
    snackbar.view.apply {
        val viewForDisableSwipes = this
        // The behavior is cleared lazily on the first pre-draw, after show() below has attached
        // the view. The listener removes itself so it runs once, and returning true lets that
        // frame draw.
        if (disableSwipes) viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                val lp = (viewForDisableSwipes.layoutParams as? CoordinatorLayout.LayoutParams)
                lp?.behavior = null
                return true
            }
        })
    }
    snackbar.show()
    return snackbar
}

/**
 * Extension methods to inflate layout from a given resource id
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false) =
        inflate(layoutRes, this, attachToRoot)

/**
 * The ViewGroup overload passes itself as root, so inflated params come from this parent even when
 * attachToRoot is false.
 */
fun View.inflate(@LayoutRes layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean = false): View =
        LayoutInflater.from(context).inflate(layoutRes, root, attachToRoot)

@JvmOverloads
fun View.visibility(visible: Boolean, hideState: Int = View.GONE) {
    // hideState lets callers pick INVISIBLE to keep the layout space; GONE is the default.
    visibility = if (visible) View.VISIBLE else hideState
}

/**
 * Pre-order depth-first search: this view is checked first, then children in index order, and the
 * first match found is returned.
 */
fun <T : View?> View.findOptionalIncSelf(id: Int): T? =
        when {
            this.id == id -> this as? T
            this !is ViewGroup -> null
            else -> this.children().firstNotNullOfOrNull { it.findOptionalIncSelf<T>(id) } as? T
        }

/**
 * Same pre-order walk as findOptionalIncSelf, but it matches on Class.isInstance, so subclasses of
 * type also match.
 */
fun <T : View?> View.findFirstOfType(type: Class<T>): T? =
        when {
            type.isInstance(this) -> this as? T
            this !is ViewGroup -> null
            else -> this.children().firstNotNullOfOrNull { it.findFirstOfType(type) } as? T
        }

/**
 * A null drawable returns backBpm itself, not a copy. Otherwise the back image is painted with
 * 24-pixel rounded corners and the drawable is centred on top at its intrinsic size. For example,
 * a 200x100 back and a 48x48 drawable give left 76 and top 26.
 */
fun bitmapOverlay(backBpm: Bitmap, frontBpm: Drawable?): Bitmap =
         frontBpm?.let {
            val bmResult = Bitmap.createBitmap(backBpm.width, backBpm.height, backBpm.config)
            val bmOverlay = Bitmap.createBitmap(
                frontBpm.intrinsicWidth,
                frontBpm.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bmOverlay)
            frontBpm.setBounds(0, 0, frontBpm.intrinsicWidth, frontBpm.intrinsicHeight)
            frontBpm.draw(canvas)
            val canvas2 = Canvas(bmResult)
            val left = (canvas2.width - bmOverlay.width) / 2.0f
            val top = (canvas2.height - bmOverlay.height) / 2.0f
            val imageShader = BitmapShader(backBpm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val paint = Paint().apply { isAntiAlias = true; shader = imageShader }
            // The shader fills only the rounded rect, so the corners of the fresh result bitmap
            // stay transparent.
            canvas2?.drawRoundRect(RectF(0.0f, 0.0f, bmResult.width.toFloat(), bmResult.height.toFloat()), 24.0f, 24.0f, paint)
            canvas2.drawBitmap(bmOverlay, left, top, null)
            bmResult
        } ?: backBpm


/**
 * Utils for changing density dpi values
 */
val Int.dp: Int get() =  (this / Resources.getSystem().displayMetrics.density).toInt()
/**
 * Multiplies by the system display density and truncates; at density 2.75, 10.px is 27 (from
 * 27.5).
 */
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Will return [Int] color from String hex value [String]
 */
val String.intColor: Int
    get() =  Color.parseColor(this)

/**
 * Will return contrast color [Int]
 */
val Int.contrastColor: Int
    get() =  (Color.red(this) * 0.299 + (Color.green(this) * 0.587 + Color.blue(this) * 0.114))
      .let { if (it > 127) -0xc1c1c2 else  -0x010102 }

/**
 * Color.parseColor throws IllegalArgumentException for malformed input. The contrast value is a
 * negative Int, so toHexString prints eight hex digits with alpha first.
 */
val String.contrastHexColor: String
    get() = "#${Integer.toHexString(intColor.contrastColor)}"

fun <T> T.weakRef() = WeakReference(this)
fun <T> T.softRef() = SoftReference(this)

/**
 * The contract tells the compiler block runs at most once, so callers may assign a val inside it.
 */
@OptIn(ExperimentalContracts::class)
inline fun Any?.ifNotNull(block: () -> Unit) {
    contract {
        callsInPlace(block, InvocationKind.AT_MOST_ONCE)
    }
    if (this != null) block()
}

fun String.toSpanned(): Spanned {
   return this.run {  SpannedString(this) }
}
fun String.endsWithNewLine(): Boolean = endsWith(SystemLineSeparator)

/**
 * createFromAsset throws a RuntimeException for a missing or unreadable asset; that case falls
 * back to the default typeface instead of propagating.
 */
fun Context.getTypeface(fontPath: String): Typeface =
        try {
            Typeface.createFromAsset(assets, fontPath)
        } catch (e: RuntimeException) {
            Typeface.DEFAULT
        }

/**
 * The receiver is epoch milliseconds. A new formatter is built per call, and an invalid pattern
 * throws IllegalArgumentException.
 */
fun Long.toDateFormat(pattern: String, locale: Locale = Locale.getDefault()): String =
        SimpleDateFormat(pattern, locale).format(this)

/**
 * Example: 23:00 on the 1st and 01:00 on the 3rd are two hours more than a day apart, but both
 * snap to midnight and give 2.
 */
fun getDaysBetween(newerTime: Long, olderTime: Long): Long {
    // Both times are moved to the start of their day first, so the hour of day does not matter.
    // The difference is rounded to whole days, so a 23- or 25-hour day still counts as one.
    return Math.round((getDayStart(newerTime) - getDayStart(olderTime)) / TimeUnit.DAYS.toMillis(1).toDouble())
}
/**
 * Compares year and day-of-year in the default time zone, so the same instant can count as a
 * different day under another zone.
 */
fun isSameDay(date1: Long, date2: Long): Boolean {
    val d1 = Calendar.getInstance()
    val d2 = Calendar.getInstance()
    d1.timeInMillis = date1
    d2.timeInMillis = date2
    return d1[Calendar.YEAR] == d2[Calendar.YEAR] &&
            d1[Calendar.DAY_OF_YEAR] == d2[Calendar.DAY_OF_YEAR]
}
/**
 * Midnight is taken in the device's default time zone.
 */
fun getDayStart(dateTime: Long): Long {
    val newerDate = Calendar.getInstance()
    newerDate.timeInMillis = dateTime
    newerDate[Calendar.HOUR_OF_DAY] = 0
    newerDate[Calendar.MINUTE] = 0
    newerDate[Calendar.SECOND] = 0
    newerDate[Calendar.MILLISECOND] = 0
    return newerDate.timeInMillis
}

/**
 * Splits on dots, skips the first segment, uses the second as type and rejoins the rest as name.
 * "R.string.app_name" gives ("app_name", "string"), "R.drawable.ic.a" gives ("ic.a", "drawable"),
 * and fewer than three segments give null.
 */
fun String.toResourceNameNType(): Pair<String, String>? =
    split(".").let {
        if (it.size < 3) null else it.subList(2, it.size).joinToString(".") to it[1]
    }

/**
 * Null when the name does not resolve; for a resource that is not a string the TypedValue's string
 * may also be null.
 */
fun Context.getStringResource(resourceName: String) = getResource(this, resourceName)?.string

fun Context.getStringResource(resourceName: String, vararg formatArgs: String): String? {
    val id = getResourceIdentifier(this, resourceName)
    // 0 is the not-found id from getResourceIdentifier, so an unknown name returns null instead of
    // throwing.
    return if (id == 0) null else resources.getString(id, *formatArgs)
}

/**
 * Returns Int?, with null for a missing colour so callers must pick their own fallback.
 */
fun Context.getColorResource(resId: Int) = try {
    ContextCompat.getColor(this, resId)
} catch (e: Resources.NotFoundException) {
    Log.e("utilityMethods", "!!! Context.getColorResource: color resource not found")
    null
}

fun Context.getDrawableResource(resId: Int) = try {
    ContextCompat.getDrawable(this, resId)
} catch (e: Resources.NotFoundException) {
    Log.e("utilityMethods", "!!! Context.getDrawableResource: drawable resource not found")
    null
}

/**
 * A null name, an unparsable name or an unknown resource all yield null.
 */
fun Context.getDrawableResource(resourceName: String?) = resourceName?.let {
    val resId = getResourceIdentifier(this, resourceName)
    if (resId != 0) getDrawableResource(resId) else null
}

fun getResource(context: Context, resourceName: String): TypedValue? {
    val resId = getResourceIdentifier(context, resourceName)
    return if (resId != 0) {
        val outValue = TypedValue()
        // Passing true resolves references, so an alias resource yields its final value.
        context.resources.getValue(resId, outValue, true)
        outValue
    } else null
}

/**
 * Returns 0 both when the name cannot be parsed and when getIdentifier finds nothing, matching its
 * not-found value.
 */
fun getResourceIdentifier(context: Context, resourceName: String) = resourceName.toResourceNameNType()?.let {
    context.resources.getIdentifier(it.first, it.second, context.packageName)
} ?: 0

/**
 * Extension methods for [Parcel]
 */
fun Parcel.readSafeString(): String = readString().orEmpty()

/**
 * Reads the presence flag written by writeNullable; any non-zero flag invokes reader, so the read
 * must happen at the same position as the write.
 */
inline fun <T> Parcel.readNullable(reader: (Parcel) -> T): T? =
    if (readInt() != 0) {
        reader(this)
    } else {
        null
    }

/**
 * Writes 1 and then the payload, or only 0 for null; readNullable relies on this layout.
 */
inline fun <T: Any> Parcel.writeNullable(value: T?, writer: Parcel.(T) -> Unit) {
    if (value != null) {
        writeInt(1)
        writer(value)
    } else {
        writeInt(0)
    }
}

/*
launch ui when allow to run
 */
fun <T> T.runMain(
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        coroutineScope: CoroutineScope? = null,
        run: (T) -> Unit
) {
    // On the main thread run executes synchronously, ignoring dispatcher and coroutineScope.
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        run(this)
        return
    }
    (coroutineScope ?: CoroutineScope(dispatcher)).launch {
        withContext(dispatcher) {
            run(this@runMain)
        }
    }
}

/**
 * Searches declared fields up the superclass chain and returns null once the chain ends without a
 * match.
 */
private fun getPropertyField(name : String, c : Class<*>) : Field? {
    return try {
        c.getDeclaredField(name);
    } catch (e : NoSuchFieldException) {
        c.superclass?.let { getPropertyField(name, it) }
    }
}

fun <T> Any.getProperty(property: String) : T? {
    // Makes the field accessible so private fields can be read; a value of the wrong type becomes
    // null through the safe cast.
    return getPropertyField(property, javaClass)?.apply { isAccessible = true }?.get(this) as? T
}

/**
 * Returns a snapshot of the children at call time; later additions or removals are not reflected.
 */
fun View.children(): List<View> = when (this) {
    !is ViewGroup -> emptyList()
    else -> (0 until childCount).map { this.getChildAt(it) }.toList()
}

/**
 * A null map, a missing key and a key mapped to null all yield defValue.
 */
fun <K, V> Map<K, V>?.getValueOrDefault(key: K, defValue: V) = this?.get(key) ?: defValue

fun <T> List<T>.activateForEach(action: T.() -> Unit) = forEach(action)

/**
 * Only fields declared on the runtime class are listed, not inherited ones. Fields x=1 and y="a"
 * give "x: 1 , y: a ". Any failure is printed and yields an empty string.
 */
fun <T: Any> T.stringFields(): String {
    return try {
        javaClass.declaredFields.joinToString(transform = { it.run {
            isAccessible = true
            "$name: ${get(this@stringFields)} "
        } })
    } catch (e: Throwable) {
        e.printStackTrace()
        ""
    }
}

/**
 * Null becomes an empty string; otherwise at most max characters are kept.
 */
fun String?.log(max: Int = 200): String {
    return this?.take(max) ?: ""
}

/**
 * Inside, get() resolves to Reference's member method, which wins over this extension, so the call
 * does not recurse.
 */
fun <T> Reference<T>?.get() = this?.get()

@OptIn(ExperimentalContracts::class)
inline infix fun <T: Any> T?.jApply(block: T.() -> Unit): T? {
    // Lets callers smart-cast the receiver to non-null whenever the result is non-null.
    contract { returnsNotNull() implies (this@jApply != null) }
    return this?.apply { block() }
}

/**
 * The default SupervisorJob is created per call, so each scope is independent and a failing child
 * does not cancel its siblings.
 */
fun IOScope(job: Job = SupervisorJob(), dispatcher: CoroutineDispatcher = Dispatchers.IO): CoroutineScope {
    return CoroutineScope(job + dispatcher)
}

@Deprecated("Can throw java.lang.ClassCastException. Use checked cast or smart cast directly instead.")
inline fun <T> Any?.getAs(): T? = this as? T
