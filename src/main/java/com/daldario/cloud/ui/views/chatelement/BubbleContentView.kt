/*
 * BubbleContentView inflates bubble_content_view and hands its views to the base class through the
 * abstract properties. BaseBubbleContentView maps each adapter call onto those views. Text, status
 * and timestamp calls go to textView; background and bubble padding go to bubble; attachments go
 * to a BubbleAttachments; the avatar goes to avatarView. Subclasses differ only in which views
 * fill these roles.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.ui.databinding.BubbleContentViewBinding
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.utils.getCustomizeLinkMovementMethod
import com.daldario.cloud.ui.utils.linkUrlAction
import com.daldario.cloud.ui.views.ChatTextView
import com.daldario.cloud.ui.views.StatusIconConfig

/**
 * The bubble of a message (layout bubble_content_view): the avatar beside the bubble, which holds an attachment
 * above the text with its status line. The bubble sits on the side the component alignment gives.
 */
class BubbleContentView @JvmOverloads constructor(
    context: Context,
    adaptSelectableText: Boolean = true
) : BaseBubbleContentView(context, adaptSelectableText) {

    private val binding = BubbleContentViewBinding.inflate(LayoutInflater.from(context), this)
    override val textView = binding.ceBubbleContentText
    override val textContainer: View get() = textView
    /**
     * The bubble is the text view's parent, so the bubble background and padding wrap the text and
     * the attachment together.
     */
    override val bubble = textView.parent as ViewGroup
    override val avatarView: ImageView get() = binding.ceBubbleContentIcon
    /**
     * Index 0 places each inflated attachment view before the text inside the bubble.
     */
    override val attachments = BubbleAttachments(bubble, 0)
}

/**
 * What the message bubbles share: a text with its status line in a bubble beside the avatar, and an attachment
 * in the bubble. Each bubble's layout gives the views.
 */
abstract class BaseBubbleContentView(
    context: Context,
    override var adaptSelectableText: Boolean
) : LinearLayout(context), BubbleContentAdapter {

    /**
     * Read only by the base methods, after construction. The base init must not touch these,
     * because the subclass has not yet assigned them when it runs.
     */
    internal abstract val textView: ChatTextView
    /** The view the text shows and hides with. */
    internal abstract val textContainer: View
    internal abstract val bubble: ViewGroup
    internal abstract val avatarView: ImageView
    internal abstract val attachments: BubbleAttachments

    init {
        // ConstraintLayout params suit a ConstraintLayout parent. Because they extend
        // MarginLayoutParams, setMargins works on them later.
        layoutParams = ViewsLayoutParams.getBubbleDefaultLayoutParams()
    }

    override var uiBackground: Drawable?
        get() = bubble.background
        set(value) {
            bubble.background = value
        }

    override fun setText(text: Spanned, onLinkPress: ((url: String) -> Unit)?) {
        // Undoes a previous hideText, which matters when a view is reused for another message.
        textContainer.visibility = View.VISIBLE
        textView.adaptSelectableText = adaptSelectableText
        text.linkUrlAction(onLinkPress)
        textView.text = text
        textView.setMovementMethod(getCustomizeLinkMovementMethod(onLinkPress))
    }

    override fun hideText() {
        textContainer.visibility = View.GONE
    }

    override fun setStatus(status: Int, statusText: String?) = textView.setStatus(status, statusText)

    override fun setTime(time: Long) {
        textView.time = time
    }

    override fun showAttachmentView(attachment: DownloadableFile): AttachmentAdapter = attachments.show(attachment)

    override fun hideAttachmentView() = attachments.hide()

    override fun setLinkTextColor(color: Int) = textView.setLinkTextColor(color)

    override fun setStatusbarAlignment(alignment: Int) = textView.setStatusbarAlignment(alignment)

    /**
     * Both alignment setters make the same textView call, so whichever runs last wins.
     */
    override fun setStatusbarComponentsAlignment(alignment: Int) = textView.setStatusbarAlignment(alignment)

    override fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (layoutParams as? MarginLayoutParams)?.setMargins(left, top, right, bottom)
    }

    /**
     * The two gravities are combined bitwise, for example Gravity.START or Gravity.TOP.
     */
    override fun setTextAlignment(hAlignment: Int, vAlignment: Int) = textView.setTextAlignment(hAlignment or vAlignment)

    override fun setComponentAlignment(alignment: Int) {
        // The gravity of this LinearLayout decides on which side the avatar and bubble sit.
        gravity = alignment
    }

    override fun setTextStyle(styleConfig: StyleConfig) = textView.setStyle(textStyle = styleConfig)

    override fun setTextPadding(left: Int, top: Int, right: Int, bottom: Int) = textView.setPadding(left, top, right, bottom)

    override fun setTextMargins(left: Int, top: Int, right: Int, bottom: Int) = textView.setMargins(left, top, right, bottom)

    override fun setAvatarMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (avatarView.layoutParams as? MarginLayoutParams)?.setMargins(left, top, right, bottom)
    }

    override fun setAvatar(avatar: Drawable?) {
        avatarView.setImageDrawable(avatar)
        // A null avatar hides the view so it takes no room beside the bubble.
        avatarView.visibility = if (avatar == null) View.GONE else View.VISIBLE
    }

    override fun setStatusViewTextStyle(statusStyle: StyleConfig) = textView.setStatusTextStyle(statusStyle)

    override fun setStatusIconConfig(styleIdRes: Int) = textView.setStatusIconConfig(styleIdRes)

    override fun setStatusIconConfig(statusIcon: StatusIconConfig?) = textView.setStatusIconConfig(statusIcon)

    override fun setTimestampStyle(timestampStyle: TimestampStyle) = textView.setStyle(timestampStyle = timestampStyle)

    override fun enableStatusbar(enable: Boolean) = textView.enableStatusbar(enable)

    override fun enableStatusView(enable: Boolean) = textView.enableStatus(enable)

    override fun enableTimestampView(enable: Boolean) = textView.enableTimestamp(enable)

    override fun setProgressBarColor(color: Int) {
        // Applies only to the attachment shown now. The color is not stored, so with no attachment
        // shown it is lost.
        attachments.current?.setProgressBarColor(color)
    }

    override fun setBubblePadding(left: Int, top: Int, right: Int, bottom: Int) = bubble.setPadding(left, top, right, bottom)

    override fun setDefaultStyle(styleConfig: StyleConfig, timestampStyle: TimestampStyle) =
        textView.setDefaultStyle(styleConfig, timestampStyle)

    override fun clear() {
        textView.clear()
        // hide also clears every attachment adapter, not just the one shown.
        hideAttachmentView()
    }
}
