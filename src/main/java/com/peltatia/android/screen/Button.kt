/*
 * Two kinds of button, each with a fixed integer type, 0 or 1.
 */
package com.peltatia.android.screen

enum class Button(val type: Int) {
    PillButton(0),
    BottomButton(1)
}
