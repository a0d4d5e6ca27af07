/*
 * Fills one recycled list row from an ExtraProductItem, showing its icon and title and making the
 * card report its product type to the supplied callback.
 */
package com.peltatia.android.screen.booking

import androidx.recyclerview.widget.RecyclerView

import com.peltatia.android.databinding.ExtraServiceItemBinding
import com.peltatia.android.model.ExtraProductItem
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType

class ExtraServiceViewHolder(private val binding: ExtraServiceItemBinding, private val interaction: (AncillaryStoreProductType) -> Unit) :
    RecyclerView.ViewHolder(binding.root){
    fun bind(product: ExtraProductItem) {
        // Setting the listener on every bind replaces the old one, so a reused row reports its
        // current product.
        binding.extraProductCard.setOnClickListener(
            {
                interaction(product.productType)
            }
        )
        binding.extraProductIcon.setImageResource(product.icon)
        // The title text is resolved against the view's own context.
        binding.extraProductTitle.text = product.text.asString(binding.extraProductTitle.context)
    }
}
