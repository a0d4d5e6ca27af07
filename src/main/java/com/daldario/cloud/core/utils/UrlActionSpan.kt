package com.daldario.cloud.core.utils

import android.text.style.URLSpan
import android.view.View

/**
 * URL span whose click passes the URL to onURLClicked when it is set and otherwise uses the
 * default URLSpan click.
 */
class UrlActionSpan(url : String) : URLSpan(url), URLActionListener {

    override var onURLClicked : ((String)->Unit)? = null

    override fun onClick(widget: View) {
        onURLClicked?.invoke(url) ?: super.onClick(widget)
    }
}
