package com.daldario.cloud.ui.views.chatelement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.integration.messenger.attachment.FileType
import com.daldario.cloud.ui.databinding.FileAttachmentBinding
import com.daldario.cloud.ui.databinding.PreviewAttachmentBinding

/**
 * The attachment shown in a bubble, inflated into [container] at [index]: an image as [ImageAttachmentView], a
 * video as [PreviewAttachmentView] (its preview frame), any other file as [FileAttachmentView]. One view per
 * kind is kept and reused; the others are hidden.
 */
internal class BubbleAttachments(private val container: ViewGroup, private val index: Int) {

    /**
     * Kind (0 image, 1 video, 2 other file) to its view and adapter; each kind is inflated once
     * and kept.
     */
    private val views = HashMap<Int, Pair<View, AttachmentAdapter>>()

    var current: AttachmentAdapter? = null
        private set

    fun show(attachment: DownloadableFile): AttachmentAdapter {
        val kind = when (attachment.fileType) {
            FileType.IMAGE -> 0
            FileType.VIDEO -> 1
            else -> 2
        }
        // Other kinds are only hidden and keep their content; hide() is what clears the adapters.
        views.forEach { (k, view) -> if (k != kind) view.first.visibility = View.GONE }
        // Each new view is added at index, so a kind made later sits before those made earlier.
        val (view, adapter) = views.getOrPut(kind) {
            val inflater = LayoutInflater.from(container.context)
            when (kind) {
                // Images and videos share the preview layout; only the adapter differs.
                0 -> PreviewAttachmentBinding.inflate(inflater, container, false).let { it.root to ImageAttachmentView(it) }
                1 -> PreviewAttachmentBinding.inflate(inflater, container, false).let { it.root to PreviewAttachmentView(it) }
                else -> FileAttachmentBinding.inflate(inflater, container, false).let { it.root to FileAttachmentView(it) }
            }.also { container.addView(it.first, index) }
        }
        view.visibility = View.VISIBLE
        current = adapter
        return adapter
    }

    fun hide() {
        // Clears every kept adapter, not only the current one; the views stay for reuse.
        views.values.forEach { (view, adapter) ->
            adapter.clear()
            view.visibility = View.GONE
        }
        current = null
    }
}
