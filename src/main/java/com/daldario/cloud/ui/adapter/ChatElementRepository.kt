/*
 * Keeps the chat's element list in a RecordListLiveData and routes every change to it through a
 * ChatRepositoryAdapter, while reads go straight to the current list. removeAt, add(index) and
 * set(index) check the index, and every add method applies addPredicate, before anything is
 * forwarded. Assigning repositoryAdapter hands the new adapter this repository's live data, so
 * reads here and writes there act on the same list. Sticky elements are kept at the tail: a plain
 * add goes in front of them.
 */
package com.daldario.cloud.ui.adapter

import android.util.Log
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.StickyElement
import com.daldario.cloud.ui.structure.elements.findIndexedElement
import com.daldario.cloud.ui.structure.elements.findIndexedLastElement
import com.daldario.cloud.ui.utils.RecordList
import com.daldario.cloud.ui.utils.RecordListLiveData

class ChatElementRepository : ChatRepository {

    private val logTag: String = "ChatElementRepository"

    override val liveChatData: RecordListLiveData<ChatElement> = RecordListLiveData(logTag)
    /**
     * Starts with a DummyAdapter over the same live data; the setter overwrites each newly
     * assigned adapter's liveChatData so both sides share one list.
     */
    override var repositoryAdapter: ChatRepositoryAdapter = ChatRepositoryAdapter.DummyAdapter(liveChatData)
        set(value) {
            field = value
            value.liveChatData = liveChatData
        }

    /**
     * Falls back to an empty RecordList while the live data holds no value, so readers never see
     * null.
     */
    override val chatData: RecordList<ChatElement> get() = liveChatData.value ?: RecordList()

    override var loadPrecedingChatData: () -> Unit = {}

    fun count() = chatData.size

    override fun getAt(index: Int): ChatElement? = chatData.getAt(index)

    @Synchronized
    override fun removeAt(index: Int, predicate: ((ChatElement) -> Boolean)?) {
        // An index outside the list becomes null, and the call then does nothing.
        val i = index.takeIf { it in chatData.indices }

        i?.also {
            val item = this.getAt(i)

            // With no predicate the item is removed; with one, only if the item matches it.
            if (item != null && (predicate == null || predicate(item))) {
                repositoryAdapter.removeAt(i)
                Log.d(logTag, "item removed on $i")
            }

        }
    }

    override fun remove(element: ChatElement) {
        repositoryAdapter.remove(element)
    }

    override fun remove(id: String) {
        // Removes only the element that findIndexedLastElement returns for this id, using its
        // index; nothing happens when none is found.
        chatData.findIndexedLastElement(id)?.also {
            repositoryAdapter.removeAt(it.first)
        }
    }

    override fun add(chatElement: ChatElement) {
        if (!addPredicate(chatElement)) return
        // sticky elements go to the end, others are inserted before the trailing sticky elements
        val index = if (chatElement is StickyElement) chatData.size
        else chatData.dropLastWhile { it is StickyElement }.size

        // Example: for [A, B, S1, S2] with S1 and S2 sticky, a plain C gets index 2 and a sticky
        // S3 gets index 4.
        Log.d(logTag, "inserting element on ${index}")
        repositoryAdapter.add(index, chatElement)
    }

    override fun add(index: Int, chatElement: ChatElement) {
        if (!addPredicate(chatElement)) return

        // An index outside 0 until size, including size itself or a negative value, falls back to
        // appending at the end.
        repositoryAdapter.add(index.takeIf { it in chatData.indices } ?: chatData.size, chatElement)
    }

    override fun addAll(elements: List<ChatElement>) {
        // Each element is checked against the list as it was before the call, not against others
        // in the same batch.
        val filteredElements = elements.filter(addPredicate)
        repositoryAdapter.addAll(filteredElements)
    }

    override fun addAll(index: Int, elements: List<ChatElement>) {
        val filteredElements = elements.filter(addPredicate)
        // The index is passed on to the adapter unchecked.
        repositoryAdapter.addAll(index, filteredElements)
    }

    override fun find(predicate: ((ChatElement) -> Boolean)?): Pair<Int, ChatElement>? {
        // A null predicate returns null without searching.
        predicate?.also {
            return this@ChatElementRepository.chatData.findIndexedElement {
                predicate(it)
            }
        } ?: return null
    }

    override fun findLast(predicate: ((ChatElement) -> Boolean)?): Pair<Int, ChatElement>? {
        predicate?.also {
            return this@ChatElementRepository.chatData.findIndexedLastElement {
                predicate(it)
            }
        } ?: return null
    }

    override fun set(id: String, sElement: ChatElement?): Boolean {
        // Looks up the first element with this id; when sElement is null the found element is set
        // again at its own index. Returns true whenever an element was found, whatever set(index)
        // reports.
        return find {
            it.eId == id
        }?.let {
            (sElement ?: it.second)?. also { sE ->
                Log.e("ChatFragment", "updateElement: element was found, activating set()")
                this@ChatElementRepository.set(it.first, sE)
            }
            true
        } ?: false.apply {
            Log.e("ChatFragment", "updateElement: element was not found")
        }
    }

    override fun set(index: Int, sElement: ChatElement?): Boolean {
        // Returns true when the index is in range and the adapter was called, even if the
        // adapter's own set returns false, as DummyAdapter does for a null element.
        return index
            .takeIf {
                it in chatData.indices
            }
            ?.also {
                repositoryAdapter.set(it, sElement)
            } != null
    }

    override fun remove(predicate: (ChatElement) -> Boolean) {
        // Collects all matching elements and hands them to the adapter in one removeAll call.
        val filteredList = chatData.filter(predicate)
        repositoryAdapter.removeAll(filteredList)
    }

    override fun dropLastWhile(predicate: (ChatElement) -> Boolean) {
        val startSize = chatData.size
        // Everything from the first matching element to the end is removed. Example: size 5 with
        // the first match at index 3 gives 5 - 3 = 2 elements removed; no match gives 0.
        val targetIndex = (chatData.findIndexedElement(predicate)?.first ?: chatData.size)
        val elementCount = startSize - targetIndex
        repositoryAdapter.removeLast(elementCount)
    }

    override fun refresh(elements: List<ChatElement?>) {
        repositoryAdapter.refresh(elements)
    }

    /**
     * Used as the filter for add, add(index), addAll and addAll(index); it is a var, so callers
     * may replace the rule.
     */
    var addPredicate: (ChatElement) -> Boolean = { element ->
        // non-removable elements are added only if no element with the same id exists
        element.isRemovable() || chatData.reversed().indexOfFirst {
            it.eId == element.eId
        } == -1
    }
}
