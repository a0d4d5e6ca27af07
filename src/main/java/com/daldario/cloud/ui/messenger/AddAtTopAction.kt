/*
 * Captures a list of elements at construction and, when applied to a repository, passes them to
 * its addAll at index 0.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.ui.adapter.ChatRepository
import com.daldario.cloud.ui.structure.elements.ChatElement

internal class AddAtTopAction(private val statements: List<ChatElement>) :
    (ChatRepository) -> Unit {
    override fun invoke(repo: ChatRepository) = repo.addAll(0, statements)
}
