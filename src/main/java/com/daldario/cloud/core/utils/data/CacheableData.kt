/*
 * Stores a value under an id with an absolute expiry time in milliseconds, where -1 means it never
 * expires. Once isExpired has returned true the flag stays set, so later calls return true even
 * with an earlier now.
 */
package com.daldario.cloud.core.utils.data

import android.util.Log

class CacheableData @JvmOverloads constructor(
    val id : String,
    private val expiration : Long = -1L,
    val data : Any? = null) {

    internal var isExpired = false
    fun isExpired(now: Long) : Boolean {
        isExpired = if (isExpired || (expiration != -1L && expiration < now)) true else false
        val dbgExp = if (expiration == -1L) "will not be expired" else "expires in: ${expiration - now}"
        Log.v("DataManager", "id:$id, isExpired = $isExpired, $dbgExp")
        return isExpired
    }
}
