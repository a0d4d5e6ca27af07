/*
 * Legend holder for header rows; it adds no views of its own, only a separate holder type.
 */
package com.peltatia.android.screen

import android.view.View

class LegendViewHolderHeader(view: View) : LegendViewHolder(view) {
}
