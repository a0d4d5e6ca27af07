package com.daldario.cloud.ui.structure.controller

import android.util.Log
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.ui.structure.history.ChatElementListener

/**
 * This interface is meant to define methods used to record and store [ChatElement]s and also defines methods to fetch
 * recorded history and then defines methods to stop and clear recording
 *
 *  Extends from [ChatElementListener]: Methods to listen to ChatElements
 */
interface ChatRecorder : ChatElementListener {

    /**
     * Default implementations only log, so a plain ChatRecorder records nothing.
     */
    fun start(scope: StatementScope) {
        Log.d(ChatRecorderTag, "Dummy: start()")
    }

    fun stop() {
        Log.d(ChatRecorderTag, "Dummy: stop()")
    }

    fun clear() {
        Log.d(ChatRecorderTag, "Dummy: clear()")
    }

    /**
     * Hands the parser an empty list, so callers always get a result, never a missing callback.
     */
    fun <PARSER>fetch(parser: StorableElementParser<PARSER>, callback: (PARSER) -> Unit) {
        Log.d(ChatRecorderTag, "Dummy: fetch()")
        callback(parser.parse(listOf()))
    }

    fun release() {
        Log.d(ChatRecorderTag, "Dummy: release()")
    }
}
