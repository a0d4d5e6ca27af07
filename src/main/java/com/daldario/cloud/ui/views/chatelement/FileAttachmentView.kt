/*
 * Binds a downloadable file to an attachment row: name, extension, size, type icon, download
 * progress and background. updateAttachment refreshes all of these from the file's current state,
 * so it can be called again on each status or progress change. The background depends on two
 * flags, set through setIncoming and setFurtherContent. Each setter stores its flag and recomputes
 * the background, and no background is set until the further-content flag is known. Clicks and
 * visibility act on the binding's root view.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.daldario.cloud.core.utils.getDrawableResource
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.integration.messenger.attachment.FileType
import com.daldario.cloud.integration.utils.fileExtension
import com.daldario.cloud.integration.utils.fileNameWithoutExtension
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.databinding.FileAttachmentBinding
import com.daldario.cloud.ui.utils.applyTint
import com.daldario.cloud.ui.utils.fileSizeToString

class FileAttachmentView(private val binding: FileAttachmentBinding) : AttachmentAdapter {

    private val context = binding.root.context

    private val fileNameTextView: TextView = binding.fileName
    private val fileExtensionTextView: TextView = binding.fileExtension
    private val fileSizeTextView: TextView = binding.fileSize
    private val iconImageView: ImageView = binding.icon
    private val progressBar: ProgressBar = binding.progressBar

    /**
     * Null means the flag has not been set yet, and setBackground treats that as "not decided".
     */
    private var hasFurtherContent: Boolean? = null
    private var incoming: Boolean? = null

    /**
     * The UI Background
     */
    override var uiBackground: Drawable?
        get() = binding.contentView.background
        set(value) {
            binding.contentView.background = value
        }

    override fun setOnClickListener(listener: View.OnClickListener) {
        binding.root.setOnClickListener(listener)
    }

    override fun removeOnClickListener() {
        binding.root.setOnClickListener(null)
    }

    override fun clear() {
        // nothing to clear
    }

    override var visibility: Int
        get() = binding.root.visibility
        set(value) {
            binding.root.visibility = value
        }

    override fun updateAttachment(attachment: DownloadableFile) {
        // A missing file name becomes an empty string, so both name and extension texts are still
        // overwritten.
        setFilename(attachment.fileName ?: "")
        setFileSize(attachment.fileSize)
        setIcon(attachment.fileType, attachment.status)
        // Progress is passed only while downloading. Every other status passes null, which hides
        // the bar.
        setDownloadProgress(attachment.downloadProgress.takeIf {attachment.status == DownloadStatus.DOWNLOADING})
    }

    override fun setProgressBarColor(color: Int?) {
        val bar = progressBar
        bar.progressDrawable.applyTint(color)
    }

    /**
     * Set whether this file belongs to an incoming chat bubble.
     * @param incoming Whether this file belongs to an incoming chat bubble.
     */
    override fun setIncoming(incoming: Boolean) {
        this.incoming = incoming
        setBackground()
    }

    /**
     * Set whether the bubble of this attachment holds further content besides this attachment.
     * @param furtherAttachments True if the bubble holds further content.
     */
    override fun setFurtherContent(furtherAttachments: Boolean) {
        this.hasFurtherContent = furtherAttachments
        setBackground()
    }

    private fun setFilename(fileName: String) {
        // Shadows the binding field with this view, so the lines below reach this class's text
        // view fields.
        val binding = this
        binding.fileNameTextView.text = fileName.fileNameWithoutExtension()
        binding.fileExtensionTextView.text = ".${fileName.fileExtension()}"
    }

    private fun setFileSize(sizeInBytes: Long?) {
        // INVISIBLE keeps the text's layout space, so the row does not shift when the size is
        // missing.
        if (sizeInBytes == null) fileSizeTextView.visibility = View.INVISIBLE
        else {
            fileSizeTextView.text = fileSizeToString(context, sizeInBytes)
            fileSizeTextView.visibility = View.VISIBLE
        }
    }

    private fun setIcon(type: FileType, status: DownloadStatus) {
        iconImageView.setImageDrawable(applyStatusChange(status, getFileTypeIcon(type)))
    }

    private fun setDownloadProgress(progressF: Float?) {
        if (progressF == null) {
            progressBar.visibility = View.INVISIBLE
        } else {
            val progress = progressF
            progressBar.apply {
                visibility = View.VISIBLE
                // The value is treated as a fraction of max. For example, 0.42 with max 100 gives
                // 42, and toInt truncates, so 0.999 gives 99.
                this.progress = (progress * max).toInt()
                println("Progress to set: ${this.progress} from ${max} (original value: $progress)")
            }
        }
    }

    private fun setBackground() {
        // Nothing is drawn until setFurtherContent has been called at least once.
        val hasFurtherContent = this.hasFurtherContent ?: return
        var background: Int? = null
        // With further content, one background is used regardless of direction. Without it,
        // direction picks the variant, and an unknown direction leaves background null.
        if (hasFurtherContent) {
            background = R.drawable.attachment_background_with_text
        } else {
            incoming?.let {
                background = when (it) {
                    true -> R.drawable.attachment_background_wo_text_incoming
                    else -> R.drawable.attachment_background_wo_text_outgoing
                }
            }
        }
        // With no drawable chosen, the current background is left in place.
        background?.let {
            uiBackground = context.getDrawableResource(it)
        }
    }

    private fun getFileTypeIcon(fileType: FileType): Drawable? {
        val icon =
            when (fileType) {
                FileType.IMAGE -> R.drawable.file_attachment_icon_image
                FileType.AUDIO -> R.drawable.file_attachment_icon_audio
                FileType.VIDEO -> R.drawable.file_attachment_icon_video
                FileType.DOCUMENT -> R.drawable.file_attachment_icon_document
                FileType.PDF -> R.drawable.file_attachment_icon_pdf
                FileType.OTHER -> R.drawable.file_attachment_icon_other
            }
        return context.getDrawableResource(icon)
    }

    private fun applyStatusChange(status: DownloadStatus, icon: Drawable?): Drawable? =
        when (status) {
            // Every state except DOWNLOADED and ERROR shows the type icon tinted.
            DownloadStatus.NONE, DownloadStatus.DOWNLOADING, DownloadStatus.REFRESHING, DownloadStatus.REFRESHED ->
                icon?.applyTint(context, R.color.attachment_icon_downloadable_color_filter)
            DownloadStatus.DOWNLOADED -> icon
            is DownloadStatus.ERROR -> context.getDrawableResource(R.drawable.file_attachment_icon_retry)
        }

}
