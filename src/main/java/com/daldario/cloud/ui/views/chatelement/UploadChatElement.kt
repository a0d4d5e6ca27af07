/*
 * Wraps an UploadChatStatement as a local chat element whose shown name, file type and size come
 * from the statement's upload info. It falls back to the inherited defaults when the statement is
 * not an UploadChatStatement.
 */
package com.daldario.cloud.ui.views.chatelement

import com.daldario.cloud.integration.utils.FileUploadInfo
import com.daldario.cloud.ui.structure.elements.LocalChatElement
import com.daldario.cloud.ui.structure.elements.UploadElementModel

class UploadChatElement(uploadStatement: UploadChatStatement) :
    LocalChatElement(UploadElement, uploadStatement), UploadElementModel {

    init {
        setStatus(1)
    }

    var uploadInfo: FileUploadInfo?
        get() = (chatStatement as? UploadChatStatement)?.uploadInfo
        set(value) {
            // Null assignments are ignored, so the statement keeps its last upload info.
            value?.let {
                (chatStatement as? UploadChatStatement)?.uploadInfo = it
            }
        }

    override val elemContent: String
        get() = uploadInfo?.name ?: super.elemContent

    override fun getElemFileType(): String {
        // The qualified super picks UploadElementModel's implementation explicitly.
        return uploadInfo?.filePath ?: super<UploadElementModel>.getElemFileType()
    }

    override fun getElemSize(): Int {
        return uploadInfo?.size ?: super<UploadElementModel>.getElemSize()
    }
}
