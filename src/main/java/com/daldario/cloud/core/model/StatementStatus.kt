package com.daldario.cloud.core.model

/**
 * Marks values that represent a statement status. The [AnnotationRetention.SOURCE] annotation indicates that this annotation
 * is "source-level" and will not be included in the compiled .class file.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class StatementStatus
