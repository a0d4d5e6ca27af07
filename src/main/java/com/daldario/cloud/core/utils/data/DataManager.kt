package com.daldario.cloud.core.utils.data

import android.util.Log
import android.util.LruCache

fun LruCache<String, CacheableData>.clearExpired(now: Long) : LruCache<String, CacheableData>{
    Log.v("DataManager", "starting clearExpired ..")
    // Works on a snapshot so entries can be removed from the cache while scanning.
    snapshot().let { map ->
        LinkedHashMap<String, CacheableData>().let { toClear ->
            map.entries.forEach {
                if (it.value.isExpired(now))
                    toClear[it.key] = it.value
            }

            toClear.entries.forEach {
                Log.d("DataManager", "clearExpired: removing = ${it.key}")
                remove(it.key)
            }
        }
    }
    return this
}
