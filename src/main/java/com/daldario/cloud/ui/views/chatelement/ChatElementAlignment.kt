/*
 * Marks alignment values; with SOURCE retention the annotation is dropped at compile time.
 */
package com.daldario.cloud.ui.views.chatelement

@Retention(AnnotationRetention.SOURCE)
annotation class ChatElementAlignment
