package com.daldario.cloud.ui.views.chatelement

import android.view.ViewGroup
import com.daldario.cloud.ui.structure.configuration.ReadmoreUIProvider
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.views.adapters.ExtendedBubbleContentUIAdapter

/**
 * Bubble content that can also show a readmore component and host options. onPressed may be
 * omitted, so readmore can be toggled without a tap handler.
 */
interface ExtendedBubbleContentAdapter : BubbleContentAdapter, ExtendedBubbleContentUIAdapter {

    /**
     * Displays or hides the readmore component.
     *
     * @property visible the visibility of the readmore component.
     */
    fun enableReadmore(visible: Boolean, onPressed: (() -> Unit)? = null)

    /**
     * Retrieve options container where component should be added.
     */
    val optionsContainer: ViewGroup

    /**
     * Updates the UIConfig of the readmore component
     *
     * @property uiConfigurations the readmore UI configurations
     * @property model the model context.
     */
    fun updateReadmore(
        uiConfigurations: ReadmoreUIProvider? = null,
        model: IncomingElementModel? = null
    )
}
