/*
 * Send-control visuals, with every field initialised from the given Context's resources and open
 * to reassignment.
 */
package com.daldario.cloud.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.configuration.StyleConfig

class SendUIConfig(context: Context) {
    // Images
    var sendImage: Drawable? = ContextCompat.getDrawable(context, R.drawable.send_2_selector)

    // Texts
    var textStyle = StyleConfig(color = ContextCompat.getColor(context, R.color.send_text))
    /**
     * altHint and sendText both read R.string.send, so they start out identical.
     */
    var altHint = context.getString(R.string.send)
    var sendText = context.getString(R.string.send)
    var sendContentDescription = context.getString(R.string.send_cd)
}
