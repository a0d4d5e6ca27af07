/*
 * An offline banner whose state property drives its visibility; Hidden maps to GONE, so the banner
 * takes no layout space.
 */
package com.peltatia.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.peltatia.android.R
import com.peltatia.android.databinding.NoConnectivityViewBinding

enum class VisibilityState { Hidden, Visible }

/** The banner shown while the device is offline. */
class NoConnectivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = NoConnectivityViewBinding.inflate(LayoutInflater.from(context), this, true)

    var state: VisibilityState = VisibilityState.Hidden
        set(value) {
            field = value
            visibility = if (value == VisibilityState.Visible) VISIBLE else GONE
        }

    init {
        binding.title.setText(R.string.no_connectivity_title)
        binding.subtitle.setText(R.string.no_connectivity_subtitle)
        // The property initializer does not run the setter, so the state is assigned again here to
        // apply GONE at creation.
        state = VisibilityState.Hidden
    }
}
