/*
 * Read-only view of an element's timestamp, text, scope and type; the type defaults to -1.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.StatementScope

interface ElementModel {
    val elemTimestamp: Long
    val elemContent: String
    val elemScope: StatementScope
    val elemType: Int get() = -1
}
