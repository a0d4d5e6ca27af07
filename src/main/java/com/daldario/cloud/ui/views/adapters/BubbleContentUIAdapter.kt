/*
 * Describes the settings of a bubble's content view, from text, avatar and statusbar to timestamp
 * and accessibility ids. Apart from the inherited uiBackground, only uiContext,
 * adaptSelectableText and setTextStyle lack defaults. Every other function has an empty body, so
 * an implementer overrides just what it supports, and any other call is silently ignored.
 */
package com.daldario.cloud.ui.views.adapters

import android.content.Context
import android.graphics.drawable.Drawable

import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.views.StatusIconConfig

interface BubbleContentUIAdapter : BasicUIAdapter {

    val uiContext: Context

    var adaptSelectableText: Boolean

    fun setLinkTextColor(color: Int) {}

    fun setStatusbarAlignment(alignment: Int) {}

    fun setMargins(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {}

    fun setStatusbarComponentsAlignment(alignment: Int) {}

    /**
     * Takes horizontal and vertical alignment separately, unlike the single-value setTextAlignment
     * of ElementContentAdapter.
     */
    fun setTextAlignment(hAlignment: Int, vAlignment: Int) {}

    fun setComponentAlignment(alignment: Int) {}

    fun setTextStyle(styleConfig: StyleConfig = StyleConfig.empty())

    fun setTextPadding(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0
    ) {}

    fun setTextMargins(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0
    ) {}

    fun setAvatarMargins(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0
    ) {}

    fun setAvatar(avatar: Drawable?) {}

    fun setStatusViewTextStyle(statusStyle: StyleConfig = StyleConfig.empty()) {}

    /**
     * Overloaded with the StatusIconConfig? version below. A null literal argument resolves to
     * that version, since Int is not nullable.
     */
    fun setStatusIconConfig(styleIdRes: Int) {}

    fun setStatusIconConfig(statusIcon: StatusIconConfig?) {}

    fun setTimestampStyle(timestampStyle: TimestampStyle = TimestampStyle.empty()) {}

    fun setAccessibilityIds(messageId: Int, timestampId: Int) {}

    fun enableStatusbar(enable: Boolean) {}

    fun enableStatusView(enable: Boolean) {}

    fun enableTimestampView(enable: Boolean) {}

    fun setProgressBarColor(color: Int) {}

    fun setStatusMargins(left: Int, top: Int, right: Int, bottom: Int) {}

    fun setBubblePadding(left: Int, top: Int, right: Int, bottom: Int) {}

    fun setDefaultStyle(styleConfig: StyleConfig = StyleConfig.empty(), timestampStyle: TimestampStyle = TimestampStyle.empty()) {}
}
