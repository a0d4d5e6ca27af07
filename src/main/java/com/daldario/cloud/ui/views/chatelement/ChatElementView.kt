/*
 * Builds a ConstraintLayout that keeps view holders keyed by view id and passes each clear,
 * update, controller and options-adapter call on to them. The Builder collects holder entries;
 * build first calls prepareHolders, then reuses or reflectively creates the view, gives each
 * holder's view its id and adds it, requests layout and finally passes the view through
 * customizeDisplay. OutgoingBuilder and IncomingBuilder fill the holder list in
 * prepareHoldersInternal, creating any missing holder with Factory.createComponent from the stored
 * id and layout params. Holders must be registered before build, since build reads the holder list
 * only at that moment.
 */
package com.daldario.cloud.ui.views.chatelement

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.daldario.cloud.core.utils.ViewHolder
import com.daldario.cloud.core.utils.px
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.adapter.QuickOptionsAdapter
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

open class ChatElementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChatElementComponentHolder {

    /**
     * Keyed by the id that applyHolder gives each holder's view, so a second holder applied under
     * the same id replaces the first in this map.
     */
    protected var viewHolders: MutableMap<Int, ViewHolder> = mutableMapOf()
    protected var elementData: ContentChatElement? = null

    init {
        // Defaults are applied only when no layout params exist yet, so params supplied from XML
        // or by a parent keep their own margins and padding.
        if (layoutParams == null) {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 16.px, 0, 0)
            }
            setPadding(0, 0, 0, 2.px)
        }
    }

    override val view: View
        get() = this

    override fun clear() {
        viewHolders.values.forEach { it.clear() }
    }

    /**
     * Only Gravity.END changes anything: each holder view gets a horizontal bias of 0.5. Any other
     * value clones the constraints and reapplies them unchanged.
     */
    override fun setComponentAlignment(alignment: Int) {
        with(ConstraintSet()) {
            // Cloning first makes applyTo keep the existing constraints and change only the bias.
            clone(this@ChatElementView)
            viewHolders.values.forEach { viewHolder ->
                viewHolder.view?.let {
                    if (alignment == Gravity.END) {
                        setHorizontalBias(it.id, 0.5f)
                    }
                }
            }
            applyTo(this@ChatElementView)
        }
    }

    /**
     * Margins are set only when the current params are ConstraintLayout.LayoutParams, and any
     * other params type is left as it is. Layout is requested only while the view is shown.
     */
    override fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (layoutParams as? LayoutParams)?.setMargins(left, top, right, bottom)
        if (isShown) {
            requestLayout()
        }
    }

    /**
     * Data that is not a ContentChatElement, including null, reaches no holder and the call
     * returns null.
     */
    override fun update(data: Any?) = (data as? ContentChatElement)?.let { updatedDataElement ->
        viewHolders.values.forEach { it.update(updatedDataElement) }
    }

    /**
     * Holders that are not ElementControlledViewHolder are skipped without error.
     */
    override fun setElementController(elementController: UIElementController) {
        viewHolders.values.forEach { viewHolder ->
            (viewHolder as? ElementControlledViewHolder)?.let { elementHandled ->
                elementHandled.elementController = elementController
            }
        }
    }

    override fun setQuickOptionsAdapter(adapter: QuickOptionsAdapter) = this.apply {
        // Only the first holder that implements ElementOptionsHandler is picked. It gets the
        // adapter only if it is also an ElementOptionsViewHolder, and the view itself is returned
        // either way.
        viewHolders.values.firstOrNull {
            it is ElementOptionsHandler
        }.let {
            (it as? ElementOptionsViewHolder)?.setOptionsAdapter(adapter)
        }
    }

    /**
     * A view passed here is reused by build when it is of the requested type; otherwise build
     * constructs a new one.
     */
    open class Builder(@PublishedApi internal var chatElementView: ChatElementView? = null) {

        /**
         * Marked PublishedApi because the public inline build reads it.
         */
        @PublishedApi
        internal val holders: ArrayList<ViewHolderData> = arrayListOf()

        open fun prepareHolders(context: Context) {
            // No holders are prepared by default
        }

        open fun <T : ChatElementView> customizeDisplay(chatElementView: T) = chatElementView
        private fun getContainerLayout() { }

        fun addHolder(
            viewHolder: ViewHolder,
            layoutParams: LayoutParams? = null,
            @IdRes id: Int
        ) = this.apply {
            // Given params are put on the holder's view here, as build adds the view as it is.
            layoutParams?.let { viewHolder.view?.layoutParams = it }
            holders.add(
                ViewHolderData(
                    holder = viewHolder,
                    id = id,
                    layoutParams = layoutParams
                )
            )
        }

        /**
         * The holder is updated with the data before its view is attached. An existing child found
         * under the view's current id is removed before the id is reassigned and the view added
         * again.
         */
        fun ChatElementView.applyHolder(
            viewHolder: ViewHolder,
            @IdRes id: Int,
            elementData: ContentChatElement? = null
        ) {
            viewHolder.update(elementData)
            viewHolders[id] = viewHolder

            viewHolder.view?.let { view ->
                findViewById<View>(view.id)?.let {
                    removeView(it)
                }
                view.id = id
                addView(view)
            }
        }

        data class ViewHolderData(
            var holder: ViewHolder?,
            @IdRes val id: Int,
            val layoutParams: LayoutParams? = null
        ) {
            /**
             * Read from the current holder on each access, so setting holder later changes the
             * view too.
             */
            val view: View?
                get() = holder?.view
        }

        inline fun <reified T : ChatElementView> build(
            context: Context,
            elementData: ContentChatElement? = null
        ): T {
            prepareHolders(context)
            val chatElementView = chatElementView as? T
                ?: T::class.java.getConstructor(Context::class.java).newInstance(
                    context
                )
            holders.forEach {
                it.holder?.let { actualHolder ->
                    chatElementView.applyHolder(
                        viewHolder = actualHolder,
                        id = it.id,
                        elementData = elementData
                    )
                }
            }
            chatElementView.requestLayout()

            return customizeDisplay(chatElementView)
        }
    }

    open class OutgoingBuilder : Builder() {
        /**
         * Stays out of holders until prepareHolders adds it during build.
         */
        protected var bubbleHolder: ViewHolderData? = null

        /**
         * Prepares the component and adds it to the builder
         *
         * @property holder component holder used to display the data
         * @property layoutParams component's layout params to be applied
         *
         * @return this builder
         */
        fun bubbleView(
            holder: ViewHolder? = null,
            layoutParams: LayoutParams? = ViewsLayoutParams.getBubbleDefaultLayoutParams()
        ) = this.apply {
            // Always uses the bubble id, so calling this again replaces the earlier bubble entry.
            bubbleHolder =
                ViewHolderData(holder, R.id.chat_element_bubble_view, layoutParams)
        }

        internal open fun prepareHoldersInternal(context: Context) {
            bubbleHolder?.let {
                // Stores the created holder back on the entry, so it is not created again on later
                // use.
                it.holder = it.holder
                    ?: Factory.createComponent(it.id, context, it.layoutParams)
                holders.add(it)
            }
        }

        override fun <T : ChatElementView> customizeDisplay(chatElementView: T) =
            customizeDisplayInternal(chatElementView)

        internal open fun <T : ChatElementView> customizeDisplayInternal(chatElementView: T) = chatElementView
        override fun prepareHolders(context: Context) = prepareHoldersInternal(context)
    }

    open class IncomingBuilder : OutgoingBuilder() {
        protected var extendedBubbleHolder: ViewHolderData? = null

        internal override fun prepareHoldersInternal(context: Context) {

            // Same creation as the parent, but applied to each entry from listHolders instead of
            // the bubble alone.
            listHolders().forEach {
                it.holder = it.holder
                    ?: Factory.createComponent(it.id, context, it.layoutParams)
                holders.add(it)
            }
        }

        /**
         * Yields at most one entry: the bubble holder when it is set, and the extended bubble
         * holder only when it is not.
         */
        protected open fun listHolders() = listOfNotNull(bubbleHolder ?: extendedBubbleHolder)

        internal override fun <T : ChatElementView> customizeDisplayInternal(chatElementView: T) = chatElementView
    }
}
