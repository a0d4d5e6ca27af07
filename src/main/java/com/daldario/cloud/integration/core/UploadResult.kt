package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.DataStructure
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.integration.utils.FileUploadInfo

/**
 * The outcome of a file upload: the uploaded file's info, or the error it failed with.
 */
class UploadResult @JvmOverloads constructor(data: FileUploadInfo? = null, error: NRError? = null) :
    DataStructure<FileUploadInfo>(data, error)
