/*
 * Action event naming a requested action, with optional details and an optional callback taking
 * the result; the companion holds known action names.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.Event

open class ActionRequestEvent<Data, Results>(
        var action: String,
        var details: Data? = null,
        var callback: ((result: Results)-> Unit)? = null)
    : Event(Action) {
        companion object {
            const val FeaturePermissionRequest = "featurePermissionRequest"
            const val FetchRecordingsRequest = "fetchRecordingsRequest"
        }
}
