/*
 * Writes byte arrays as files under a subdirectory of the app's cache directory, and empties that
 * subdirectory on request. Each call resolves the directory afresh through getCacheDirectory,
 * which creates it if missing, so neither method needs the other to have run first. IO and
 * security exceptions while caching yield null instead of propagating.
 */
package com.daldario.cloud.ui.utils

import android.content.Context
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DefaultFileCacher(private val context: Context, private val contentDirectory: String = "Daldario-Mobile-Messenger-SDK/attachments"): FileCacher {

    override fun cacheFile(fileName: String, data: ByteArray): File? {
        return try {
            val file = File(getCacheDirectory(), fileName).apply {
                // Deleting first replaces any file of the same name; if the deletion fails,
                // exists() stays true, and the old file is returned unwritten.
                delete()
                if(!exists()) {
                    createNewFile()
                    saveData(data)
                }
            }
            file
        } catch (ioException: IOException) {
            null
        } catch (securityException: SecurityException) {
            null
        }
    }

    override fun cleanUpCacheDirectory(): Boolean {
        getCacheDirectory().apply {
            listFiles().forEach { it.deleteRecursively() }
            // True only when nothing remains after the deletions.
            return list().isEmpty()
        }
    }

    private fun getCacheDirectory(): File {
        val cacheDirectory = File(context.cacheDir, contentDirectory)
        cacheDirectory.mkdirs()
        return cacheDirectory
    }

    private fun File.saveData(data: ByteArray) {
        BufferedOutputStream(FileOutputStream(this)).use {
            it.write(data)
            it.flush()
        }
    }
}
