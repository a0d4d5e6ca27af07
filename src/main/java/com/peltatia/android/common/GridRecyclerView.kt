/*
 * Gives each child of a grid-laid-out list its row and column, so a grid layout animation can
 * stagger the items by position; without a grid layout manager or an adapter, the default
 * parameters are used.
 */
package com.peltatia.android.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView whose grid items take a grid layout animation (row and column of each item). */
class GridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun attachLayoutAnimationParameters(child: View?, params: ViewGroup.LayoutParams, index: Int, count: Int) {
        val grid = layoutManager as? GridLayoutManager
        if (adapter == null || grid == null) return super.attachLayoutAnimationParameters(child, params, index, count)
        // Reuses the parameters already on the child, otherwise attaches new ones.
        val animation = params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters
            ?: GridLayoutAnimationController.AnimationParameters().also { params.layoutAnimationParameters = it }
        val columns = grid.spanCount
        animation.count = count
        animation.index = index
        animation.columnsCount = columns
        // Rows round up: 10 items in 3 columns make (10 + 2) / 3 = 4 rows, the last holding one
        // item.
        animation.rowsCount = (count + columns - 1) / columns
        animation.column = index % columns
        animation.row = index / columns
    }
}
