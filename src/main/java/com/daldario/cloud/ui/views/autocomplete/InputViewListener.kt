package com.daldario.cloud.ui.views.autocomplete

import com.daldario.cloud.core.model.ErrorListener

/**
 * Every callback has an empty default, so an implementer overrides only the events it handles.
 */
interface InputViewListener : ErrorListener {


    /**
     * An event triggering when send button has been clicked.
     * @param text text from input field
     */
    fun sendTriggered(text: String) {}

    /**
     * An event triggering when upload button has been clicked.
     */
    fun uploadTriggered() {}
    /**
     * An event triggering when input has been started.
     * @param method the input source.
     */
    fun inputStarted(method: Int) {}

    /**
     * An event triggering when input has been ended.
     */
    fun inputEnded() {}
    /**
     * An event triggering when input source is changed.
     * @param method the new input source.
     */
    fun inputSourceChanged(method: Int) {}
}
