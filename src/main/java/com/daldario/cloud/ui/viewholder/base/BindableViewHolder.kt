package com.daldario.cloud.ui.viewholder.base

/**
 * A view holder that binds its own data and clears it before the view is reused.
 */
interface BindableViewHolder {
    fun bind()
    /**
     * Drops the bound data; bind may follow for a new item.
     */
    fun clear()
}
