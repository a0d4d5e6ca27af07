/*
 * Captures elements at construction and, when applied to a ChatRepository, passes them to its
 * refresh method.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.ui.adapter.ChatRepository
import com.daldario.cloud.ui.structure.elements.ChatElement

internal class RefreshRepositoryAction(private val statements: List<ChatElement>) :
    (ChatRepository) -> Unit {
    override fun invoke(repo: ChatRepository) = repo.refresh(statements)
}
