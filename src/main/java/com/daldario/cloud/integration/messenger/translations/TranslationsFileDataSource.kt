/*
 * Reads translations from the app's bundled assets, as the offline source used when the remote
 * fetch fails.
 */
package com.daldario.cloud.integration.messenger.translations

import android.content.Context
import android.content.res.AssetManager

internal class TranslationsFileDataSource(val context: Context) : TranslationsDataSource {
    companion object {
        const val defaultFileName = "en_us.json"
    }

    /**
     * Both arguments are ignored, and every call returns the full text of en_us.json.
     */
    override suspend fun fetch(language: String, domain: String?): String {
        return readAssetsFile(assets = context.assets, fileName = defaultFileName)
    }

    private fun readAssetsFile(assets: AssetManager, fileName: String): String =
        assets.open(fileName).bufferedReader().use { it.readText() }
}
