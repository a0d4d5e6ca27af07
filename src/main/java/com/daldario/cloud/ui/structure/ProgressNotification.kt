/*
 * Upload notification named "upload_progress" that adds an integer progress value to the file's
 * upload info.
 */
package com.daldario.cloud.ui.structure

import com.daldario.cloud.integration.utils.FileUploadInfo

internal class ProgressNotification(uploadInfo: FileUploadInfo, val progress: Int) :
    UploadNotification("upload_progress", uploadInfo)
