/*
 * Builds chat engines by their requested class. MessengerEngine yields a MessengerChat whose sends
 * are paced by a DelayingFunctionScheduler. Any other class falls back to a dummy engine.
 */
package com.daldario.cloud.integration.utils

import android.content.Context

import com.daldario.cloud.integration.core.ChatEngine
import com.daldario.cloud.integration.core.DelayingFunctionScheduler
import com.daldario.cloud.integration.messenger.MessengerChat
import com.daldario.cloud.integration.messenger.MessengerEngine

interface ChatEngineFactory {

    fun <T : ChatEngine<*, *>> create(context: Context, engineType: Class<T>): T

    class Default : ChatEngineFactory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ChatEngine<*, *>> create(context: Context, engineType: Class<T>): T {
            // Matching uses exact class equality, so a subclass or supertype of MessengerEngine
            // takes the dummy branch.
            return when (engineType) {
                MessengerEngine::class.java -> {
                    MessengerChat(
                        context = context,
                        functionScheduler = DelayingFunctionScheduler(MESSAGE_SENDING_RATE_DELAY)
                    ) as T
                }
                else -> ChatEngine.DummyEngine() as T
            }
        }
    }
}
