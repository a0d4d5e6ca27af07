/*
 * Binds a content chat element to a bubble content adapter and resets that adapter for reuse.
 * update first lets the controller's UI provider customize the adapter for the element type, then
 * fills in the text, status, the first attachment if there is one, and the timestamp. Link taps
 * and attachment taps go to elementController as "user_action" events. clear undoes the provider
 * customization for the recorded type before clearing the adapter, so a recycled view starts again
 * from its plain state.
 */
package com.daldario.cloud.ui.views.chatelement

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import com.daldario.cloud.core.utils.getStringResource
import com.daldario.cloud.core.utils.toSpanned
import com.daldario.cloud.integration.core.IncomingElementEvent
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.ui.structure.configuration.UiConfigurations
import com.daldario.cloud.ui.structure.elements.AttachmentElementModel
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.structure.elements.OutgoingElementModel
import com.daldario.cloud.ui.viewholder.controllers.UIElementController
import com.daldario.cloud.ui.views.adapters.ReadmoreAdapter

/**
 * Content view holder for the bubble with text and attachment content
 *
 * @see ElementControlledViewHolder
 *
 * @param contentView adapter for the content view (it depends on the current UI layer library)
 * @see BubbleContentAdapter
 */
open class BubbleContentHolder(
    protected var contentView: BubbleContentAdapter? = null
): ElementControlledViewHolder {

    /**
     * The element type from the last update; clear uses it to pick which provider's changes to
     * revert.
     */
    private var dataType: Int? = null

    override var elementController: UIElementController? = null
        set(value) {
            field = value
            // Assigning a controller pushes its text and timestamp styles to the adapter right
            // away; assigning null leaves the previous styles in place.
            value?.let { setDefaultStyle(it) }
        }

    private fun setDefaultStyle(controller: UIElementController) {
        contentView?.setDefaultStyle(controller.getTextStyleConfig(), controller.getTimestampStyle())
    }

    override val view: View?
        get() = contentView?.view

    /**
     * Data that is not a ContentChatElement is ignored. dataType is still recorded when
     * contentView is null, but nothing else happens. Returns this so calls can be chained.
     */
    open override fun update(data: Any?): BubbleContentHolder {
        if (data is ContentChatElement) {
            dataType = data.elementType()
            contentView?.let {
                customize(data.elementType(), it, data)

                // -2 marks an element whose content could not be recovered from history
                val (textContent, status) = if (data.status() == -2) {
                    // A recovered-broken element shows the recovery-error text, or
                    // CorruptedElementText if that string is missing, and passes the
                    // broken-element string as the status text. For all other elements the status
                    // text is null.
                    SpannableString(it.viewContext.getStringResource(
                            "R.string.history_element_recovery_error") ?: CorruptedElementText ) to
                            "${(it.viewContext.getStringResource(
                                    "R.string.broken_element_status"))}"

                } else {
                    prepareTextContent(data) to null
                }
                // Blank content hides the text view instead of showing an empty line.
                if (textContent.isBlank()) {
                    it.hideText()
                } else {
                    // The link callback captures data, so a tap reports the URL together with this
                    // element's chatStatement.
                    it.setText(textContent) { url ->
                        elementController?.handleEvent(
                            "user_action",
                            IncomingElementEvent(
                                data.chatStatement,
                                "link_clicked",
                                url,
                            ))
                    }
                }

                it.setStatus(data.status(), status)

                // Only the first attachment is shown. The attachment view is hidden both for
                // non-attachment models and for an empty or null attachment list, so a reused view
                // never keeps an earlier file.
                if (data is AttachmentElementModel) {
                    val attachment = data.getAttachments()?.firstOrNull()
                    if (attachment != null) {
                        // The last argument tells the attachment view whether visible text goes
                        // with it.
                        updateAttachmentLayout(it, data, attachment, !textContent.isBlank())
                    } else {
                        it.hideAttachmentView()
                    }
                } else {
                    it.hideAttachmentView()
                }

                // The timestamp is shown only when a controller exists and reports the feature as
                // enabled, using the library default as the fallback. With no controller the
                // comparison is false, so the status bar is switched off.
                if (elementController?.isEnabled("TimestampDisplay",
                        UiConfigurations.FeaturesDefaults.isEnabled("TimestampDisplay")) == true) {
                    // A timestamp of -1 skips setTime but leaves the status bar enabled.
                    if (data.timestamp() != -1L) {
                        it.setTime(data.timestamp())
                    }
                } else {
                    it.enableStatusbar(false)
                }
            }
        }
        return this
    }

    /**
     * Subclasses can override this to format content differently; by default the raw content is
     * converted with toSpanned.
     */
    protected open fun prepareTextContent(data: ContentChatElement): Spanned {
        return data.getContent().toSpanned()
    }

    private fun updateAttachmentLayout(adapter: BubbleContentAdapter, data: ContentChatElement,
                                       attachment: DownloadableFile, furtherContent: Boolean) {
        with(adapter.showAttachmentView(attachment)) {
            setFurtherContent(furtherContent)
            setIncoming(data is IncomingElementModel)
            updateAttachment(attachment)
            // A tap listener is added only for NONE, DOWNLOADED or ERROR; other statuses get no
            // new listener.
            if (attachment.status == DownloadStatus.NONE || attachment.status == DownloadStatus.DOWNLOADED ||
                attachment.status is DownloadStatus.ERROR) {
                setOnClickListener {
                    // The listener removes itself first, so repeated taps send no further events
                    // until the next update adds a new one. The status is checked again at tap
                    // time: DOWNLOADED sends "attachment_open", while NONE and ERROR send
                    // "attachment_download".
                    this@with.removeOnClickListener()
                    elementController?.handleEvent(
                        "user_action",
                        IncomingElementEvent(
                            data.chatStatement,
                            if (attachment.status == DownloadStatus.DOWNLOADED) {
                                "attachment_open"
                            } else {
                                "attachment_download"
                            }, attachment
                        )
                    )
                }
            }
        }
    }

    /**
     * Reverts before clearing the adapter, so the provider undoes its own changes on a view that
     * still holds them.
     */
    override fun clear() {
        super.clear()
        contentView?.let {
            dataType?.let { type ->
                revertChanges(type, it)
            }
            it.clear()
        }
        // Resetting the type means a second clear without an update in between does not revert
        // again.
        dataType = null
    }

    /**
     * Allows update text, icon, position, attachment and other properties of the bubble
     */
    private fun customize(type: Int, adapter: BubbleContentAdapter, data: ContentChatElement) {
        // 1: outgoing message, 9: attachment upload, anything else: incoming
        when (type) {
            // The as? casts pass null to the provider when the model does not match the expected
            // class, instead of throwing.
            ChatElement.OutgoingElement ->
                elementController?.elementUIProvider
                    ?.outgoingUIProvider?.customize?.invoke(adapter, data as? OutgoingElementModel)
            ChatElement.UploadElement ->
                elementController?.elementUIProvider
                    ?.uploadUIProvider?.customize?.invoke(adapter, data as? OutgoingElementModel)
            else ->
                elementController?.elementUIProvider
                    ?.incomingUIProvider?.customize?.invoke(adapter, data as? IncomingElementModel)
        }
    }

    /**
     * Reverts changes. Cares about reusing views that were configurated differently.
     */
    private fun revertChanges(type: Int, adapter: BubbleContentAdapter) {
        when (type) {
            ChatElement.OutgoingElement ->
                elementController?.elementUIProvider
                    ?.outgoingUIProvider?.revertChanges(adapter)
            ChatElement.UploadElement ->
                elementController?.elementUIProvider
                    ?.uploadUIProvider?.revertChanges(adapter)
            else ->
                elementController?.elementUIProvider
                    ?.incomingUIProvider?.let { provider ->
                        if (adapter is ReadmoreAdapter) {
                            provider.readmoreUIProvider.revertChanges(adapter)
                        }
                        provider.revertChanges(adapter)
                    }
        }
    }
}
