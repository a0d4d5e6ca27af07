package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.ui.databinding.ExtendedBubbleContentViewBinding
import com.daldario.cloud.ui.structure.configuration.ReadmoreUIProvider
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.utils.getCustomizeLinkMovementMethod
import com.daldario.cloud.ui.utils.linkUrlAction
import com.daldario.cloud.ui.utils.setStyleConfig
import com.daldario.cloud.ui.views.StatusIconConfig
import com.daldario.cloud.ui.views.adapters.ReadmoreAdapter

/**
 * The bubble of an incoming message (layout extended_bubble_content_view): beside the avatar, the bubble holds an
 * attachment, the text (on its own background), a "read more" control and the options of the message.
 */
class ExtendedBubbleContentView @JvmOverloads constructor(
    context: Context,
    override var adaptSelectableText: Boolean = true
) : LinearLayout(context), ExtendedBubbleContentAdapter, ReadmoreAdapter {

    private val binding = ExtendedBubbleContentViewBinding.inflate(LayoutInflater.from(context), this)
    private val textView = binding.ceExBubbleContentText
    private val readmore = binding.ceExBubbleReadmoreText
    private val attachments = BubbleAttachments(binding.ceExBubbleContainer2, 0)

    init {
        layoutParams = ViewsLayoutParams.getBubbleDefaultLayoutParams()
    }

    override val optionsContainer: ViewGroup
        get() = binding.ceExBubbleInnerOptions

    override var uiBackground: Drawable?
        get() = binding.ceExBubbleContainer2.background
        set(value) {
            binding.ceExBubbleContainer2.background = value
        }

    override fun setTextBackground(background: Drawable?) {
        binding.ceExBubbleContainer.background = background
    }

    override fun setText(text: Spanned, onLinkPress: ((url: String) -> Unit)?) {
        binding.ceExBubbleContainer.visibility = View.VISIBLE
        textView.adaptSelectableText = adaptSelectableText
        text.linkUrlAction(onLinkPress)
        textView.text = text
        textView.setMovementMethod(getCustomizeLinkMovementMethod(onLinkPress))
    }

    override fun hideText() {
        binding.ceExBubbleContainer.visibility = View.GONE
    }

    override fun setStatus(status: Int, statusText: String?) = textView.setStatus(status, statusText)

    override fun setTime(time: Long) {
        textView.time = time
    }

    override fun showAttachmentView(attachment: DownloadableFile): AttachmentAdapter = attachments.show(attachment)

    override fun hideAttachmentView() = attachments.hide()

    override fun enableReadmore(visible: Boolean, onPressed: (() -> Unit)?) {
        readmore.visibility = if (visible) View.VISIBLE else View.GONE
        readmore.setOnClickListener(onPressed?.let { View.OnClickListener { onPressed() } })
    }

    override fun updateReadmore(uiConfigurations: ReadmoreUIProvider?, model: IncomingElementModel?) {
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
        readmore.text = ""
    }

    override fun alignReadmore(alignment: Int) {
        readmore.gravity = alignment
    }

    override fun setLinkTextColor(color: Int) = textView.setLinkTextColor(color)

    override fun setStatusbarAlignment(alignment: Int) = textView.setStatusbarAlignment(alignment)

    override fun setStatusbarComponentsAlignment(alignment: Int) = textView.setStatusbarAlignment(alignment)

    override fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (layoutParams as? MarginLayoutParams)?.setMargins(left, top, right, bottom)
    }

    override fun setTextAlignment(hAlignment: Int, vAlignment: Int) = textView.setTextAlignment(hAlignment or vAlignment)

    override fun setComponentAlignment(alignment: Int) {
        gravity = alignment
    }

    override fun setTextStyle(styleConfig: StyleConfig) = textView.setStyle(textStyle = styleConfig)

    override fun setTextPadding(left: Int, top: Int, right: Int, bottom: Int) = textView.setPadding(left, top, right, bottom)

    override fun setTextMargins(left: Int, top: Int, right: Int, bottom: Int) = textView.setMargins(left, top, right, bottom)

    override fun setAvatarMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (binding.ceExBubbleContentIcon.layoutParams as? MarginLayoutParams)?.setMargins(left, top, right, bottom)
    }

    override fun setAvatar(avatar: Drawable?) {
        binding.ceExBubbleContentIcon.setImageDrawable(avatar)
        binding.ceExBubbleContentIcon.visibility = if (avatar == null) View.GONE else View.VISIBLE
    }

    override fun setStatusViewTextStyle(statusStyle: StyleConfig) = textView.setStatusTextStyle(statusStyle)

    override fun setStatusIconConfig(styleIdRes: Int) = textView.setStatusIconConfig(styleIdRes)

    override fun setStatusIconConfig(statusIcon: StatusIconConfig?) = textView.setStatusIconConfig(statusIcon)

    override fun setTimestampStyle(timestampStyle: TimestampStyle) = textView.setStyle(timestampStyle = timestampStyle)

    override fun enableStatusbar(enable: Boolean) = textView.enableStatusbar(enable)

    override fun enableStatusView(enable: Boolean) = textView.enableStatus(enable)

    override fun enableTimestampView(enable: Boolean) = textView.enableTimestamp(enable)

    override fun setProgressBarColor(color: Int) {
        attachments.current?.setProgressBarColor(color)
    }

    override fun setBubblePadding(left: Int, top: Int, right: Int, bottom: Int) =
        binding.ceExBubbleContainer2.setPadding(left, top, right, bottom)

    override fun setDefaultStyle(styleConfig: StyleConfig, timestampStyle: TimestampStyle) =
        textView.setDefaultStyle(styleConfig, timestampStyle)

    override fun clear() {
        textView.clear()
        hideAttachmentView()
        enableReadmore(false)
    }
}
