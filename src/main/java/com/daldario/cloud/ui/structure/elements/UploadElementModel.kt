package com.daldario.cloud.ui.structure.elements

/**
 * Upload Element Model holds only model properties
 *
 * @see ElementModel
 * */
interface UploadElementModel : ElementModel {
    /**
     * Size 0 and file type "DEFAULT" apply until an implementation overrides them.
     */
    fun getElemSize(): Int = 0
    fun getElemFileType(): String {
        return "DEFAULT"
    }
}
