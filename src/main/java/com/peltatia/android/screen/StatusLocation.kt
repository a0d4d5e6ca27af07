/*
 * Enumerates three positions: Top, Body and Bottom.
 */
package com.peltatia.android.screen

enum class StatusLocation {
    Top, Body, Bottom
}
