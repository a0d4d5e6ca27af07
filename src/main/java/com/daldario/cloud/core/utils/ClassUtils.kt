/*
 * Builds a MutableLazy property delegate from an initializer function.
 */
package com.daldario.cloud.core.utils

/**
 * The initializer runs at most once, on first read, and never runs if a value is assigned before
 * any read.
 */
inline fun <T> lazyM(noinline initializer: () -> T) = MutableLazy(initializer)
