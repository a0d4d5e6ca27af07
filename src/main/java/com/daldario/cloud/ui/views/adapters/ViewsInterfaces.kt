/*
 * Package-level constants, in which NoneSize and NoneRes share one value and so cannot be told
 * apart by value.
 */
package com.daldario.cloud.ui.views.adapters

const val NoneColor = -666
const val NoneSize = -1
const val NoneRes = -1
