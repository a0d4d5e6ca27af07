package com.daldario.cloud.ui.views.chatelement

import com.daldario.cloud.ui.adapter.QuickOptionsAdapter

interface ElementOptionsHandler {
    /**
     * The default is a no-op, so implementers may ignore the adapter.
     */
    fun setOptionsAdapter(adapter: QuickOptionsAdapter) {
        // Do nothing by default for interface
    }
}
