package com.daldario.cloud.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.ElementControllerFactory
import com.daldario.cloud.ui.viewholder.DatestampHeaderViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatComponentViewHolder
import com.daldario.cloud.ui.viewholder.base.ChatElementViewHolder

/**
 * Sentinel for "no loading row in the list"; updateLoading removes a row only when the stored
 * position is 0 or more.
 */
internal const val LOADING_ROW_POS = -1

/**
 * Class to handle job of displaying the elements on the recyclerview
 */
open class ChatViewAdapter : RecyclerView.Adapter<ChatComponentViewHolder> {

    private val logTag = ChatViewAdapter::class.simpleName

    /**
     * Changed only through updateLoading, which keeps it in step with the placeholder in
     * chatElements.
     */
    var loading: Boolean = false
        private set

    // To show loading bar as a list item
    internal val loadingElementType = 1111

    protected var chatElements = mutableListOf<ChatElement>()

    protected var elementControllerFactory: ElementControllerFactory? = null

    /**
     * Set once from the list size while the list is still empty, before any constructor body runs,
     * so it stays 0 and does not follow later changes.
     */
    private val insertionPos: Int = chatElements.size

    private var loadingPosition = LOADING_ROW_POS

    // Empty ChatElement placeholder to represent loading status represented as type - "loadingElementType"
    private val loadingElement = object : ChatElement(ChatElement.UndefinedElement, StatementScope.UnknownScope) {
        override var eId: String
            get() = loadingElementType.toString()
            set(value) {}
    }

    /**
     * Copies the other adapter's elements into this adapter's own list; the loading state is not
     * copied and starts as false.
     */
    constructor(adapter: ChatViewAdapter, elementControllerFactory: ElementControllerFactory?) {
        chatElements.addAll(adapter.chatElements)
        this.elementControllerFactory = elementControllerFactory
    }

    internal constructor(elementControllerFactory: ElementControllerFactory) {
        this.elementControllerFactory = elementControllerFactory
    }

    /**
     * Overrides to alert ViewHolders that some views have been recycled.
     * Clears all side information.
     *
     * @param holder The ViewHolder for the view being recycled.
     */
    override fun onViewRecycled(holder: ChatComponentViewHolder) {
        // Stops any running animation before clearing, so a reused view does not bring it to
        // another position.
        holder.itemView.clearAnimation()
        holder.clear()
    }

    /**
     * Overrides to alert ViewHolders that some views have been detached.
     * Clears the view's animation.
     *
     * @param holder The ViewHolder for the view being detached.
     */
    override fun onViewDetachedFromWindow(holder: ChatComponentViewHolder) {
        holder.itemView.clearAnimation()
    }

    /**
     * Returns the matching [StatementScope] for the given [viewType].
     *
     * @param viewType The Type of item we want to extract its scope.
     */
    private fun toScope(viewType: Int) = ChatElement.valueToScope(viewType)

    /**
     * Produces the matching [UIElementController] for the given [viewType].
     *
     * @param viewType The Type of item we want to produce its controller.
     */
    protected fun produceController(viewType: Int) =
        elementControllerFactory!!.produceController(toScope(viewType))

    /**
     * Parses the view type of a ChatElement and returns the [Int] value
     * representing its element type.
     *
     * @param viewType The view type of the element at the given position
     */
    protected fun parseViewType(viewType: Int): Int {
        // The loading type is the adapter's own value, so it is checked before
        // ChatElement.valueToType is used.
        return if (viewType == loadingElementType) {
            loadingElementType
        } else
            ChatElement.valueToType(viewType)
    }

    /**
     * Overrides to provide a message view specific to the message scope (incoming, outgoing, system, or loader view).
     *
     * @param parent The parent of the view holder.
     * @param viewType The view type of the element at the given position
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChatComponentViewHolder {
        val parsedViewType = parseViewType(viewType)

        // The controller comes from the raw view type, which holds the scope, while the holder
        // kind below comes from the parsed type.
        val controller =
            produceController(viewType) //viewType represents scope of message for which controller is to be produced
        val elementUIProvider = controller.elementUIProvider

        return when (parsedViewType) {
            ChatElement.IncomingElement, ChatElement.IncomingImageAttachmentElement, ChatElement.IncomingVideoAttachmentElement, ChatElement.IncomingFileAttachmentElement ->
                elementUIProvider.incomingUIProvider.internal_getIncomingViewHolder(
                    parent.context,
                    controller
                )

            ChatElement.OutgoingElement ->
                elementUIProvider.outgoingUIProvider.internal_getOutgoingViewHolder(
                    parent.context,
                    controller
                )

            ChatElement.UploadElement ->
                elementUIProvider.uploadUIProvider.internal_getOutgoingViewHolder(
                    parent.context,
                    controller
                )

            // Both types share one provider, so the parsed type is passed on to tell them apart.
            ChatElement.RemovableSystemMessageElement, ChatElement.SystemMessageElement ->
                elementUIProvider.systemUIProvider.internal_getSystemViewHolder(
                    parent.context,
                    parsedViewType,
                    controller
                )

            ChatElement.DividedSystemMessageElement ->
                elementUIProvider.dividedSystemUIProvider.internal_getSystemViewHolder(
                    parent.context,
                    controller
                )

            ChatElement.DatestampElement ->
                DatestampHeaderViewHolder(
                    elementUIProvider.internal_getDatestampUIProvider().overrideFactory.create(
                        parent.context,
                        parent
                    ), controller
                )

            ChatElement.QuickRepliesElement -> {
                elementUIProvider.incomingUIProvider.quickReplyUIProvider.internal_getQuickOptionsViewHolder(
                    parent.context,
                    controller
                )
            }
            loadingElementType -> {
                elementUIProvider.internal_getProgressViewHolder(
                    inflate(
                        elementUIProvider.overrideFactory.waitingProgressInfo().layoutRes,
                        parent
                    )
                )
            }
            else -> {
                // Unknown types get a plain text row instead of an exception, so the rest of the
                // list still shows.
                Log.w("ChatRecycler", "onCreateViewHolder: Unknown chat element")
                val textView = TextView(parent.context)
                textView.text = "UNKNOWN_ELEMENT_MESSAGE"
                ChatComponentViewHolder(textView)
            }
        }
    }

    /**
     * Inflate a view given it's layout id.
     */
    protected fun inflate(layout: Int, parent: ViewGroup): View {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent only
        // supplies layout params.
        return LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }

    /**
     * Overrides to provide the bind method for the source view holders.
     *
     * @param holder The ViewHolder for the view being bound.
     * @param position The position of the element in the list.
     */
    override fun onBindViewHolder(holder: ChatComponentViewHolder, position: Int) {
        // Only element holders get an element and position; the loading and unknown holders bind
        // with no data.
        if (holder is ChatElementViewHolder) {
            holder.bind(
                chatElements[position],
                position,
                getLastUnremovablePosition()
            )
        } else {
            holder.bind()
        }
    }

    /**
     * JvmOverloads lets Java callers leave out pos. Synchronized keeps two calls on this adapter
     * from running at once.
     */
    @JvmOverloads
    @Synchronized
    fun updateLoading(loadingShow: Boolean, pos: Int = insertionPos) {
        val loadingShowPreviousValue = loading
        loading = loadingShow
        // Acts only when the state changes; a repeated show or hide just sets the flag again.
        if (loadingShow && !loadingShowPreviousValue) {
            Log.d(
                logTag,
                "adding loadingElement to position $pos, loading set to $loading"
            )
            // The position is saved so hiding removes the same row, whatever pos is passed later.
            loadingPosition = pos
            chatElements.add(pos, loadingElement)
            notifyItemInserted(pos)
        } else if (!loadingShow && loadingShowPreviousValue && loadingPosition >= 0) {
            Log.v(
                logTag,
                "removing loadingElement from position $pos, loading set to $loading"
            )
            // Removes the row only if the element at the saved position is still the placeholder;
            // the saved position is reset either way.
            loadingPosition.takeIf { chatElements[it].eId == loadingElementType.toString() }?.let {
                chatElements.removeAt(it)
                notifyItemRemoved(loadingPosition)
            }
            loadingPosition = LOADING_ROW_POS
        }
    }

    /**
     * Returns a unique id for each [ChatElement]
     * @param position index of instance for which stable unique id is to be provided
     */
    override fun getItemId(position: Int): Long {
        // Equal eIds give equal ids. A position outside the list falls back to the position
        // itself.
        chatElements.getOrNull(position)?.eId?.let {
            return it.hashCode().toLong()
        }
        return position.toLong()
    }

    /**
     * Overrides to provide the view type of the element at the given index.
     *
     * @param position The position of the element in the list.
     */
    override fun getItemViewType(position: Int): Int {
        // The loading row is found by its saved position, not by its element.
        return if (loading && position == loadingPosition)
            loadingElementType
        else
            chatElements[position].elementValue()
    }

    /**
     * Returns the number of items in the adapter.
     */
    override fun getItemCount() = chatElements.size

    /**
     * Gets the last position in the list of elements whose element is removable, or -1 if there is none.
     */
    private fun getLastUnremovablePosition(): Int {
        // An empty adapter has no element to check.
        if (itemCount == 0) {
            return -1
        }
        val iterator = chatElements.listIterator(chatElements.size)
        while (iterator.hasPrevious()) {
            val element = iterator.previous()
            if (element.isRemovable()) {
                // After previous(), nextIndex() is the index of the element just returned; e.g.
                // with 5 elements and the last removable one at 3, this returns 3.
                return iterator.nextIndex()
            }
        }
        return -1
    }

    fun refresh(adapterPos: Int) {
        if (chatElements.size > 0) {
            // The range starts two rows before adapterPos and never below 0; e.g. adapterPos 5
            // starts at 3, and adapterPos 1 starts at 0.
            notifyItemRangeChanged(if (adapterPos > 1) adapterPos - 2 else 0, chatElements.size-1)
        }
    }

    /**
     * Replaces the list with a new mutable copy and returns its size; observers are not notified
     * here.
     */
    open fun amend(elements: List<ChatElement>): Int {
        chatElements = elements.toMutableList()
        return chatElements.size
    }

    companion object {
        /**
         * Returns the given elements that are not in the current list, keeping their order;
         * removeAll compares by equals and drops every matching copy.
         */
        fun ChatViewAdapter.diffFromElements(elements: List<ChatElement>): MutableList<ChatElement> {
            val diffList = mutableListOf<ChatElement>()
            diffList.addAll(elements)
            diffList.removeAll(chatElements)
            return diffList
        }
    }
}
