/*
 * Builds the typing-indicator adapter. A replaceable factory creates the view, and the inherited
 * configure pipeline then applies the drawable, text style and margins set in init.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import androidx.core.content.ContextCompat
import com.daldario.cloud.core.utils.px
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.views.DrawableConfig
import com.daldario.cloud.ui.views.TypingUIAdapter
import com.daldario.cloud.ui.views.TypingView

class TypingUIProvider(
        context: Context
) : UIProvider<TypingUIProvider.TypingFactory, TypingUIAdapter, TypingView>() {
    /**
     * Assign before create; the default factory produces a TypingView.
     */
    override var overrideFactory: TypingFactory = TypingFactory.Defaults()

    init {
        // Runs on every create, and mutate gives each adapter its own drawable state instead of
        // sharing it with other drawables from the same resource.
        baseConfig = { adapter ->
            DrawableConfig(
                    ContextCompat.getDrawable(context, R.drawable.typing_drawable)?.mutate()
            ).apply {
                val drawableMargin = 5.px
                compoundDrawablesPadding = drawableMargin
            }.let { adapter.setDrawable(it) }
            adapter.setTextStyle(
                    StyleConfig(12, ContextCompat.getColor(context, R.color.colorAccentGray))
            )
            adapter.setMargin(16, 8, 0, 8)
            adapter
        }
    }

    /**
     * Starts from the "typingIndication" default, which is true; isEnabled reads absent or
     * non-Boolean keys as false.
     */
    var enabled: Boolean = UiConfigurations.FeaturesDefaults.isEnabled("typingIndication")

    fun create(context: Context): TypingUIAdapter {
        return overrideFactory.create(context).let { typingAdapter ->
            configure(typingAdapter)
        }
    }

    interface TypingFactory {
        fun create(context: Context): TypingUIAdapter = TypingView(context)
        class Defaults : TypingFactory
    }
}
