package com.daldario.cloud.ui.adapter

import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.utils.RecordListLiveData

/**
 * Holds the elements of one chat in [liveChatData], which the chat screen observes; changes are written through
 * [repositoryAdapter]. The changes do nothing by default, so a repository overrides those it supports.
 */
interface ChatRepository {

    /**
     * The screen observes this; chatData and the default clear read and write it directly.
     */
    val liveChatData: RecordListLiveData<ChatElement>

    var repositoryAdapter: ChatRepositoryAdapter

    /**
     * Asks for the elements that precede the first one (set by the chat handler, run when the user scrolls to the top).
     */
    var loadPrecedingChatData: () -> Unit
        get() = {}
        set(value) {}

    /**
     * Empty, never null, before any value is set.
     */
    val chatData: List<ChatElement>
        get() = liveChatData.value.orEmpty()

    /**
     * An index out of range gives null instead of throwing.
     */
    fun getAt(index: Int): ChatElement? = chatData.getOrNull(index)

    /**
     * Every change below does nothing by default, and the finds give null and the sets false,
     * unless a repository overrides them.
     */
    fun removeAt(index: Int, predicate: ((ChatElement) -> Boolean)? = null) {}

    fun remove(element: ChatElement) {}

    fun remove(id: String) {}

    fun remove(predicate: (ChatElement) -> Boolean) {}

    fun removeAll(elements: Collection<ChatElement>) {}

    fun add(chatElement: ChatElement) {}

    fun add(index: Int, chatElement: ChatElement) {}

    fun addAll(elements: List<ChatElement>) {}

    fun addAll(index: Int, elements: List<ChatElement>) {}

    fun find(predicate: ((ChatElement) -> Boolean)?): Pair<Int, ChatElement>? = null

    fun findLast(predicate: ((ChatElement) -> Boolean)?): Pair<Int, ChatElement>? = null

    fun set(id: String, sElement: ChatElement?): Boolean = false

    fun set(index: Int, sElement: ChatElement?): Boolean = false

    fun dropLastWhile(predicate: (ChatElement) -> Boolean) {}

    fun refresh(elements: List<ChatElement?>) {}

    /**
     * Removes every element of the chat.
     */
    fun clear() {
        // Works on the live data directly, so it empties even a repository that overrides none of
        // the changes.
        liveChatData.clear()
    }

    /**
     * Releases the chat: its elements are removed and nothing is loaded any more.
     */
    fun destruct() {
        // Clears first, then drops the loader; with the default setter the assignment is ignored.
        clear()
        loadPrecedingChatData = {}
    }

    /**
     * Placeholder until a chat sets its repository: holds an empty list and ignores changes.
     */
    class DummyRepository : ChatRepository {
        override val liveChatData: RecordListLiveData<ChatElement> = RecordListLiveData("DummyRepository")
        /**
         * The adapter writes to this same live data.
         */
        override var repositoryAdapter: ChatRepositoryAdapter = ChatRepositoryAdapter.DummyAdapter(liveChatData)
    }
}
