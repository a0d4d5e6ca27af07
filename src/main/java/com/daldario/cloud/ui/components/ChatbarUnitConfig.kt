/*
 * Chatbar unit styling: drawableConfig gets a default instance, while textStyle and gravity stay
 * null until assigned.
 */
package com.daldario.cloud.ui.components

import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.views.DrawableConfig

class ChatbarUnitConfig {
    var drawableConfig: DrawableConfig = DrawableConfig()
    var textStyle: StyleConfig? = null
    var gravity: Int? = null
}
