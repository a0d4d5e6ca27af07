/*
 * Timestamp contract in which time and both style setters are abstract, while clear and
 * enableTimestamp default to no-ops.
 */
package com.daldario.cloud.ui.views.adapters

import com.daldario.cloud.ui.structure.configuration.TimestampStyle

internal interface TimestampAdapter {

    var time: Long

    fun setDefaultTimestampStyle(defaultTimestampStyle: TimestampStyle = TimestampStyle.empty())

    fun setTimestampStyle(timestampStyle: TimestampStyle = TimestampStyle.empty())

    fun enableTimestamp(enable: Boolean) {}

    fun clear() {}
}
