/*
 * Checks that a ChatElementRepository fitted with a DatestampRepositoryAdapter puts a
 * DatestampHeader before the first element of each calendar day, both for single adds and for one
 * addAll batch. It also checks that removing a day's only element drops that day's header.
 * Messages are LocalChatElements at fixed local times in March 2024, and the formatter given to
 * the adapter turns a header's time into March plus the day of the month.
 */
package com.daldario.cloud.ui.adapter

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.DatestampHeader
import com.daldario.cloud.ui.structure.elements.LocalChatElement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {

    /**
     * Builds local-time epoch millis for the given day and hour, with minutes, seconds and millis
     * set to zero, so messages on the same day share one header.
     */
    private fun at(day: Int, hour: Int): Long = Calendar.getInstance().apply {
        set(2024, Calendar.MARCH, day, hour, 0, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Brackets header content so the expected lists can tell headers apart from message text.
     */
    private fun ChatRepository.shown(): List<String> = chatData.map { if (it is DatestampHeader) "[${it.getContent()}]" else it.getContent() }

    private fun message(text: String, time: Long): ChatElement = LocalChatElement(text, StatementScope.AsyncScope, time)

    @Test
    fun datestampHeadersSeparateTheDaysOfTheChat() {
        val repository = ChatElementRepository()
        repository.repositoryAdapter = DatestampRepositoryAdapter({ "March ${Calendar.getInstance().apply { timeInMillis = it }[Calendar.DAY_OF_MONTH]}" })

        val first = message("a", at(4, 10))
        repository.add(first)
        repository.add(message("b", at(5, 9)))
        repository.add(message("c", at(5, 11)))
        assertEquals(listOf("[March 4]", "a", "[March 5]", "b", "c"), repository.shown())

        repository.remove(first)
        assertEquals(listOf("[March 5]", "b", "c"), repository.shown())
    }

    @Test
    fun aBatchOfSeveralDaysGetsAHeaderForEachDay() {
        val repository = ChatElementRepository()
        repository.repositoryAdapter = DatestampRepositoryAdapter({ "March ${Calendar.getInstance().apply { timeInMillis = it }[Calendar.DAY_OF_MONTH]}" })

        repository.addAll(listOf(message("a", at(4, 10)), message("b", at(5, 9)), message("c", at(6, 11))))
        assertEquals(listOf("[March 4]", "a", "[March 5]", "b", "[March 6]", "c"), repository.shown())
    }
}
