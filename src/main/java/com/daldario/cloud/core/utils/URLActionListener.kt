package com.daldario.cloud.core.utils

/**
 * Exposes a replaceable callback that receives a clicked URL; null means none is set.
 */
interface URLActionListener {
    var onURLClicked : ((String)->Unit)?
}
