/*
 * Presents a product by delegating to the new version, while diffing name and details against the
 * old version. It is newly added when there is no old version.
 */
package com.peltatia.android.screen

import android.content.Context
import com.peltatia.android.model.IProduct

class ProductDiff(
    new: IProduct,
    old: IProduct?,
    context: Context?
) : BaseDiff<IProduct>(new, old, context), IProduct by new {

    override val name: CharSequence get() = diff { name }
    override val details: CharSequence get() = diff { details }

    override val isNewlyAdded: Boolean get() = old == null
}
