/*
 * Configures outgoing upload bubbles. init replaces the base configuration with timestamp
 * settings, the SDK outgoing bubble customization and centered text.
 * internal_getBubbleContentHolder runs a freshly created outgoing adapter through configure and
 * wraps it in an UploadElementViewHolder.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.view.Gravity
import com.daldario.cloud.ui.views.chatelement.BubbleContentAdapter
import com.daldario.cloud.ui.views.chatelement.BubbleContentHolder
import com.daldario.cloud.ui.views.chatelement.BubbleFactory
import com.daldario.cloud.ui.views.chatelement.UploadElementViewHolder

class UploadElementUIProvider(
        context: Context
) : OutgoingElementUIProvider(context) {

    init {
        baseConfig = { adapter ->

            with(timestampUIProvider.uiConfig) {
                // A null enabled leaves the adapter's timestamp visibility unchanged.
                enabled?.let { enabled ->
                    adapter.enableTimestampView(enabled)
                }

                // Only a non-empty style is applied; an empty one keeps the current timestamp
                // style.
                style.takeUnless { it.isEmpty() }?.let { newTextConfig ->
                    adapter.setTimestampStyle(newTextConfig)
                }
            }

            val bubbleConfig = BubbleFactory.applySDKOutgoingCustomization(adapter)

            bubbleConfig.setTextAlignment(
                    Gravity.CENTER_HORIZONTAL,
                    Gravity.CENTER_VERTICAL
            )
            bubbleConfig
        }
    }

    override fun internal_getBubbleContentHolder(
            context: Context
    ): BubbleContentHolder {

        // configure returns the adapter it was given, not the bubbleConfig that baseConfig
        // returns; the cast throws ClassCastException if the outgoing adapter is not a
        // BubbleContentAdapter.
        val configuredAdapter = configure(
                this.overrideFactory.createOutgoing(context)
        ) as BubbleContentAdapter

        return UploadElementViewHolder(
                adapter = configuredAdapter
        )
    }
}
