/*
 * Reuses BaseBubbleContentView with the views of extended_bubble_content_view. The text sits in
 * its own container with a separate background, and the inner bubble takes the bubble background,
 * padding and attachments. The readmore methods style a single text view, and updateReadmore
 * passes this view and the message model to the provider's customize function.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.daldario.cloud.ui.databinding.ExtendedBubbleContentViewBinding
import com.daldario.cloud.ui.structure.configuration.ReadmoreUIProvider
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.utils.setStyleConfig
import com.daldario.cloud.ui.views.adapters.ReadmoreAdapter

/**
 * The bubble of an incoming message (layout extended_bubble_content_view): beside the avatar, the bubble holds an
 * attachment, the text (on its own background), a "read more" control and the options of the message.
 */
class ExtendedBubbleContentView @JvmOverloads constructor(
    context: Context,
    adaptSelectableText: Boolean = true
) : BaseBubbleContentView(context, adaptSelectableText), ExtendedBubbleContentAdapter, ReadmoreAdapter {

    private val binding = ExtendedBubbleContentViewBinding.inflate(LayoutInflater.from(context), this)
    override val textView = binding.ceExBubbleContentText
    /**
     * This container differs from textView, so hideText hides the text's background as well as the
     * text.
     */
    override val textContainer: View get() = binding.ceExBubbleContainer
    override val bubble: ViewGroup get() = binding.ceExBubbleContainer2
    override val avatarView: ImageView get() = binding.ceExBubbleContentIcon
    /**
     * Index 0 of the inner bubble places the attachment before the other children, including the
     * text container.
     */
    override val attachments = BubbleAttachments(binding.ceExBubbleContainer2, 0)
    private val readmore = binding.ceExBubbleReadmoreText

    override val optionsContainer: ViewGroup
        get() = binding.ceExBubbleInnerOptions

    override fun setTextBackground(background: Drawable?) {
        binding.ceExBubbleContainer.background = background
    }

    override fun enableReadmore(visible: Boolean, onPressed: (() -> Unit)?) {
        readmore.visibility = if (visible) View.VISIBLE else View.GONE
        // A null onPressed sets a null listener, so a control made visible without a handler does
        // nothing when tapped.
        readmore.setOnClickListener(onPressed?.let { View.OnClickListener { onPressed() } })
    }

    override fun updateReadmore(uiConfigurations: ReadmoreUIProvider?, model: IncomingElementModel?) {
        // With no provider, or a null customize, the readmore control keeps its current look.
        uiConfigurations?.customize?.invoke(this, model)
    }

    override fun setReadmoreDrawable(leftDrawable: Drawable?, topDrawable: Drawable?, rightDrawable: Drawable?, bottomDrawable: Drawable?) =
        readmore.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable)

    override fun setReadmoreDrawablePadding(padding: Int) {
        readmore.compoundDrawablePadding = padding
    }

    override fun setReadmoreMargin(left: Int, top: Int, right: Int, bottom: Int) {
        (readmore.layoutParams as? MarginLayoutParams)?.setMargins(left, top, right, bottom)
    }

    override fun setReadmoreStyle(styleConfig: StyleConfig) = readmore.setStyleConfig(styleConfig)

    override fun setReadmoreBackground(background: Drawable?) {
        readmore.background = background
    }

    override fun setReadmoreImageOnly() {
        // Empty text leaves only the compound drawables visible.
        readmore.text = ""
    }

    override fun alignReadmore(alignment: Int) {
        readmore.gravity = alignment
    }

    override fun clear() {
        super<BaseBubbleContentView>.clear()
        // Hides the readmore control so a reused bubble does not show it for the next message.
        enableReadmore(false)
    }
}
