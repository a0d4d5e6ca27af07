package com.daldario.cloud.ui.structure.configuration

import androidx.core.content.ContextCompat
import com.daldario.cloud.core.utils.getPx
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.views.adapters.ExtendedBubbleContentUIAdapter

class PersistentOptionsUIProvider  : UIProvider<UIInfoFactory, Unit, Unit>(){

    var optionsStyleConfig: StyleConfig = StyleConfig.empty()
    
    /**
     * A null adapter passes through as null.
     */
    var contentStyleConfig: ((ExtendedBubbleContentUIAdapter?) -> ExtendedBubbleContentUIAdapter?) = {
        it?.let { adapter ->
            ContextCompat.getDrawable(adapter.uiContext, R.drawable.incoming_text_back).also { draw ->
                adapter.textBackground = draw?.mutate()
            }
            // mutate() keeps the background changes from reaching other users of the same drawable
            // resource.
            ContextCompat.getDrawable(adapter.uiContext, R.drawable.incoming_persistent_back).also { draw ->
                adapter.uiBackground = draw?.mutate()
            }
            // The text gets 10 on every side, and the bubble gets bottom padding only.
            adapter.setTextPadding(getPx(10), getPx(10), getPx(10), getPx(10))
            adapter.setBubblePadding(0, 0, 0, getPx(5))
            adapter
        }
    }

    /**
     * Supplies the option layout and the id of its button.
     */
    override var overrideFactory: UIInfoFactory = object : UIInfoFactory{
        override fun info(): ViewInfo {
            return ViewInfo(R.layout.viewholder_persistent_option, R.id.persistent_option_button)
        }
    }

}
