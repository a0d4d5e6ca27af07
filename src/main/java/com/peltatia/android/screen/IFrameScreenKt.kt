/*
 * Holds a file-private request code under the JVM class name IFrameScreenKt.
 */
@file:JvmName("IFrameScreenKt")

package com.peltatia.android.screen

private const val IFRAME_REQUEST_LOCATION = 201
