/*
 * Answers autocomplete requests for a phrase by checking the storage cache first and falling back
 * to the source. Source results are stored only when they are non-empty and error-free. Cache
 * hits, empty phrases and a missing source reply at once, while source replies are posted through
 * scope.
 */
package com.daldario.cloud.ui.structure.providers

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Autocomplete main component. Contains input sources and outbound storages.
 */
class AutocompleteProvider(
    private var storage: Storage = SuggestionsStorage(),
    var source: AutocompleteSource? = null // log for get, fallback to source, cache result for next get
) : AutocompleteSource {

    /**
     * MainScope runs launched blocks on the main dispatcher, so source results reach onReady on
     * the main thread.
     */
    val scope: CoroutineScope = MainScope()
    internal var paused = false

    override fun produce(phrase: String, onReady: (AutocompleteResults) -> Unit) {
        Log.d("AutocompleteProvider", "got requests for autocomplete for $phrase")
        // While paused, requests are dropped and onReady is never called.
        if (paused) return
        if (phrase.isEmpty()) return onReady(AutocompleteResults(phrase, arrayListOf()))
        storage.get(phrase)?.let {
            Log.d("AutocompleteProvider", "found [phrase: $phrase] in storage")
            return@produce onReady(AutocompleteResults(phrase, it))
        }
        Log.d("AutocompleteProvider", "[phrase: $phrase], not in storage, fetching from source")
        // Example: the first request for "ab" goes to the source, and a later "ab" is served from
        // storage.
        source?.produce(phrase) { results ->
            results.data.takeIf {
                results.error == null && !it.isNullOrEmpty() // don't cache empty or error
            }?.let { responseList ->
                storage.store(phrase, responseList)
            }
            scope.launch {
                onReady(results)
            }
        } ?: onReady(AutocompleteResults(phrase, arrayListOf()))
    }

    fun clear() {
        storage.clear() // clear response storage
        source = null // clear source
    }
}
