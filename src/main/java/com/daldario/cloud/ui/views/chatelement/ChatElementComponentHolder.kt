/*
 * Contract for chat element views. Implementers must handle margins and alignment, while the
 * element controller and quick-options adapter hooks default to doing nothing.
 */
package com.daldario.cloud.ui.views.chatelement

import com.daldario.cloud.core.utils.ViewHolder
import com.daldario.cloud.ui.adapter.QuickOptionsAdapter
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

interface ChatElementComponentHolder: ViewHolder{

    /**
     * The default ignores the adapter and returns null.
     */
    fun setQuickOptionsAdapter(adapter: QuickOptionsAdapter): Any? = null
    fun setMargins(left: Int, top: Int, right: Int, bottom: Int)
    fun setComponentAlignment(alignment: Int)
    fun setElementController(elementController: UIElementController) {

    }
}
