/*
 * Defines the send-rate delay that ChatEngineFactory passes to DelayingFunctionScheduler for
 * messenger engines.
 */
package com.daldario.cloud.integration.utils

internal const val MESSAGE_SENDING_RATE_DELAY = 1000L
