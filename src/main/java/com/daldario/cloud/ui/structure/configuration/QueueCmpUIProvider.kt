/*
 * Builds queue status views: create takes an adapter from overrideFactory, a QueueViewImp by
 * default, and passes it through configure. baseConfig, set in init, gives it the system message
 * background, 12-size light text, padding and placement on top.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.views.QueueCmpAdapter
import com.daldario.cloud.ui.views.QueueViewImp

class QueueCmpUIProvider (context: Context) : UIProvider<QueueCmpUIProvider.QueueFactory, QueueCmpAdapter, Unit>(){

    override var overrideFactory: QueueFactory = QueueFactory.Default()

    init {
        // The context from the constructor is captured here so colors are resolved when the lambda
        // runs.
        baseConfig = {
            it.setBackground(ColorDrawable(ContextCompat.getColor(context, R.color.system_message_back)))
            it.setTextStyle(StyleConfig(
                12,
                ContextCompat.getColor(context, R.color.colorTextLight)
            ))
            it.setPadding(12, 5, 12, 5)
            it.locateOnTop()
            it
        }
    }

    interface QueueFactory {
        /**
         * The interface default delegates to Default, so an implementation that skips create still
         * gets a QueueViewImp.
         */
        fun create(context: Context): QueueCmpAdapter = Default().create(context)
        class Default: QueueFactory {
            override fun create(context: Context): QueueCmpAdapter = QueueViewImp(context)
        }

    }

    /**
     * Each call creates a new adapter through the current overrideFactory.
     */
    fun create(context: Context): QueueCmpAdapter {
        return configure(overrideFactory.create(context))
    }
}
