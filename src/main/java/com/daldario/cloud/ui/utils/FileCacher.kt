/*
 * Contract for caching byte data as files and clearing them.
 */
package com.daldario.cloud.ui.utils

import java.io.File

interface FileCacher {
    fun cacheFile(fileName: String, data: ByteArray): File?
    fun cleanUpCacheDirectory(): Boolean
}
