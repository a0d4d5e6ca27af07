package com.daldario.cloud.integration.messenger.attachment

/**
 * Kind of an attachment; [extensions] tell it from the file name when its mime type does not.
 */
enum class FileType(val extensions: List<String>) {
    /**
     * Extensions are lower case and without the dot.
     */
    IMAGE(listOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic")),
    VIDEO(listOf("mp4", "mov", "avi", "mpg", "mpeg", "wmv", "3gp", "mkv", "webm")),
    AUDIO(listOf("mp3", "wav", "aac", "ogg", "m4a", "flac")),
    DOCUMENT(listOf("doc", "docx", "txt", "rtf", "odt", "xls", "xlsx", "ppt", "pptx", "csv")),
    PDF(listOf("pdf")),
    /**
     * OTHER has no extensions, so no file name matches it by extension.
     */
    OTHER(listOf())
}
