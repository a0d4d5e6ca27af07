package com.daldario.cloud.core.utils

/**
 * Marks API meant for the SDK's own use.
 */
@RequiresOptIn(message = "Internal API of the SDK", level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class InternalDaldarioApi
