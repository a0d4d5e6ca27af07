/*
 * A vertical LinearLayout holding the message text and, once one is first needed, a file
 * attachment view added after it. The inflate lambda lets a caller supply its own layout; the
 * public constructor inflates system_message_view into this view. Setting uiConfig pushes the
 * background, text style and alignment onto the text view. setText and showAttachmentView make
 * their part visible again after hideText or hideAttachmentView.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.ui.databinding.FileAttachmentBinding
import com.daldario.cloud.ui.databinding.SystemMessageViewBinding
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.SystemMessageAdapter
import com.daldario.cloud.ui.structure.configuration.SystemMessageConfig
import com.daldario.cloud.ui.utils.getCustomizeLinkMovementMethod
import com.daldario.cloud.ui.utils.linkUrlAction
import com.daldario.cloud.ui.utils.setStyleConfig
import com.daldario.cloud.ui.views.chatelement.AttachmentAdapter
import com.daldario.cloud.ui.views.chatelement.FileAttachmentView

/**
 * A system message of the chat (layout system_message_view), styled by its [uiConfig].
 *
 * @param inflate inflates the layout into the view and returns its message text.
 */
open class SystemMessageView internal constructor(
    context: Context,
    inflate: (SystemMessageView) -> TextView
) : LinearLayout(context), SystemMessageAdapter {

    constructor(context: Context) : this(context, {
        // Set before inflating, so the message and a later attachment stack vertically.
        it.orientation = VERTICAL
        SystemMessageViewBinding.inflate(LayoutInflater.from(context), it).systemMessage
    })

    /**
     * Runs during construction, before any subclass properties are initialized, so the lambda must
     * not depend on them.
     */
    private val messageView: TextView = inflate(this)

    private var attachmentView: FileAttachmentView? = null

    override var uiConfig: SystemMessageConfig? = null
        set(value) {
            field = value
            value?.run {
                uiBackground?.let { this@SystemMessageView.uiBackground = it }
                styleConfig?.let { setTextStyle(it) }
                // The alignment is used directly as the text gravity, for example Gravity.CENTER.
                alignment?.let { messageView.gravity = it }
            }
        }

    /**
     * The background belongs to the text view, not to this layout, so hideText hides the
     * background along with the text.
     */
    override var uiBackground: Drawable?
        get() = messageView.background
        set(value) {
            messageView.background = value
        }

    override fun setTextStyle(styleConfig: StyleConfig) {
        messageView.setStyleConfig(styleConfig)
    }

    override fun setText(text: Spanned, onLinkPress: ((url: String) -> Unit)?) {
        messageView.visibility = View.VISIBLE
        messageView.setTextIsSelectable(adaptSelectableText)
        // Called before the text is assigned; the movement method set below is what makes the
        // links respond to touch.
        text.linkUrlAction(onLinkPress)
        messageView.text = text
        messageView.movementMethod = getCustomizeLinkMovementMethod(onLinkPress)
    }

    override fun hideText() {
        messageView.visibility = View.GONE
    }

    /**
     * Created on the first call and attached as the last child, then reused: later calls only make
     * it visible again.
     */
    override fun showAttachmentView(attachment: DownloadableFile): AttachmentAdapter =
        (attachmentView ?: FileAttachmentView(FileAttachmentBinding.inflate(LayoutInflater.from(context), this, true))
            .also { attachmentView = it }).also { it.visibility = View.VISIBLE }

    override fun hideAttachmentView() {
        attachmentView?.visibility = View.GONE
    }

    override fun clear() {
        messageView.text = ""
        // The attachment view is hidden rather than removed, so the next showAttachmentView reuses
        // it.
        hideAttachmentView()
    }
}
