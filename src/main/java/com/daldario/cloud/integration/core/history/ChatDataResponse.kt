package com.daldario.cloud.integration.core.history

import com.daldario.cloud.core.model.ChatStatement

/**
 * Represents data chat history response.
 * @param statements is the array of ChatStatements.
 * Can represents chat produced data or data received from history response.
 */
data class ChatDataResponse(val statements: List<ChatStatement>, val hasMore: Boolean) {

    override fun toString(): String {
        // Each entry already ends with ", " and joinToString adds another separator, so two
        // statements render as "statement_0:a, , statement_1:b, ".
        val joinedStatements = statements.mapIndexed { i, chatStatement -> "statement_$i:" + chatStatement.text + ", " }.joinToString()

        return "ChatDataResponse(statements=[${joinedStatements}], hasMore=$hasMore)]}"
    }
}
