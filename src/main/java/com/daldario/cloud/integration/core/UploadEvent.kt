package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.Event

/**
 * An upload notice; its data tells about the upload.
 */
class UploadEvent @JvmOverloads constructor(data: Any? = null) : Event(Upload, data = data)
