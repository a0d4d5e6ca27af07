/*
 * Holds the tag that the quick options adapter logs its errors under.
 */
@file:JvmName("QuickOptionsAdapterKt")

package com.daldario.cloud.ui.adapter

const val TAG_QuickOptionsAdapter = "QuickOptionsAdapter"
