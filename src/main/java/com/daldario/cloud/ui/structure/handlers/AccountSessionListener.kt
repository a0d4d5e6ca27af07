package com.daldario.cloud.ui.structure.handlers

/**
 * The Interface AccountSessionListener.
 *
 * Implementation used to get information from user about [AccountInfo] to start the chat session
 *
 *
 */
interface AccountSessionListener : AccountInfoProvider
