/*
 * Marks a view holder that ChatElementView.setElementController gives a UIElementController to.
 */
package com.daldario.cloud.ui.views.chatelement

import com.daldario.cloud.core.utils.ViewHolder
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

interface ElementControlledViewHolder : ViewHolder {
    var elementController: UIElementController?
}
