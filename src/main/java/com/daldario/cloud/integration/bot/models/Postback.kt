/*
 * Classifies postback strings by marker substrings and pulls a numeric article id out of select,
 * article or other postbacks.
 */
package com.daldario.cloud.integration.bot.models

import android.text.TextUtils

fun String?.getArticleId(): String {
    val type = this?.postbackKind()
    // Tree, persistent, blank or null input yields BlankArticleId; otherwise the last all-digit
    // piece wins, so "ARTICLE:12|34" gives "34".
    return (if (type == "other" || type == "article" || type == "select") this else null)
        ?.split(":", ",", "|", "/")
        ?.lastOrNull { TextUtils.isDigitsOnly(it) } ?: BlankArticleId
}

fun String.postbackKind(): String? {
    return when {
        // Checks run in order, so text containing both "SELECT:" and "ARTICLE:" counts as select.
        this.contains("SELECT:") -> "select"
        this.contains("ARTICLE:") || this.contains("ARTICLE_VARIATION:") -> "article"
        this.contains("CONVERSATION:TREE") -> "tree"
        this.contains("CONVERSATION_PERSIST") -> "persistent"
        this.isBlank() -> null
        else -> "other"
    }
}
