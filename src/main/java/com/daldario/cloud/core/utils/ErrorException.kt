package com.daldario.cloud.core.utils

/**
 * An exception that represents an error in the application.
 *
 * @param error The [NRError] object that represents the error.
 */
class ErrorException(val error:NRError):Exception()
