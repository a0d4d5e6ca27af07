/*
 * Joins the timestamp and status contracts. Both parents give clear a body, so Kotlin requires the
 * override here, which settles the conflict with a no-op. The timestamp style setters also get
 * empty bodies, which leaves time as the only member an implementer must provide.
 */
package com.daldario.cloud.ui.views.adapters

import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle

internal interface StatusbarAdapter : TimestampAdapter, ElementStatusAdapter {

    fun enableStatusbar(enable: Boolean) {}

    fun setAccessibilityId(id: Int) {}

    fun setMargins(start: Int, end: Int) {}

    fun setStatusMargins(left: Int, top: Int, right: Int, bottom: Int) {}

    override fun setDefaultTimestampStyle(defaultTimestampStyle: TimestampStyle) {}

    override fun setTimestampStyle(timestampStyle: TimestampStyle) {}

    fun setStatusbarAlignment(alignment: Int) {}

    fun setStatusTextStyle(textStyle: StyleConfig) {}

    override fun clear() {}
}
