/*
 * Keys for custom strings, with an annotation that limits string parameters to those keys.
 */
package com.daldario.cloud.ui.structure.providers

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Keys for retrieving custom strings
 */
object ChatCustomText {
    const val CustomNoAnswerText = "custom_no_answer_text"

    /**
     * SOURCE retention keeps this a lint-time check, as on the id parameter of
     * CustomStringProvider.provide.
     */
    @StringDef(CustomNoAnswerText)
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.CLASS,
        AnnotationTarget.TYPE,
        AnnotationTarget.VALUE_PARAMETER
    )
    annotation class CustomText
}
