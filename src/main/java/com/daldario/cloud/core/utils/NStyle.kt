package com.daldario.cloud.core.utils

/**
 * Data class holding style data.
 */
data class NStyle(val data : String?)
