/*
 * Function value that maps a Locale to a possibly null string, creating a new
 * TranslationsLocaleParser on each call.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.integration.messenger.translations.TranslationsLocaleParser
import java.util.Locale

private object LocaleToLanguageParser : (Locale) -> String? {
    override fun invoke(locale: Locale) = TranslationsLocaleParser().parse(locale)
}
