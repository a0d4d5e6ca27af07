/*
 * Exposes a ChatRepository's addAll as a list-consuming function value, so callers can hand
 * elements over without holding the repository.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.ui.adapter.ChatRepository
import com.daldario.cloud.ui.structure.elements.ChatElement

internal class AddAllToRepositoryReference(private val repository: ChatRepository) : (List<ChatElement>) -> Unit {
    override fun invoke(statements: List<ChatElement>) {
        repository.addAll(statements)
    }
}
