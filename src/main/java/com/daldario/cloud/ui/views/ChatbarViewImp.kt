/*
 * Builds the chat bar in code as one horizontal row: the agent text, the transcript image and the
 * end text. The last merged ChatbarData drives the texts, the agent drawable and which buttons
 * show, and the click listeners read their callbacks from it at click time. The agent config is
 * kept so that its drawable and side still apply after later data updates.
 */
package com.daldario.cloud.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daldario.cloud.ui.components.ChatbarComponent
import com.daldario.cloud.ui.components.ChatbarData
import com.daldario.cloud.ui.components.ChatbarUnitConfig
import com.daldario.cloud.ui.utils.placeDrawable
import com.daldario.cloud.ui.utils.setStyleConfig

/**
 * The chat bar: the agent (image and name), the transcript button and the end-chat button in one row.
 */
class ChatbarViewImp(context: Context) : ChatbarComponent.ChatbarViewProvider {

    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
    private val agentView = TextView(context)
    private val transcriptView = ImageView(context)
    private val endView = TextView(context)

    private var agentConfig = ChatbarUnitConfig()
    /**
     * One instance for the view's life; updateData merges into it instead of replacing it.
     */
    private val data = ChatbarData()

    override val view: View
        get() = container

    init {
        // Width 0 with weight 1 gives the agent all the room the two buttons leave, pushing them
        // to the end of the row.
        container.addView(agentView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        container.addView(transcriptView)
        container.addView(endView)
        transcriptView.setOnClickListener { data.onUserTranscript?.invoke() }
        endView.setOnClickListener { data.onEndChat?.invoke() }
        // Runs the regular update once so that the texts and button visibility are set before any
        // data comes.
        updateData(ChatbarData())
    }

    override var cmpElevation: Float?
        get() = container.elevation
        set(value) {
            // A null elevation means none.
            container.elevation = value ?: 0f
        }

    override var userTranscriptImage: Drawable?
        get() = transcriptView.drawable
        set(value) {
            transcriptView.setImageDrawable(value)
        }

    override fun configAgentCmp(config: ChatbarUnitConfig) {
        // Kept for showAgentDrawable, which also runs on every data update.
        agentConfig = config
        configUnit(agentView, config)
        showAgentDrawable()
    }

    override fun configEndCmp(config: ChatbarUnitConfig) {
        configUnit(endView, config)
        // Location 0, the left side, when none is set.
        config.drawableConfig.drawable?.let { endView.placeDrawable(it, config.drawableConfig.drawableLocation ?: 0) }
    }

    private fun configUnit(textView: TextView, config: ChatbarUnitConfig) {
        config.drawableConfig.compoundDrawablesPadding?.let { textView.compoundDrawablePadding = it }
        config.textStyle?.let { textView.setStyleConfig(it) }
        config.gravity?.let { textView.gravity = it }
    }

    override fun updateData(chatBarData: ChatbarData) {
        data.merge(chatBarData)
        agentView.text = data.agentText ?: ""
        endView.text = data.endChatText ?: ""
        // A button shows only while its callback is set.
        endView.visibility = if (data.onEndChat != null) View.VISIBLE else View.GONE
        transcriptView.visibility = if (data.onUserTranscript != null) View.VISIBLE else View.GONE
        showAgentDrawable()
    }

    private fun showAgentDrawable() {
        (data.agentDrawable ?: agentConfig.drawableConfig.drawable)?.let {
            // Gives the drawable its natural size, e.g. bounds 0,0,48,48 for a 48 by 48 drawable.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            agentView.placeDrawable(it, agentConfig.drawableConfig.drawableLocation ?: 0)
        }
    }

    override fun gravity(gravity: Int) {
        container.gravity = gravity
    }

    override fun setBackground(background: Drawable?) {
        container.background = background
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        container.setPadding(left, top, right, bottom)
    }

    override fun clear() {
        // Drops the callbacks so that clicks do nothing; visibility changes only at the next
        // updateData.
        data.onEndChat = null
        data.onUserTranscript = null
    }
}
