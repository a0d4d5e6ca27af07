package com.daldario.cloud.ui.structure.providers

import com.daldario.cloud.core.utils.DataProvider

/**
 * Defines contract for providing custom strings, such as for empty screen labels.
 */
interface CustomStringProvider : DataProvider<String, String> {
    /**
     * fallback may be null, yet a non-null String must be returned.
     */
    fun provide(@ChatCustomText.CustomText id: String, fallback: String?): String
}
