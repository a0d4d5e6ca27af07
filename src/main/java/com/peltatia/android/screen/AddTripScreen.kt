package com.peltatia.android.screen

/**
 * Minimum length an order number must have.
 */
private const val ORDER_NUMBER_MIN_CHARS = 6
