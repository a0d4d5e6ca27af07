/*
 * Shows one quick option as a clickable text item. bind stores the option and shows its text, and
 * the click listener set up in init reports the stored option and the holder's adapter position to
 * the assigned listener. When a channel type other than Channels.None is passed, bind also hands
 * the option's channel icon and the drawable function to applyOptionIcon.
 */
package com.daldario.cloud.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import com.daldario.cloud.integration.bot.models.Channels
import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.ui.views.OptionActionListener

class OptionItemViewHolder(itemView: View, optionActionId: Int): OptionBaseViewHolder(itemView) {

    internal val textView: TextView = itemView.findViewById(optionActionId)
    internal var listener: OptionActionListener? = null

    private var option: QuickOption? = null
    private var getDrawableFun: ((context: Context, iconResource: Int)->Drawable?)? = null
    private var optionChannelType = Channels.None

    /**
     * Its body runs after the primary constructor and the init block, so the drawable function and
     * channel type are set only after the click listener exists.
     */
    constructor(itemView: View, optionActionId: Int, optionChannelType:Int, getDrawable: ((context:Context, iconResource: Int)->Drawable?)? = null):this(itemView, optionActionId) {
        this.getDrawableFun = getDrawable
        this.optionChannelType = optionChannelType
    }

    init {
        textView.setOnClickListener {
            // A click before the first bind finds no option and does nothing.
            option?.let { option ->
                listener?.onSelected(option, adapterPosition)
            }
        }
    }

    fun bind(quickOption: QuickOption, optionChannelType: Int) {
        option = quickOption
        textView.text = quickOption.text ?: ""
        if(optionChannelType!=Channels.None) {
            applyOptionIcon(getDrawableFun, optionChannelType, quickOption.nRchannel.icon, textView)
        }
    }

    override fun clear() {
        textView.clear()
    }
}
