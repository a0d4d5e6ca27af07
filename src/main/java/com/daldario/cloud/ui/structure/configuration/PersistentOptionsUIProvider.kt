/*
 * Configures persistent option buttons: overrideFactory gives the button layout and id,
 * optionsStyleConfig starts empty, and contentStyleConfig styles the content adapter.
 */
package com.daldario.cloud.ui.structure.configuration

import androidx.core.content.ContextCompat
import com.daldario.cloud.core.utils.px
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.views.adapters.ExtendedBubbleContentUIAdapter

class PersistentOptionsUIProvider  : UIProvider<UIInfoFactory, Unit, Unit>(){

    var optionsStyleConfig: StyleConfig = StyleConfig.empty()
    
    /**
     * A null adapter yields null; otherwise the same adapter is styled in place and returned.
     */
    var contentStyleConfig: ((ExtendedBubbleContentUIAdapter?) -> ExtendedBubbleContentUIAdapter?) = {
        it?.let { adapter ->
            ContextCompat.getDrawable(adapter.uiContext, R.drawable.incoming_text_back).also { draw ->
                adapter.setTextBackground(draw?.mutate())
            }
            // mutate() keeps background changes from reaching other drawables loaded from the same
            // resource.
            ContextCompat.getDrawable(adapter.uiContext, R.drawable.incoming_persistent_back).also { draw ->
                adapter.uiBackground = draw?.mutate()
            }
            // Text gets 10px on every side, while the bubble only gets 5px at the bottom.
            adapter.setTextPadding(10.px, 10.px, 10.px, 10.px)
            adapter.setBubblePadding(0, 0, 0, 5.px)
            adapter
        }
    }

    override var overrideFactory: UIInfoFactory = object : UIInfoFactory{
        override fun info(): ViewInfo {
            return ViewInfo(R.layout.viewholder_persistent_option, R.id.persistent_option_button)
        }
    }

}
