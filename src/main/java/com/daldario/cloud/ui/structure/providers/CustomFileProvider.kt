package com.daldario.cloud.ui.structure.providers

import androidx.core.content.FileProvider

/**
 * Separate provider class to provide saved files URI for external apps.
 */
class CustomFileProvider : FileProvider()
