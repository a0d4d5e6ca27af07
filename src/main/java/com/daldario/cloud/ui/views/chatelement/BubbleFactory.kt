/*
 * Supplies the views for incoming and outgoing chat bubbles and gives their adapters a fixed
 * default look. Each create method returns a new view on every call. The two apply functions
 * change the adapter in place and return the same instance, so a caller can chain the call.
 * Incoming and outgoing styles mirror each other: margins, component alignment and status
 * placement switch between the start and end sides.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.view.Gravity
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import com.daldario.cloud.core.utils.px
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.configuration.IncomingElementUIProvider
import com.daldario.cloud.ui.structure.configuration.OutgoingElementUIProvider
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter

internal object BubbleFactory : IncomingElementUIProvider.IncomingBubbleFactory,
    OutgoingElementUIProvider.OutgoingFactory {
    override fun createIncoming(context: Context): BubbleContentView {
        return BubbleContentView(context)
    }

    override fun createExtendedIncoming(context: Context): ExtendedBubbleContentAdapter {
        return ExtendedBubbleContentView(context)
    }
    /**
     * Outgoing bubbles use the same view class as incoming ones, so every visual difference comes
     * from applySDKOutgoingCustomization.
     */
    override fun createOutgoing(context: Context): BubbleContentView {
        return BubbleContentView(context)
    }

    internal fun applySDKIncomingCustomization(adapter: BubbleContentUIAdapter): BubbleContentUIAdapter {
        adapter.apply {
            setAccessibilityIds(R.id.agent_message, R.id.agent_time)
            adaptSelectableText = true
            setTextStyle(StyleConfig(16, getColor(uiContext, R.color.incoming_text)))
            uiBackground = getDrawable(uiContext, R.drawable.incoming_back)
            setBubblePadding(0, 0, 0, 0)
            // The 16px start and 86px end margins stop incoming bubbles at the start side, and
            // outgoing uses the mirror values 86/16.
            setMargins(16.px, 0, 86.px, 0)
            setTextPadding(12.px, 12.px, 12.px, 17.px)
            setComponentAlignment(Gravity.START or Gravity.BOTTOM)
            setStatusIconConfig(R.style.chat_textview_status_icon_style)
            setStatusbarComponentsAlignment(Gravity.START)
            setStatusMargins(12.px, 0, 0, 0)
            // Incoming hides its status view, while outgoing calls enableStatusbar(true) instead.
            enableStatusView(false)
            setLinkTextColor(getColor(uiContext, R.color.incoming_text))
            // Only an ExtendedBubbleContentAdapter has its text background cleared; for any other
            // adapter the safe cast gives null and the call is skipped.
            with(this as? ExtendedBubbleContentAdapter){
                this?.setTextBackground(null)
            }
        }
        return adapter
    }

    internal fun applySDKOutgoingCustomization(adapter: BubbleContentUIAdapter): BubbleContentUIAdapter {
        adapter.apply {
            setAccessibilityIds(R.id.user_message, R.id.user_time)
            adaptSelectableText = true
            setTextStyle(StyleConfig(16, getColor(uiContext, R.color.outgoing_text)))
            // Only outgoing bubbles clear the avatar.
            setAvatar(null)
            uiBackground = getDrawable(uiContext, R.drawable.outgoing_back)
            setBubblePadding(0, 0, 0, 0)
            setTextPadding(12.px, 12.px, 12.px, 17.px)
            setStatusIconConfig(R.style.chat_textview_status_icon_style)
            setStatusbarComponentsAlignment(Gravity.END)
            setStatusMargins(0, 0, 12.px, 0)
            setMargins(86.px, 0, 16.px, 0)
            setComponentAlignment(Gravity.END or Gravity.BOTTOM)
            enableStatusbar(true)
            setLinkTextColor(getColor(uiContext, R.color.outgoing_text))
        }
        return adapter
    }
}
