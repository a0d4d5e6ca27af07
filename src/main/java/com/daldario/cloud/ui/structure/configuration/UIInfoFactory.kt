/*
 * Contract for supplying the ViewInfo that names a layout to inflate.
 */
package com.daldario.cloud.ui.structure.configuration

interface UIInfoFactory {
    fun info(): ViewInfo
}
