/*
 * Contract for fetching raw translation JSON text by language and optional domain.
 */
package com.daldario.cloud.integration.messenger.translations

internal interface TranslationsDataSource {
    suspend fun fetch(language: String, domain: String? = null): String
}
