/*
 * Defines the write side that ChatElementRepository forwards its changes to: an adapter holds a
 * liveChatData that it mutates, and the repository's setter assigns that field. DummyAdapter
 * applies each call directly to its RecordListLiveData with no index or predicate checks of its
 * own, and refers to itself as its repositoryAdapter through lazyM.
 */
package com.daldario.cloud.ui.adapter

import com.daldario.cloud.core.utils.lazyM
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.utils.RecordList
import com.daldario.cloud.ui.utils.RecordListLiveData

interface ChatRepositoryAdapter: ChatRepository {
    override var liveChatData: RecordListLiveData<ChatElement>

    /**
     * Remove the specified number of elements (count) from the tail of the chat data.
     * Does nothing by default.
     */
    fun removeLast(count: Int) {}

    /**
     * Its default live data is a fresh RecordListLiveData, replaced when ChatElementRepository
     * assigns the adapter through its setter.
     */
    class DummyAdapter(override var liveChatData: RecordListLiveData<ChatElement> = RecordListLiveData()) : ChatRepositoryAdapter {
        override var repositoryAdapter: ChatRepositoryAdapter by lazyM { this }

        override fun getAt(index: Int): ChatElement? = liveChatData.getValue()?.getAt(index)

        /**
         * The predicate is ignored here; ChatElementRepository.removeAt has already applied it
         * before calling.
         */
        override fun removeAt(index: Int, predicate: ((ChatElement) -> Boolean)?) {
            liveChatData.removeAt(index)
        }

        override fun remove(element: ChatElement) {
            liveChatData.remove(element)
        }

        override fun removeAll(elements: Collection<ChatElement>) {
            liveChatData.removeAll(elements)
        }

        override fun removeLast(count: Int) {
            liveChatData.removeLast(count)
        }

        override fun add(index: Int, chatElement: ChatElement) {
            liveChatData.add(index, chatElement)
        }

        override fun addAll(elements: List<ChatElement>) {
            liveChatData.addAll(elements)
        }

        override fun addAll(index: Int, elements: List<ChatElement>) {
            liveChatData.addAll(index, elements)
        }

        override fun set(index: Int, sElement: ChatElement?): Boolean {
            // A null element leaves the list unchanged and returns false.
            return sElement?.let {
                liveChatData.set(index, it)
                true
            } ?: false
        }

        override fun refresh(elements: List<ChatElement?>) {
            // Replaces the whole list at once, leaving out null entries.
            liveChatData.value = RecordList(elements.filterNotNull())
        }
    }
}
