/*
 * Maps a Java Locale to the language code used for translation files by comparing its lowercased
 * BCP 47 tag against an ordered table in two passes.
 */
package com.daldario.cloud.integration.messenger.translations

import com.daldario.cloud.core.model.Parser
import java.util.Locale

internal class TranslationsLocaleParser : Parser<Locale, String> {

    companion object {
        /**
         * Keys are lowercase tags, and mapOf keeps insertion order, which both passes in parse
         * rely on.
         */
        val languageMap = mapOf(
            "fr-ca" to "fr-ca",
            "zh-cn" to "zh-cn",
            "zh-hans-cn" to "zh-cn",
            "zh-tw" to "zh-tw",
            "zh-hant-tw" to "zh-tw",
            "pt-br" to "pt-br",
            "pt-pt" to "pt-pt",
            "en-us" to "en-us",
            "en" to "en-us",
            "ar" to "ar",
            "cs" to "cs",
            "da" to "da",
            "nl" to "nl",
            "fi" to "fi",
            "fr" to "fr",
            "de" to "de",
            "he" to "he",
            "it" to "it",
            "ja" to "ja",
            "ko" to "ko",
            "no" to "no",
            "pl" to "pl",
            "ru" to "ru",
            "es" to "es",
            "sv" to "sv",
            "th" to "th",
            "tr" to "tr",
            "et" to "et",
            "lt" to "lt",
            "lv" to "lv",
            "uk-ua" to "uk",
            "hu-hu" to "hu",
            "vi-vn" to "vi",
            "el" to "el",
            "hi" to "hi"
        )
    }

    override fun parse(data: Locale): String {
        // Lowercasing uses the locale's own rules, so for example Locale.CANADA_FRENCH gives
        // "fr-ca".
        val key = data.toLanguageTag().lowercase(data)
        // Matching is by leading subtags in map order, then by substring, so the longer regional
        // tags must stay ahead of their bare language codes: "fr-ca" must precede "fr", and "en-us" precede "en".
        for ((entry, value) in languageMap)
            // The first pass takes an exact match or the entry followed by more subtags, so
            // "de-de" matches "de-" and returns "de".
            if (key == entry || key.startsWith("$entry-")) return value
        for ((entry, value) in languageMap)
            // The second pass accepts the entry anywhere in the tag, so "nb-no" maps to "no".
            if (key.contains(entry)) return value
        return ""
    }
}
