/*
 * Defines the log tag shared by the recorder and storage classes.
 */
@file:JvmName("ChatRecorderKt")

package com.daldario.cloud.ui.structure.controller

const val ChatRecorderTag = "ChatRecorder"
