/*
 * Pairs an action name with a value, readable through properties or destructured as (action,
 * value).
 */
package com.daldario.cloud.ui.utils

open class ActionRecord<Val>
    (private val record: Pair<String, Val>) {
    val action
        get() = record.first
    val value
        get() = record.second
    override fun toString(): String {
        return "Recorded action: $action, value: $value\n"
    }

    operator fun component1() = action
    operator fun component2() = value
}
