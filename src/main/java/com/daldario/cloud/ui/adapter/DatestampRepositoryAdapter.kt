/*
 * Maintains day headers in a live chat list. Each public mutation runs on a copy of the live list
 * inside record. onChanged then reads the copy's last recorded action and index range and replays
 * it onto the live data: puts go through addElements, removals through removeElements and updates
 * through updateElement. Those helpers insert, reuse or drop DatestampHeader elements around the
 * affected messages, so recorded indices refer to live positions, headers included.
 */
package com.daldario.cloud.ui.adapter

import android.util.Log
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.getDayStart
import com.daldario.cloud.core.utils.isSameDay
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.DatestampHeader
import com.daldario.cloud.ui.structure.elements.findIndexedLastElement
import com.daldario.cloud.ui.utils.RangeAction
import com.daldario.cloud.ui.utils.RecordList
import com.daldario.cloud.ui.utils.RecordListLiveData
import kotlin.math.min

/**
 * formatDatestamp turns a day-start timestamp into the header text; it is a var, so replacing it
 * only affects headers created afterwards.
 */
internal class DatestampRepositoryAdapter(
    var formatDatestamp: (millis: Long) -> String = { date -> date.toString()},
    liveChatData: RecordListLiveData<ChatElement> = RecordListLiveData("DatestampRepoAdapter")
): ChatRepositoryAdapter {
    private val datestampTag = "DatestampRepoAdapter"

    // Falls back to a new empty RecordList when the live value is null, so reads never fail on
    // null, but changes made to that fallback do not reach the live data.
    private val adaptedChat: RecordList<ChatElement>
        get() = liveChatData.value ?: RecordList()

    override var repositoryAdapter: ChatRepositoryAdapter = this
    override var liveChatData: RecordListLiveData<ChatElement> =
        liveChatData

    override fun removeAt(index: Int, predicate: ((ChatElement) -> Boolean)?) {
        record { it.removeAt(index) }
    }

    override fun remove(element: ChatElement) {
        record { it.remove(element) }
    }

    override fun removeAll(elements: Collection<ChatElement>) {
        record { it.removeAll(elements) }
    }

    override fun removeLast(count: Int) {
        record { list -> list.dropLast(count) }
    }

    override fun add(index: Int, chatElement: ChatElement) = record { it.add(index, chatElement) }

    override fun addAll(elements: List<ChatElement>) {
        record { it.addAll(elements) }
    }

    override fun addAll(index: Int, elements: List<ChatElement>) {
        record { it.addAll(index, elements) }
    }

    // A null element leaves the copy untouched and returns false, yet onChanged still runs on the
    // copy.
    override fun set(index: Int, sElement: ChatElement?): Boolean = record {
        sElement?.let { element ->
            it[index] = element
            return@record true
        }
        false
    }

    // Clears the current live list directly and re-adds the non-null elements through addAll, so
    // headers are rebuilt on the put path; an empty input just leaves the list cleared.
    override fun refresh(elements: List<ChatElement?>) {
        liveChatData.value?.clear()
        if (elements.isNotEmpty()) addAll(elements.filterNotNull())
    }

    // Applies the block on a copy of the chat and then adapts the live data to the recorded change
    private fun <T> record(block: (RecordList<ChatElement>) -> T): T {
        val list = RecordList<ChatElement>(liveChatData.value)
        val result = block(list)
        // The change is mirrored only after the block has run, so the copy holds the new state
        // while the live data still holds the old one.
        onChanged(list)
        return result
    }

    private fun onChanged(dataList: RecordList<ChatElement>?) {
        dataList?.let { chat ->
            val actionRecord = chat.lastActionRecord ?: RangeAction("noChange", -1)
            val changeRange = actionRecord.value as IntRange
            val start = changeRange.first
            var end = changeRange.last

            Log.d(datestampTag, "onChanged: got change: $actionRecord, on range [$start - $end] ")
            // The recorded range is inclusive, hence the end + 1 passed to subList.
            when (actionRecord.action) {
                "update" ->{
                    val updates = chat.subList(start, end + 1)
                    updates.forEachIndexed { index, element -> updateElement(start + index, element) }
                }
                "clear" -> liveChatData.clear()
                "remove" -> {
                    // A start of -1 rebuilds the live list from the whole copy, letting
                    // addElements recreate the headers.
                    if(start == -1) {
                        liveChatData.value?.clear()
                        addElements(0, chat)
                        return
                    } else removeElements(start, end)
                }
                "put" -> {
                    // Only the new elements are taken from the copy, and they go to the same start
                    // index in the live list, which has not received them yet.
                    addElements(start, chat.subList(start, end + 1).toMutableList())
                    return
                }
            }
        }
    }

    private fun findHeader(headers: Map<Long, Int>, date: Long): Int?  = headers[date]

    fun datestamp(element: ChatElement) = getDayStart(element.timestamp())

    // Inserts headers into elements in place, before the first message of each day that has no
    // header in the batch and no matching live header. Batch headers are keyed by their own
    // timestamp. elements must not be empty, because every new header takes the scope of
    // elements[0].
    private fun addHeaders(elements: MutableList<ChatElement>, offset: Int) {
        val headers = mutableMapOf<Long, Int>().apply {
            elements.forEachIndexed { i, element -> if(isHeader(element)) put(element.timestamp(), i)}
        }
        val newHeaders = mutableMapOf<Long, Int>()
        val scope = elements[0].scope
        var i = 0
        while(i < elements.size) {
            val element = elements[i].takeIf { !isHeader(it) }
            element?.let {
                val datestamp = datestamp(it)
                val inNewHeaders = findHeader(newHeaders, datestamp) != null
                val inHeaders = findHeader(headers, datestamp) != null
                if(inNewHeaders || inHeaders) return@let
                // For the first element, the live element at the insertion index is checked too;
                // later elements look from offset - 1.
                val index = i + offset
                // Reuse a header of the same day that already exists in the chat
                val previousHeader = findHeader(if(i == 0) index else offset - 1, datestamp)
                if(previousHeader != null) headers[datestamp] = previousHeader
                else {
                    // Inserting at i shifts the message to i + 1, and the loop then skips it
                    // because its day is already in newHeaders. Example: [A(day1), B(day1),
                    // C(day2)] with no matching live headers becomes [H1, A, B, H2, C].
                    elements.add(i, createHeader(datestamp, scope)).also {
                        Log.d(datestampTag, "addHeaders: create header headers[$index] = $datestamp adding to sub on $i")
                    }
                    newHeaders[datestamp] = index
                }
            }
            i++
        }
    }

    // Returns how many elements went into the live list, headers included, or 0 for a null or
    // empty batch.
    private fun addElements(index: Int, elements: MutableList<ChatElement>?): Int {
        if(elements.isNullOrEmpty()) return 0
        var position = index
        addHeaders(elements, position)
        if(adaptedChat.isEmpty() || position == adaptedChat.size) liveChatData.addAll(position, elements)
        else {
            val currentElement = adaptedChat[position]
            val currentIsHeader = isHeader(currentElement)
            val currentDatestamp = datestamp(currentElement)
            // header is the index of the header governing the element at position, or 0 when none
            // matches. When that element is itself a header, header equals index and neither
            // adjustment below applies.
            val header = if(!currentIsHeader) findHeader(position, currentDatestamp) ?: 0 else index
            val insertingElement = if(isHeader(elements[0])) elements[0] else null
            when (position) {
                0 -> {
                    // At index 0, a batch without its own header goes after the element at 0.
                    if(insertingElement == null) position++
                }
                in 1 until adaptedChat.size -> {
                    if(insertingElement != null) {
                        when(position - header) {
                            // The batch is inserted right after the current day's header, so
                            // stepping back one places the batch, with its own header, ahead of
                            // that header. Example: [H1, a, b] with [H2, x] at 1 gives [H2, x, H1,
                            // a, b].
                            1 -> position--
                            else -> if(position - header > 1) {
                                // The batch splits a day's run, so a header for that day is
                                // appended to the batch. Example: [H1, a, b, c] with [H2, x] at 2
                                // gives [H1, a, H2, x, H1', b, c].
                                elements.add(createHeader(datestamp(currentElement), currentElement.scope))
                            }
                        }
                    }
                }
            }
            liveChatData.addAll(position, elements)
            return elements.size
        }
        return elements.size
    }

    private fun subListOrNull(list: RecordList<ChatElement>, start: Int, end: Int): List<ChatElement>? {
        // Returns null for out-of-bounds or empty ranges; end is exclusive.
        return if(start !in 0..list.size || end !in 0..list.size || end <= start ) null
        else list.subList(start, end)
    }

    private fun findHeader(index: Int, datestamp: Long): Int? {
        var result: Int? = null
        // Yields the nearest header at or before index only when it falls on the same day as
        // datestamp.
        findNearestHeader(index)?.let { i -> if(isSameDay(datestamp, adaptedChat[i].timestamp())) result = i }
        return result
    }

    private fun findNearestHeader(position:Int): Int? {
        // Searches positions 0 through position inclusive; a negative position gives null.
        return subListOrNull(adaptedChat, 0, min(adaptedChat.size, position + 1))?.findIndexedLastElement { isHeader(it) }?.first
    }

    private fun isHeader(element: ChatElement): Boolean = element.elementType() == ChatElement.DatestampElement

    private fun removeElements(start: Int, end: Int) {
        val list = liveChatData.value ?: return
        // nextJ is the exclusive end of the removal. prevJ is the same-day header governing the
        // element that follows the range, if there is one.
        var nextJ = end + 1
        val prevJ = nextJ.takeIf { it < list.size }?.let { nextIndex ->
            findHeader(nextIndex, datestamp(list[nextIndex]))
        }
        val prevI = findHeader(start, datestamp(list[start]))
        // A lone header is not removed; the call only logs and returns.
        if(prevI == start && end == start) {
            Log.w(datestampTag, "Remove operation can't be activated on a header element")
            return
        }

        // When the range starts right after its day's header and that header does not also govern
        // the following element, the header is removed too.
        var correctStart = if(prevI == start - 1 && prevI != prevJ) start - 1 else start

        prevJ?.let {
            // The following element's header lies inside the range and must survive. The part
            // before it goes first, nextJ shifts left by that count, and correctStart skips the
            // kept header. Example: [H1, a, H2, b, c] removing 1..3 leaves [H2, c].
            if(it in start..end) {
                liveChatData.removeRange(correctStart, it)
                nextJ -= it - correctStart
                correctStart++
            }
            else if(correctStart > 1) {
                val before = correctStart - 1
                // A header of the same day precedes the range, so the following header is removed too
                findHeader(before, datestamp(list[before]))?.let { pjs ->
                    if(pjs != it && list[pjs].timestamp() == list[it].timestamp()) {
                        // Example: [H1, a, H2, x, H1', b] removing 3..3 drops H2, x and H1',
                        // leaving [H1, a, b].
                        nextJ = end + 2
                    }
                }
            }
        }
        liveChatData.removeRange(correctStart, nextJ)
    }

    private fun updateElement(index: Int, element: ChatElement) {
        val currentElement = adaptedChat[index]
        val currentDay = datestamp(currentElement)
        val newDay = datestamp(element)
        // A change of day goes through removeAt and add, each of which records on a fresh copy and
        // reworks the headers; a same-day update is a plain replace.
        if(currentDay != newDay) {
            //Update replacing the element
            removeAt(index)
            add(index, element)
        }
        else liveChatData[index] = element
    }

    private fun createHeader(timestamp: Long, scope: StatementScope): DatestampHeader {
        // The header keeps the timestamp it is given, which callers pass as a day start.
        val dateStr = formatDatestamp(timestamp)
        Log.d(datestampTag, "createHeader: create header for date: $dateStr")
        return DatestampHeader(timestamp, dateStr, scope)
    }
}
