/*
 * The fallback bubble text, used when the recovery-error string resource is unavailable.
 */
package com.daldario.cloud.ui.views.chatelement

const val CorruptedElementText = "x x\n @"
