/*
 * Loads translations remotely, retries once with the fallback language, then reads the bundled
 * file, and parses whichever text arrives.
 */
package com.daldario.cloud.integration.messenger.translations

internal class TranslationsRepositoryImpl(
    private val remoteDataSource: TranslationsDataSource = TranslationsRemoteDataSource(),
    private val fileDataSource: TranslationsDataSource,
    private val parser: TranslationsParser = TranslationsParser()
) : TranslationsRepository {

    override suspend fun load(
        language: String,
        fallbackLanguage: String?,
        domain: String?
    ): TranslationsRepository.TranslationsResponse {
        val data = try {
            remoteDataSource.fetch(language, domain)
        } catch (communicationError: Exception) {
            // Try the fallback language remotely once, then fall back to the bundled file
            val remoteURLFallback: String? =
                fallbackLanguage.takeUnless { it.isNullOrBlank() || it == language }
            if (remoteURLFallback != null) {
                return load(remoteURLFallback, domain = domain, fallbackLanguage = null)
            }
            fileDataSource.fetch(TranslationsFileDataSource.defaultFileName)
        }
        // Parse errors are not caught here.
        return parser.parse(data)
    }
}
