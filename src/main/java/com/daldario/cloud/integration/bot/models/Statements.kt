/*
 * Internal constants: default article id and absent-property marker.
 */
package com.daldario.cloud.integration.bot.models

private const val TAG = "Statements.kt"

internal const val BlankArticleId = "0"

internal const val MissingProperty = "MISSING"
