/*
 * Declares file-private log tag strings named after base handler classes.
 */
package com.daldario.cloud.ui.structure.handlers

private const val TAG_BaseChatHandler = "BaseChatHandler"
private const val TAG_BaseChatUIHandler = "BaseChatUIHandler"
