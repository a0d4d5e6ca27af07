/*
 * Helpers that style text views, place and animate drawables, wire link taps to callbacks, look up
 * activity-scoped ViewModels and format file sizes. Styling and link handling both take a primary
 * source and fall back or delegate: style fields fall back to a default config, and touch events
 * fall back to the stock link movement method. Link handling comes in two forms: linkUrlAction
 * installs the callback on each UrlActionSpan, while getCustomizeLinkMovementMethod finds the
 * URLSpan under a touch through getClickedUrl. The remaining helpers stand alone and share no
 * state.
 */
@file:JvmName("UItilityKt")

package com.daldario.cloud.ui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.text.Spanned
import android.text.format.Formatter
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.daldario.cloud.core.utils.UrlActionSpan
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.views.adapters.NoneColor
import com.daldario.cloud.ui.views.adapters.NoneSize

import java.util.Locale

/**
 * For each of size, color and font, the default is read only when the primary field is null. A
 * primary size equal to NoneSize or a color equal to NoneColor sets nothing and also blocks the
 * default, because the let block still returns Unit and the elvis never runs.
 */
internal fun TextView.setStyleConfig(styleConfig: StyleConfig, defaultStyle: StyleConfig = StyleConfig.empty()) {
    styleConfig.size?.let {
        // Sizes are applied in scaled pixels, so a size of 14 follows the user's font scale.
        if(it != NoneSize) this.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
    } ?: defaultStyle.size?.let {
        if(it != NoneSize) this.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
    }
    styleConfig.color?.let {
        if(it != NoneColor) this.setTextColor(it)
    } ?: defaultStyle.color?.let {
        if(it != NoneColor) this.setTextColor(it)
    }
    styleConfig.font?.let {
        this.typeface = it
    } ?: defaultStyle.font?.let {
        this.typeface = it
    }
}

/**
 * drawablePosition indexes the left, top, right, bottom order of setCompoundDrawables, so it must
 * be 0 to 3 or the array store throws. The other three slots are set to null, so any drawables
 * already there are removed. setCompoundDrawables uses the drawable's existing bounds, so the
 * caller sets them first.
 */
internal fun TextView.placeDrawable(drawable: Drawable?, drawablePosition: Int) {
    val drawables = arrayOfNulls<Drawable>(4)
    drawables[drawablePosition] = drawable
    this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
}

/**
 * A null receiver does nothing. The padding is reset as well, so no gap is left where the
 * drawables were.
 */
internal fun TextView?.clearCompoundDrawables() {
    this?.apply {
        compoundDrawablePadding = 0
        setCompoundDrawables(null, null, null, null)
    }
}

/**
 * Returns null when activity is null. Otherwise the ViewModel is scoped to the activity, so
 * callers using the same activity and class get one shared instance.
 */
internal fun <T : ViewModel> getViewModel(activity: FragmentActivity?, classType: Class<T>):
        T? = activity?.run { ViewModelProviders.of(this).get(classType) }

/**
 * Resolves through the fragment's host activity rather than the fragment, so the ViewModel is
 * shared with the activity and its other fragments, and is null while the fragment is detached.
 */
internal fun <T : ViewModel> getViewModel(fragment: Fragment, classType: Class<T>):
        T? = getViewModel(fragment.activity, classType)

// ConstraintSet.END
internal val ConstraintEndCompat = 7
// ConstraintSet.START
internal val ConstraintStartCompat = 6

internal fun View.removeViewFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * Starts or stops the frame, platform vector and compat vector animation types. Any other type, or
 * null, is ignored.
 */
internal fun Drawable?.animate(start: Boolean) {
    when (this) {
        is AnimationDrawable -> {
            if (start) this.start() else this.stop()
        }
        is AnimatedVectorDrawable -> {
            if (start) this.start() else this.stop()
        }
        is AnimatedVectorDrawableCompat -> {
            if (start) this.start() else this.stop()
        }
        is StateListDrawable -> {
            // Recurses into the drawable currently shown for the state, so a selector wrapping an
            // animation is still controlled.
            this.current.animate(start)
        }
    }
}

/**
 * Installs the callback on every UrlActionSpan in the whole text and returns how many there were,
 * for example 2 for two links. A null callback still replaces each handler, with one that does
 * nothing.
 */
fun Spanned.linkUrlAction(onLinkPress: ((url: String) -> Unit)?): Int {
    return getSpans(0, length, UrlActionSpan::class.java).map {
        it.onURLClicked = { url -> onLinkPress?.invoke(url) }
    }.size
}

/**
 * Searches the whole text and reports whether any URLSpan exists.
 */
fun containURLs(spannable: Spannable): Boolean {
    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java).toList()
    return spans.isNotEmpty()
}

fun getCustomizeLinkMovementMethod(onLinkPress: ((url: String) -> Unit)?): LinkMovementMethod {
    return object : LinkMovementMethod() {
        /**
         * On ACTION_UP over a URLSpan, the URL goes to onLinkPress and the event is consumed, so
         * the superclass's own span click handling is skipped for that tap. This happens even when
         * the callback is null. Other events, and taps off a link, fall through to the default
         * behaviour.
         */
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                val url = getClickedUrl(widget, buffer, event)
                if (url != null) {
                    onLinkPress?.invoke(url)
                    return true
                }
            }
            return super.onTouchEvent(widget, buffer, event)
        }
    }
}

private fun getClickedUrl(widget: TextView, buffer: Spannable, event: MotionEvent): String? {
    // Converts the view-relative touch point into layout coordinates by removing padding and
    // adding scroll. For example, x 120 with padding 20 and scrollX 0 gives 100.
    val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
    val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
    val layout = widget.layout
    val line = layout.getLineForVertical(y)
    val offset = layout.getOffsetForHorizontal(line, x.toFloat())
    val spans = buffer.getSpans(offset, offset, URLSpan::class.java)
    // When spans overlap at the touched character, the first one returned is used.
    return spans.firstOrNull()?.url
}

/**
 * Produces a locale-aware size string with units, such as "1.5 MB", using the context's locale.
 */
internal fun fileSizeToString(context: Context, fileSize: Long): String {
    return Formatter.formatFileSize(context, fileSize)
}

/**
 * Reads the system resources, so this is the device's first configured locale, independent of any
 * locale override in the app's own resources.
 */
internal val deviceLanguage: Locale get() = Resources.getSystem().configuration.locales.get(0)
