/*
 * An image preview attachment that differs from its base only by using the image file icon as
 * default.
 */
package com.daldario.cloud.ui.views.chatelement

import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.databinding.PreviewAttachmentBinding

class ImageAttachmentView(binding: PreviewAttachmentBinding) : PreviewAttachmentView(binding) {

    override val defaultIcon: Int
        get() = R.drawable.file_attachment_icon_image

}
