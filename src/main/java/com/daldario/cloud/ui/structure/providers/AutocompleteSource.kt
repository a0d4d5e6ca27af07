/*
 * Source of autocomplete results; the default replies at once with no suggestions.
 */
package com.daldario.cloud.ui.structure.providers

/**
 * Input interface
 */
interface AutocompleteSource {
    fun produce(phrase: String, onReady: (AutocompleteResults) -> Unit) {
        onReady(AutocompleteResults(phrase, emptyList()))
    }
}
