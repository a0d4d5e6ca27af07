package com.daldario.cloud.integration.utils

/**
 * Info about the file to be sent/uploaded.
 */
class FileUploadInfo {
    /**
     * Content of the file
     */
    @Transient
    var content: ByteArray? = null
        set(value) {
            field = value
            if (value != null) {
                // Size follows content, but setting content to null keeps the previous size.
                this.size = value.size
            }
        }

    /**
     * Path on the host device from where the file is being uploaded
     */
    var filePath: String? = null
        set(value) {
            field = value
            // The name is derived only while still empty, so a name set earlier wins. A null path
            // gets a timestamp-based name.
            if (name.isEmpty()) {
                this.name = field?.substringAfterLast("/") ?: "file_${System.currentTimeMillis()}"
            }
        }

    /**
     * Size of the file
     */
    var size = 0
        /**
         * Writable only within the module; outside code sees the size set through content.
         */
        internal set

    /**
     * Name of the file
     */
    var name = ""

    /**
     * Type of the file
     */
    var type = "DEFAULT"

    internal var uploadUrl: String? = null

    override fun toString(): String {
        return "name:$name, size:$size, uploadUrl:$uploadUrl, filePath:$filePath"
    }
}
