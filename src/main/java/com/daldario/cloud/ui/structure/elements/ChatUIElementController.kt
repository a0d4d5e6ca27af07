/*
 * Adapts a ConfigurationRepository and two callbacks to the UIElementController interface. Feature
 * flags, text style, timestamp style and datestamp format are read from the repository's
 * uiConfiguration, which is captured once when the controller is built. Event handling and string
 * lookup are passed on to the injected lambdas.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.ui.structure.configuration.ChatElementsUIProvider
import com.daldario.cloud.ui.structure.configuration.ChatUIProvider
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository
import com.daldario.cloud.ui.structure.configuration.DatestampFormatFactory
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

internal class ChatUIElementController(
    val configurationRepository: ConfigurationRepository<*>,
    val onHandleEvent: (Event) -> Unit,
    private val onProvide: (String, String?) -> String
) : UIElementController {
    private val chatUIProvider: ChatUIProvider = configurationRepository.uiConfiguration

    /**
     * A null answer from the repository counts as disabled, because only an explicit true passes
     * the comparison.
     */
    override fun isEnabled(feature: String, defaultValue: Boolean): Boolean =
        configurationRepository.isEnabled(feature, defaultValue, null) == true

    /**
     * The event name is dropped; only the event itself reaches onHandleEvent.
     */
    override fun handleEvent(name: String, event: Event) {
        onHandleEvent(event)
    }

    /**
     * Resolved on first access, then cached for the controller's lifetime.
     */
    override val elementUIProvider: ChatElementsUIProvider by lazy { chatUIProvider.chatElementsUIProvider }

    /**
     * Looks up the input with no fallback, passing null as the default.
     */
    override fun provide(input: String): String {
        return onProvide(input, null)
    }

    override fun provide(id: String, default: String?): String {
        return onProvide(id, default)
    }

    override fun getDatestampFormatFactory(): DatestampFormatFactory {
        return chatUIProvider.datestampUIProvider.uiConfig.datestampFormatFactory
    }

    override fun getTextStyleConfig(): StyleConfig {
        return chatUIProvider.textStyleConfig
    }

    override fun getTimestampStyle(): TimestampStyle {
        return chatUIProvider.timestampUIProvider.uiConfig.style
    }

    /**
     * Returns the configured read-more threshold only when the source is at least that long,
     * otherwise 0. With a threshold of 300, a 500-character source gives 300 and a 200-character
     * source gives 0; when no threshold is configured the result is also 0.
     */
    override fun getReadmoreThreshold(sourceLength: Int): Int {
        return elementUIProvider.incomingUIProvider.readmoreUIProvider.readmoreConfig.threshold?.takeIf {
            sourceLength >= it
        } ?: 0
    }
}
