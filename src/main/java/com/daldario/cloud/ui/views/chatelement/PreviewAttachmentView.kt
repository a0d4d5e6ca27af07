/*
 * Shows a file attachment in a chat bubble as a scaled preview image, a status icon and a progress
 * bar, framed by backgrounds chosen from the incoming and further-content flags. updateAttachment
 * cancels any pending update and starts a new one on the main dispatcher. That update decodes the
 * preview off the main thread, then applies the status icon and then the progress bar. setIncoming
 * and setFurtherContent store flags that setBackground reads, and it does nothing until
 * setFurtherContent has run.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import com.daldario.cloud.core.utils.IOScope
import com.daldario.cloud.core.utils.getDrawableResource
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.databinding.PreviewAttachmentBinding
import com.daldario.cloud.ui.utils.applyTint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class PreviewAttachmentView(
    protected val binding: PreviewAttachmentBinding
) : AttachmentAdapter {
    protected val context: Context = binding.root.context
    /**
     * The initializer writes the backing field directly without running the setter, so it never
     * touches previewImageView, which is declared further down; reads always return
     * previewImageView's current background.
     */
    open override var uiBackground: Drawable? = binding.contentView.background
        get() = previewImageView.background
        set(value) {
            field = value
            previewImageView.background = value
        }
    protected val iconImageView: ImageView = binding.icon
    protected val previewImageView: ImageView = binding.previewImageView
    protected val progressBar: ProgressBar = binding.progressBar
    open override var visibility: Int
        get() = binding.root.visibility
        set(value) {
            binding.root.visibility = value
        }

    protected val coroutineScope: CoroutineScope = IOScope()
    /**
     * Holds the single in-flight update so a newer attachment or clear() can cancel it before a
     * slow decode paints an earlier preview.
     */
    private var previewJob: Job? = null
    /**
     * Both flags stay null until their setters run; setBackground returns early while the
     * further-content flag is null.
     */
    protected var incoming: Boolean? = null
    protected var hasFurtherContent: Boolean? = null

    /**
     * Open so subclasses can show their own icon for the non-error statuses.
     */
    protected open val defaultIcon: Int = R.drawable.file_attachment_icon_other

    init {
        // Clips the preview bitmap to its background's outline, so rounded framing shapes also
        // round the image.
        previewImageView.clipToOutline = true
    }

    override fun setOnClickListener(listener: View.OnClickListener) {
        binding.root.setOnClickListener(listener)
    }

    override fun removeOnClickListener() {
        binding.root.setOnClickListener(null)
    }

    open override fun updateAttachment(attachment: DownloadableFile) {
        previewJob?.cancel()
        // Runs on Main because all three steps touch views; status and progress are applied only
        // after the decode returns, so cancelling during the decode skips them too.
        previewJob = coroutineScope.launch(Dispatchers.Main) {
            setPreview(attachment.preview)
            setStatus(attachment.status)
            setDownloadProgress(attachment)
        }
    }

    override fun setProgressBarColor(integer: Int?) {
        // Preview attachment view does not use it.
    }

    open override fun setIncoming(incoming: Boolean) {
        this.incoming = incoming
        setBackground()
    }

    open override fun setFurtherContent(hasFurtherContent: Boolean) {
        this.hasFurtherContent = hasFurtherContent
        setBackground()
    }

    /**
     * Show a blank placeholder and remove the status.
     */
    open override fun clear() {
        // Cancels first so a pending update cannot overwrite the placeholder afterwards.
        previewJob?.cancel()
        previewImageView.setImageResource(R.drawable.attachment_background_no_preview)
        // NONE shows the downloadable icon and reloads the framing backgrounds, which clears any
        // error tint.
        setStatus(DownloadStatus.NONE)
    }

    /**
     *  Show indicator according to current download status.
     */
    protected open fun setStatus(status: DownloadStatus) {
        // NONE, DOWNLOADING, REFRESHING and REFRESHED show the tinted default icon; ERROR shows
        // the retry icon with a tinted frame; any other status hides the icon but keeps its space
        // with INVISIBLE.
        val isDownloadableIcon = (status is DownloadStatus.NONE ||
                status is DownloadStatus.DOWNLOADING ||
                status is DownloadStatus.REFRESHING ||
                status is DownloadStatus.REFRESHED)

        when {
            isDownloadableIcon -> {
                iconImageView.setImageDrawable(
                    context.getDrawableResource(defaultIcon)?.let { drawable ->
                        drawable.applyTint(context, R.color.attachment_preview_icon_downloadable)
                    }
                )
                iconImageView.visibility = View.VISIBLE
                // Reloads the framing backgrounds, dropping any error tint left from an earlier
                // ERROR status.
                setBackground()
            }
            status is DownloadStatus.ERROR -> {
                iconImageView.setImageDrawable(
                    context.getDrawableResource(R.drawable.file_attachment_icon_retry)?.let { drawable ->
                        drawable.applyTint(context, R.color.attachment_preview_icon_retry)
                    }
                )
                iconImageView.visibility = View.VISIBLE
                // Tints the root background, mutated so the bubbles sharing its drawable stay
                // untinted. If no background is set, nothing is framed.
                binding.root.background?.mutate()?.applyTint(
                    context = context,
                    colorResource = R.color.attachment_preview_error_frame
                )
            }
            else -> {
                iconImageView.visibility = View.INVISIBLE
                setBackground()
            }
        }
    }

    /**
     *  Set preview according to the attachment's preview bytes.
     *  Width is scaled to [MAXIMUM_PREVIEW_WIDTH] and the height is scaled proportionally.
     */
    private suspend fun setPreview(preview: ByteArray?) {
        // Without preview bytes the current image, such as the clear() placeholder, stays in
        // place.
        preview ?: return

        val maxWidth = MAXIMUM_PREVIEW_WIDTH

        // Decoding runs on Default to keep the main thread free; undecodable bytes give null and
        // leave the image unchanged. The scaling in the let block runs back on the calling Main
        // dispatcher.
        val bitmap: Bitmap? = withContext(Dispatchers.Default) {
            val originalBitmap = BitmapFactory.decodeByteArray(preview, 0, preview.size)
            originalBitmap
        }?.let { originalBitmap ->
            if (originalBitmap.width > maxWidth) {
                // Example: a 2160×1440 preview gives ratio 2.0 and becomes 1080×720; a 5000×2
                // strip gives height 0.43, which is raised to 1 because createScaledBitmap rejects
                // a zero size.
                val ratio = originalBitmap.width / maxWidth.toDouble()
                val targetHeight = (originalBitmap.height / ratio).toInt().coerceAtLeast(1)

                Bitmap.createScaledBitmap(originalBitmap, maxWidth, targetHeight, false)
            } else {
                originalBitmap
            }
        }

        bitmap?.let { previewImageView.setImageBitmap(it) }
    }

    /**
     * Show progress indicator according to download progress.
     */
    private fun setDownloadProgress(attachment: DownloadableFile) {
        // NONE, ERROR and any other status hide the bar with GONE; DOWNLOADING shows determinate
        // progress, while REFRESHING and REFRESHED spin.
        if (shouldProgressBarBeVisible(attachment)) {
            if (shouldProgressBarSpin(attachment)) {
                progressBar.visibility = View.VISIBLE
                progressBar.isIndeterminate = true
            } else {
                progressBar.visibility = View.VISIBLE
                progressBar.isIndeterminate = false
                // Scales downloadProgress by the bar's max, so 0.42 with a max of 100 gives 42;
                // toInt truncates.
                progressBar.progress =
                    (attachment.downloadProgress * progressBar.max).toInt()
            }
        } else {
            progressBar.visibility = View.GONE
        }
    }

    /**
     *  Returns if the progress bar should be shown spinning or according to the progress of the download.
     */
    protected open fun shouldProgressBarSpin(attachment: DownloadableFile): Boolean {
        // Open so subclasses can change which statuses spin; the result matters only for statuses
        // shouldProgressBarBeVisible accepts.
        return attachment.status is DownloadStatus.REFRESHING ||
                attachment.status is DownloadStatus.REFRESHED
    }

    /**
     *  Check if the progress bar has to be set visible. Progress bar should be GONE if none of
     *  downloading, refreshing or refreshed is the status of the downloaded attachment file.
     */
    private fun shouldProgressBarBeVisible(attachment: DownloadableFile): Boolean {
        return attachment.status is DownloadStatus.REFRESHING ||
                attachment.status is DownloadStatus.REFRESHED ||
                attachment.status is DownloadStatus.DOWNLOADING
    }

    /**
     *  Set the incoming / outgoing background resource for the holder
     */
    private fun setBackground() {
        // Further content wins: the text-bearing pair is used whatever incoming is. Without
        // further content, nothing changes until setIncoming has run.
        val hasFurtherContent = hasFurtherContent ?: return
        val backgroundsIds = when {
            hasFurtherContent -> {
                Pair(
                    R.drawable.attachment_background_with_text,
                    R.drawable.attachment_root_background_with_text
                )
            }
            incoming != null -> {
                if (incoming == true) {
                    Pair(
                        R.drawable.attachment_background_wo_text_incoming,
                        R.drawable.incoming_back
                    )
                } else {
                    Pair(
                        R.drawable.attachment_background_wo_text_outgoing,
                        R.drawable.outgoing_back
                    )
                }
            }
            else -> null
        } ?: return

        // The first id frames the preview through uiBackground's setter; the second replaces the
        // root background, the drawable the ERROR branch tints.
        uiBackground = context.getDrawableResource(backgroundsIds.first)
        binding.root.background = context.getDrawableResource(backgroundsIds.second)
    }

    companion object {
        private const val MAXIMUM_PREVIEW_WIDTH = 1080
    }
}
