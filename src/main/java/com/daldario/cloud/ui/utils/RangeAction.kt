/*
 * Records an action over an index range; a single index becomes value..value.
 */
package com.daldario.cloud.ui.utils

import kotlin.ranges.IntRange

class RangeAction: ActionRecord<IntRange> {
    constructor(record: Pair<String, IntRange>) : super(record)
    constructor(command: String, value: Int): this(command to IntRange(value, value))

}
