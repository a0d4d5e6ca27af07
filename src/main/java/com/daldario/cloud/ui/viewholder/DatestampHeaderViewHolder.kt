/*
 * Shows a date separator row by formatting the element's timestamp with the controller's datestamp
 * format factory into the date_separator TextView. getText reads the shown text back from that
 * same view.
 */
package com.daldario.cloud.ui.viewholder

import android.view.View
import android.widget.TextView

import com.daldario.cloud.core.utils.findOptionalIncSelf
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

class DatestampHeaderViewHolder(
    itemView: View?,
    controller: UIElementController
) : ChatElementViewHolder(itemView, controller) {

    override fun bind(element: ChatElement, position: Int, lastUnremovablePosition: Int) {
        // When the lookup returns null, bind does nothing and getText returns null.
        itemView.findOptionalIncSelf<TextView>(R.id.date_separator)?.apply {
            text = controller.getDatestampFormatFactory().formatDate(element.timestamp())
        }
    }

    fun getText(): CharSequence? = itemView.findOptionalIncSelf<TextView>(R.id.date_separator)?.text

}
