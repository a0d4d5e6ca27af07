package com.daldario.cloud.core.utils

/**
 * A data class representing an HTTP reference.
 *
 * @param data A nullable [String] representing the HTTP reference data.
 */
internal data class NHref(val data: String?)
