package com.daldario.cloud.ui.adapter

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daldario.cloud.core.utils.data.DataManager
import com.daldario.cloud.core.utils.px
import com.daldario.cloud.core.utils.network.HttpRequest
import com.daldario.cloud.ui.utils.clearCompoundDrawables


abstract class OptionBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Long presses are consumed only on API 30 and above.
     */
    init {
        // On API 30+, consume long presses on the first child view, or on the item view itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (itemView as? ViewGroup)?.getChildAt(0)?.let {
                clearLongPress(it)
            } ?: run {
                clearLongPress(itemView)
            }
        }
    }

    /**
     * Consumes long clicks on the [view] and resets its pressed state.
     */
    private fun clearLongPress(view: View?) {
        // Returning true consumes the long click, and clearing the pressed state removes the
        // highlight it left.
        view?.setOnLongClickListener {
            view.isPressed = false
            return@setOnLongClickListener true
        }
    }

    /**
     * Shows the option icon.
     *
     * If [iconUrl] is not null, the image is downloaded and its bitmap is shown; if the download
     * brings no image, the icon from [getDrawableFun] is used instead.
     * If [iconUrl] is null or the download can't be started, the icon from [getDrawableFun] is shown, if any.
     *
     * @param getDrawableFun The [Function2]<[Context], [Int], [Drawable]?> to get the icon drawable.
     * @param channelType The value passed to [getDrawableFun].
     * @param iconUrl The URL of the icon image.
     * @param container The view the icon is shown on.
     */
    protected fun applyOptionIcon(
        getDrawableFun: Function2<Context, Int, Drawable?>? = null,
        channelType: Int,
        iconUrl: String?,
        container: TextView
    ) {
        // A non-null result means the download started and the callback sets the icon; a null
        // result falls through to the fallback drawable below.
        if (iconUrl != null &&
            DataManager.instance.downloadImage(
                HttpRequest(iconUrl, iconUrl, isCacheable = true)
            ) { response ->
                response?.data?.let {
                    setOptionIcon(drawable = BitmapDrawable(itemView.resources, it), container = container)
                } ?: run {
                    // The error is logged only when the response has one; the fallback icon is
                    // tried either way.
                    if (response?.error != null) Log.e("Channeling", "image download error")
                    getDrawableFun?.invoke(itemView.context, channelType)?.let {
                        setOptionIcon(drawable = it, container = container)
                    }
                }
            } != null
        ) {
            return
        }
        getDrawableFun?.invoke(itemView.context, channelType)?.let {
            setOptionIcon(drawable = it, container = container)
        }
    }

    private fun setOptionIcon(drawable: Drawable, container: TextView) {
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to a square
        // 30.px on each side.
        drawable.setBounds(0, 0, 30.px, 30.px)
        container.setCompoundDrawables(drawable, null, null, null)
        // The icon may arrive from the download callback after layout, so a new layout pass is
        // requested.
        itemView.requestLayout()
    }

    /**
     * Accepts a null view, so subclasses can clear views that may be absent.
     */
    protected fun TextView?.clear() {
        this?.let {
            it.text = ""
            it.clearCompoundDrawables()
        }
    }

    abstract fun clear()
}
