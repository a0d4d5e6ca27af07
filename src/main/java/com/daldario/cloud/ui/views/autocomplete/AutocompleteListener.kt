package com.daldario.cloud.ui.views.autocomplete

import com.daldario.cloud.core.model.ErrorListener

/**
 * Gets the errors of the autocomplete suggestions.
 */
interface AutocompleteListener : ErrorListener
