/*
 * Autocomplete reply pairing the query that produced it with spannable suggestions and an optional
 * error.
 */
package com.daldario.cloud.ui.structure.providers

import android.text.Spannable
import com.daldario.cloud.core.utils.DataStructure
import com.daldario.cloud.core.utils.NRError

class AutocompleteResults(
    val query: String,
    results: List<Spannable>,
    error: NRError? = null
) : DataStructure<List<Spannable>>(results, error)
