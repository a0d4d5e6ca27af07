/*
 * Defines action names for tagging changes and a slot holding the most recent recorded change.
 */
package com.daldario.cloud.ui.utils

interface RecordDataStorage<Val> {
    companion object {
        const val NoChange = "noChange"
        const val PutChange = "put"
        const val UpdateChange = "update"
        const val ClearChange = "clear"
        const val RemoveChange = "remove"
    }

    var lastActionRecord: ActionRecord<Val>?
}
