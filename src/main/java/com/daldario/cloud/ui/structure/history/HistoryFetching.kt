/*
 * Direction constants for fetching history; FetchDirection limits annotated ints to these at lint
 * time.
 */
package com.daldario.cloud.ui.structure.history

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

object HistoryFetching {
    const val Newer = 1
    const val Older = -1

    @IntDef(Newer, Older)
    @Retention(AnnotationRetention.SOURCE)
    annotation class FetchDirection
}
