/*
 * Declares only a file-private log tag; Java sees this file as ChatControllerKt.
 */
@file:JvmName("ChatControllerKt")

package com.daldario.cloud.ui.structure.controller

private const val TAG_ChatController = "ChatController"
