package com.daldario.cloud.ui.views.autocomplete

/**
 * The UI configuration of an [AutocompleteView] is that of its input field.
 */
typealias AutocompleteViewUIConfig = CustomedAutocompleteUIConfig
