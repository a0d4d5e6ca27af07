/*
 * Callback through which history loading delivers loaded elements and their direction.
 */
package com.daldario.cloud.ui.structure.history

import com.daldario.cloud.ui.structure.elements.StorableChatElement

interface HistoryCallback {
    fun onReady(from: Int, direction: Int, history: List<StorableChatElement>)

}
