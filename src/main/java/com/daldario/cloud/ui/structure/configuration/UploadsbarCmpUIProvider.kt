/*
 * Builds the uploads strip adapter placed at the bottom of the chat. A replaceable factory makes
 * the view, and create passes it through the inherited configure, which applies the init base
 * styling and then any assigned configure lambda.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.views.PositionInChat
import com.daldario.cloud.ui.views.UploadsCmpAdapter
import com.daldario.cloud.ui.views.UploadsStrip

class UploadsbarCmpUIProvider(
    context: Context
) : UIProvider<UploadsbarCmpUIProvider.UploadFactory, UploadsCmpAdapter, Unit>() {

    interface UploadFactory {
        /**
         * Implementations that do not override create fall back to Default, so they still produce
         * an UploadsStrip.
         */
        fun create(context: Context): UploadsCmpAdapter {
            return Default().create(context)
        }

        class Default: UploadFactory {
            override fun create(context: Context): UploadsCmpAdapter {

                return UploadsStrip(context)
            }
        }
    }

    /**
     * Assign before create; later calls use the new factory, while adapters already created keep
     * their view.
     */
    override var overrideFactory: UploadFactory = UploadFactory.Default()

    init {
        baseConfig = { adapter ->
            adapter.setBackground(ColorDrawable(ContextCompat.getColor(context, R.color.system_message_back)))
            adapter.setTextStyle(
                StyleConfig(
                    12,
                ContextCompat.getColor(context, R.color.colorTextLight)
                )
            )
            adapter.setPadding(12, 0, 12, 0)
            adapter.gravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
            adapter.layoutGravity(Gravity.BOTTOM)
            adapter.positionInChat = PositionInChat.Bottom
            adapter.showNotifications = false
            adapter
        }

    }

    /**
     * Each call creates a new adapter, and configure returns that same adapter after styling it.
     */
    fun create(context: Context): UploadsCmpAdapter {
        return configure(
                this.overrideFactory
                        .create(context)
        )
    }
}
