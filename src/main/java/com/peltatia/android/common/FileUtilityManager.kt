/*
 * Keeps each booking's extra products as text in a file of its own in the app's files directory,
 * named from the order number, so saving, reading and deleting all reach the same file through
 * productsFile.
 */
package com.peltatia.android.common

import android.content.Context
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.fromAvailableExtraProducts
import com.peltatia.android.graphql.toAvailableExtraProducts
import java.io.File

/** Keeps the extra products of each booking in a file of the app's storage, by order number. */
class FileUtilityManager(private val context: Context) {

    private fun productsFile(orderNumber: String) = File(context.filesDir, "products_$orderNumber.json")

    fun saveProductsToFile(data: AvailableExtraProductsQuery.Data?, orderNumber: String) {
        // When the data converts to no text, nothing is written and any earlier file stays as it
        // was.
        fromAvailableExtraProducts(data)?.let { productsFile(orderNumber).writeText(it) }
    }

    fun readProductsFromFile(orderNumber: String): AvailableExtraProductsQuery.Data? =
        productsFile(orderNumber).takeIf { it.exists() }?.let { toAvailableExtraProducts(it.readText()) }

    fun removeProductsFile(orderNumber: String) {
        productsFile(orderNumber).delete()
    }
}
