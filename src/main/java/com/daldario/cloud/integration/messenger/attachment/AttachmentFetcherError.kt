package com.daldario.cloud.integration.messenger.attachment

enum class AttachmentFetcherError {
    /**
     * Any failure that a fresh download url is not expected to fix.
     */
    UNKNOWN_ERROR,

    /**
     * The download url is missing, refused or expired: a fresh one may work.
     */
    INVALID_DOWNLOAD_URL
}
