/*
 * Feeds quick options to a RecyclerView, with one OptionItemViewHolder per option and the option's
 * channel type as its view type. Every holder reports clicks to the shared optionActionListener.
 * That listener redraws the list and sends the event listener a user_action event that carries the
 * current chat statement and the option. It then passes the selection to listeners added through
 * addOptionSelectedListener. setItems and clear replace the options and the statement that later
 * events carry. The UI provider supplies the layout, margins, stroke colour and text size.
 */
package com.daldario.cloud.ui.adapter

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.utils.EventListener
import com.daldario.cloud.core.utils.weakRef
import com.daldario.cloud.integration.bot.models.Channels
import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.integration.core.IncomingElementEvent
import com.daldario.cloud.ui.structure.configuration.QuickReplyUIProvider
import com.daldario.cloud.ui.views.OptionActionListener
import com.google.android.material.card.MaterialCardView

import java.lang.ref.WeakReference

class QuickOptionsAdapter(
    private var quickOptions: List<QuickOption>?,
    private var chatStatement: ChatStatement,
    private val quickOptionUIProvider: QuickReplyUIProvider,
    private val eventListener: EventListener,
) : RecyclerView.Adapter<OptionItemViewHolder>() {

    /**
     * Listeners are held weakly, so registering one does not keep it alive. Entries whose listener
     * was collected stay in the list but are skipped.
     */
    private var actionListeners: ArrayList<WeakReference<OptionActionListener>>? = null

    val optionActionListener: OptionActionListener = object : OptionActionListener {
        override fun onSelected(option: QuickOption, position: Int) {
            this@QuickOptionsAdapter.notifyDataSetChanged()
            eventListener.handleEvent(
                "user_action",
                IncomingElementEvent(
                    this@QuickOptionsAdapter.chatStatement,
                    "quick_option_selection",
                    option
                )
            )
            actionListeners?.run {
                forEach { it.get()?.onSelected(option, position) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val factory = quickOptionUIProvider.overrideFactory

        val itemView = inflater.inflate(factory.info().layoutRes, parent, false)
        // viewType comes from getItemViewType, so RecyclerView reuses a holder only for options of
        // the same channel type.
        val holder = OptionItemViewHolder(
            itemView = itemView,
            optionActionId = factory.info().innerActiveViewId,
            optionChannelType = viewType,
            getDrawable = factory::generateDefaultChannelImage
        )

        holder.listener = optionActionListener
        return holder
    }

    fun addOptionSelectedListener(listener: OptionActionListener) {
        if (actionListeners == null) {
            actionListeners = ArrayList()
        }
        actionListeners?.add(listener.weakRef())
    }

    override fun onBindViewHolder(holder: OptionItemViewHolder, position: Int) {
        val quickOptions = quickOptions
        if (quickOptions != null) {
            // An out-of-range position only logs, and the styling and margins below still run on
            // the holder.
            if ((position >= 0) && (position < quickOptions.size)) {
                holder.bind(quickOptions[position], getItemViewType(position))
            } else {
                Log.e(TAG_QuickOptionsAdapter, "onBindViewHolder: position is outOfRange ($position/${quickOptions.size})")
            }

            setCardView(holder)

            // An item root without margin layout params ends the bind here and keeps whatever
            // margins it had.
            val params = when(val layoutParam = holder.itemView.layoutParams) {
                is ViewGroup.MarginLayoutParams -> layoutParam
                else -> return
            }
            // The first item gets startMargin and every later item gets optionsMargin.
            if (position == 0) {
                params.leftMargin = quickOptionUIProvider.startMargin
            } else {
                params.leftMargin = quickOptionUIProvider.optionsMargin
            }
        } else {
            Log.e(TAG_QuickOptionsAdapter, "onBindViewHolder: quickOptions list is null")
        }
    }
    
    private fun setCardView(holder: OptionItemViewHolder) {
        quickOptionUIProvider.optionsStyleConfig.color?.let {
            // roughly 25% opaque black, mixed half and half with the configured color
            val defaultStrokeAlpha = 63
            val defaultStrokeColor = ColorUtils.setAlphaComponent(Color.BLACK, defaultStrokeAlpha)
            val color = ColorUtils.blendARGB(defaultStrokeColor, it, 0.5f)
            (holder.itemView as MaterialCardView).strokeColor = color
        }
        quickOptionUIProvider.optionsStyleConfig.size?.let {
            // TextView.setTextSize(float) reads this as sp. A null size keeps the text size from
            // the layout.
            holder.textView.setTextSize(it.toFloat())
        }
    }

    override fun getItemCount(): Int {
        // This equals the list size, and a null list counts as 0 items.
        return quickOptions?.run {
            if (isEmpty())
                0
            else
                size
        } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Returns Channels.None when the list is null or the option has no channel type. A
        // position past the end of the list throws from get.
        return quickOptions?.get(position)?.nRchannel?.channelType ?: Channels.None
    }

    fun setItems(quickOptions: List<QuickOption>?, chatStatement: ChatStatement? = null) {
        // A null list is stored as an empty one. A null statement keeps the current one for later
        // selection events.
        this.quickOptions = quickOptions ?: ArrayList()
        if (chatStatement != null) {
            this.chatStatement = chatStatement
        }
        notifyDataSetChanged()
    }

    fun clear() {
        // Resets to no options and a new ChatStatement, but unlike setItems it does not call
        // notifyDataSetChanged.
        this.quickOptions = ArrayList()
        this.chatStatement = ChatStatement()
    }
}
