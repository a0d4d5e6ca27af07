/*
 * Open base Notification that pairs a caller-given name with the FileUploadInfo of the file being
 * uploaded.
 */
package com.daldario.cloud.ui.structure

import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.integration.utils.FileUploadInfo

internal open class UploadNotification(name: String, val uploadInfo: FileUploadInfo) :
    Notification(name)
