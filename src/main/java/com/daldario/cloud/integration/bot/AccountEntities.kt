/*
 * Keeps a bot account's two entity collections and turns whichever one is requested into a single
 * comma-separated string, or null when that collection is unset.
 */
package com.daldario.cloud.integration.bot

internal class AccountEntities(var missingEntities: Array<String>? = null,
                               var initializationEntities: Map<String, String>? = null) {

    fun joinToString(entitiesType: String): String? {
        // Any type other than BotAccount.MissingEntities selects the initialization map; for
        // example {a=1, b=2} becomes "a:1,b:2".
        return if (entitiesType == BotAccount.MissingEntities) getMissingEntitiesJoined() else getEntities()
    }

    private fun getEntities(): String? {
        return initializationEntities?.map { "${it.key}:${it.value}" }?.joinToString(",")
    }

    private fun getMissingEntitiesJoined(): String? {

        return missingEntities?.joinToString(",")
    }
}
