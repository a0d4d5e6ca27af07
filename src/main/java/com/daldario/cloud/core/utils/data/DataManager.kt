package com.daldario.cloud.core.utils.data

import android.graphics.Bitmap
import android.util.Log
import android.util.LruCache
import com.daldario.cloud.core.utils.IOScope
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.network.HttpRequest
import com.daldario.cloud.core.utils.network.MultipartRequest
import com.daldario.cloud.core.utils.network.NRConnection
import com.daldario.cloud.core.utils.network.OnDataResponse
import com.daldario.cloud.core.utils.network.Response
import com.daldario.cloud.core.utils.toNRError
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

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

/**
 * Used for fetching all the data we need. This is the only place that we should retrieve images,
 * Json, or communicate with the SDK.
 * Optimizes queries by referencing a cache.
 */
class DataManager(val coroutineScope: CoroutineScope = IOScope()) {

    /**
     * The LruCache maximum is CacheSize; entries are CacheableData keyed by request id.
     */
    private val cachedItems: LruCache<String, CacheableData> = object : LruCache<String, CacheableData>(CacheSize) {
        override fun sizeOf(key: String, value: CacheableData): Int =
            (value.data as? Bitmap)?.byteCount ?: 1
    }
    /**
     * Queued callbacks per request id; duplicate requests wait here until the single network call
     * finishes.
     */
    internal val callbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<OnDataResponse<*>>>()
    private var lastCleanupTime = 0L

    companion object {
        /**
         * 1000 * 60 * 2 = 120000 ms, the lifetime given to cached errors.
         */
        const val TimeTillExpires = 1000 * 60 * 2
        /**
         * 1000 * 60 * 4 = 240000 ms between sweeps of expired cache entries.
         */
        const val CacheCleanupPeriod = 1000 * 60 * 4
        const val CacheSize = 1024 * 1024 * 10
        const val TAG = "DataManager"

        /**
        Providing one static instance of the DataManager for old java clients.
         */
        val instance: DataManager = DataManager()
    }

    /**
     * Synchronized because lastCleanupTime is read and written from whichever thread calls in.
     */
    @Synchronized
    private fun getCache(): LruCache<String, CacheableData> {
        val now = System.currentTimeMillis()
        // Sweeps at most once per CacheCleanupPeriod; whatever clearExpired returns is used as the
        // cache for this call.
        return if (now - lastCleanupTime > CacheCleanupPeriod) {
            lastCleanupTime = now
            cachedItems.clearExpired(now)
        } else {
            cachedItems
        }
    }
    @Suppress("USELESS_CAST")
    /**
     * Used to retrieve an image by requestId.
     *
     * @param imageId is used as the identifier of the requested image.
     * @return Bitmap if [imageId] exists in the cache, and null if not.
     */
    fun getImageById(imageId: String): Bitmap? {
        // Non-bitmap entries, such as cached errors, yield null.
        val item =  (getCache()[imageId] as? CacheableData)?.data
        return if (item is Bitmap) item else null
    }

    /**
     *  Used for downloading the json data, given a specific [request]. Any duplicate request has the potential
     *  to repeat the same very expensive operation.
     *  Therefore, we keep the OnDataResponse callbacks from the duplicate request and when
     *  the original request finishes, each callback is dispatched to the main thread.
     *  There is a mechanism in place to avoid subsequently calling the service.
     *  Performance should be improved with this queueing mechanism.
     *
     *  @param request passed in to be openned on [NRConnection]
     *  @param responseCallback is the interface that we'll execute when [responseCallback]'s
     *  web request is not in the cache.
     *
     *  **NOTE** Any error assosicated with the request will suspend the query and
     *  all the duplicate requests will have the error returned back to them.
     */
    @SuppressWarnings("ContractNotImplemented")
    fun <T> fetchData(request: HttpRequest, responseCallback: OnDataResponse<T>): Job {
        return coroutineScope.launch {
            try {
                Log.v(
                    "coroutines",
                    "[${Thread.currentThread()}]: fetchData: ${request.url}"
                )

                // Uncacheable requests bypass both the cache and the duplicate queue, so every
                // call goes to the network.
                if (!request.isCacheable) {
                    // A job cancelled before this point does not connect.
                    if (!isActive) return@launch
                    Log.d(
                        "coroutines",
                        "[${Thread.currentThread()}]: fetchData: >>> connecting with uncacheable request ${request.logId()}"
                    )
                    NRConnection.connect(request, responseCallback)
                    return@launch
                }
                val requestId = request.requestId
                val cached: CacheableData
                // Cacheable requests must carry a requestId; it is the cache and queue key.
                val cachedItem = getCached(requestId!!)
                // An unexpired hit, including a cached error, is answered without any network
                // call.
                if (cachedItem != null && !cachedItem.isExpired(System.currentTimeMillis())) {
                    cached = cachedItem
                    // Cached results are delivered on the main thread, like network results.
                    launch(Dispatchers.Main) {
                        try {
                            val data: Any? = cached.data
                            if (data is NRError) {
                                Log.d("coroutines", "** cached item is error ${request.requestId}")
                                responseCallback.onError(data)
                            } else {
                                Log.d(
                                    "coroutines",
                                    "** cached item is valid ${request.requestId}"
                                )
                                responseCallback.onResponse(Response(request, data as T))
                            }
                        } catch (e: ClassCastException) {
                            e.printStackTrace()
                            responseCallback.onError(e.toNRError())
                        }
                    }
                    return@launch
                }
                // Only the first caller for a requestId connects; later callers just join the list
                // and receive the same result.
                if (!isActive) return@launch
                val duplicateRequestCallbacks =
                    callbacks.getOrPut(requestId) { CopyOnWriteArrayList<OnDataResponse<*>>() }
                val isFirstRequest = synchronized(duplicateRequestCallbacks) {
                    val first = duplicateRequestCallbacks.isEmpty()
                    duplicateRequestCallbacks.add(responseCallback)
                    first
                }
                if (isFirstRequest) {
                    Log.d(
                        "coroutines",
                        "[${Thread.currentThread()}]: fetchData: >>> connecting with cacheable request ${request.logId()}"
                    )
                    // The wrapper fans the single result out to every callback queued under this
                    // requestId.
                    NRConnection.connect(request, CacheableDataResponse(responseCallback))
                }
            } catch (e: CancellationException) {
                Log.e(TAG, "[${Thread.currentThread()}]: >>> got CancellationException on ${request.logId()}")
                // The cancelled callback leaves its queue, so the next request for its id connects.
                request.requestId?.let { callbacks[it]?.remove(responseCallback) }
                responseCallback.onError(NRError(
                    "exception_error",
                    "Canceled",
                    "fetch operation was canceled"
                ))
            }
        }
    }

    private fun getCached(key: String): CacheableData? {
        val dataCallback = getCache()[key]
        val message = if (dataCallback != null) ">>> got cached data for: $key" else null
        @Suppress("unused")
        if (dataCallback != null && dataCallback.isExpired(System.currentTimeMillis())) {
            Log.v("coroutines", "$message. **EXPIRED**; removing from cache")
            getCache().remove(key)
            return dataCallback
        } else {
            Log.v("coroutines", message ?: "$key not in cache")
            return dataCallback
        }
    }

    fun clear()  {
        // Cancels running fetches but keeps the scope usable for new ones.
        coroutineScope.coroutineContext.cancelChildren()
        callbacks.clear()
    }

    fun destruct()  {
        // Cancels the scope itself, so fetches launched afterwards do not run.
        coroutineScope.cancel()
        callbacks.clear()
    }

    private fun getExpirationTime(): Long {
        return System.currentTimeMillis() + TimeTillExpires
    }

    /**
     * Caches [error] for a limited time under the request id it carries,
     * when its code is one of the cacheable error codes.
     */
    internal fun cacheError(error: NRError) {
        Log.d("DataManager", "cacheError: running on: ${Thread.currentThread()}")

        // The request id travels in error.data; an error without one is never cached.
        val key = error.data as String? ?: return

        // If the error is already cached and valid, nothing to do
        val cached = getCached(key)
        // An unexpired cached error is kept, so its expiration time is not extended.
        if (cached != null && !cached.isExpired(System.currentTimeMillis())) {
            Log.d("DataManager", "error on $key is already cached and still valid")
            // preserve the original cached error
            return
        }

        // Only these error codes are cached; any other error leaves the next request free to retry
        // the network.
        when(error.errorCode) {
            "server_error",
            "empty_response_error",
            "client_error",
            "Connection_exception" -> {}
            else -> {
                // if not one of the above, we should log for now, so we can identify whether
                // or not we need to cache the error
                Log.w("DataManager", ">>> NOT caching error ${error.errorCode}, for $key")
                return
            }
        }
        // Caching the error will allow to give immediate feedback about a request that has failed.
        getCache().put(key, CacheableData(key, getExpirationTime(), error))
        Log.e("DataManager", ">>> caching error ${error.errorCode} for $key")
    }

    /**
     * Used to upload data to a server.
     * Please note, we do not cache any of this response
     *
     * @param request is the HttpRequest that we want to send.
     * @param onUpload is called when the data is done uploading and [onUpload] is deemed valid.
     *
     * @return A Job that can be used to cancel the request.
     */
    fun upload(request: MultipartRequest, onUpload: ((Response<Unit>) -> Unit)? = null): Job {
        return fetchData(request, object : OnDataResponse<Unit> {
            override fun onResponse(response: Response<Unit>) {
                onUpload?.invoke(response)
            }
            override fun onError(error: NRError) {
                // Errors are passed to onUpload as a Response carrying the error, so there is one
                // callback path.
                onUpload?.invoke(Response(request, error))
            }
            override val type: Type? get() = Unit::class.java
        })
    }

    fun downloadImage(request: HttpRequest, onDownload: (Response<Bitmap>) -> Unit): Job {
        return fetchData(request, object : OnDataResponse<Bitmap> {
            override fun onResponse(response: Response<Bitmap>) {
                onDownload(response)
            }
            override fun onError(error: NRError) {
                onDownload(Response(request, error))
            }
            override val type: Type? get() = Bitmap::class.java
        })
    }


    internal inner class CacheableDataResponse<T>(private val callback: OnDataResponse<T>) : OnDataResponse.Defaults<T>() {
        override fun onResponse(response: Response<T>) {
            Log.d("coroutines", "onResponse: running on: ${Thread.currentThread()}")
            val data = response.data
            val key = response.requestId()
            if (data != null) {
                // Successful data is stored with expiration -1L, unlike errors, which get a timed
                // expiration.
                getCache().put(key!!, CacheableData(key, -1L, data))
            }

            val dataCallbacks = (callbacks as Map<String?, *>)[key] as? CopyOnWriteArrayList<*>
            // The predicate always returns true, so the list is emptied while each callback is
            // dispatched; the next request for this key starts a new connection.
            dataCallbacks?.removeAll { callback: Any? ->
                Log.v(
                    TAG,
                    "callback.onResponse  = $key, $callback"
                )
                coroutineScope.launch(Dispatchers.Main) {
                    (callback as OnDataResponse<T>).onResponse(response = response)
                }
                true
            }
        }

        override fun onError(error: NRError) {
            Log.d("DataManager", "onError: running on: ${Thread.currentThread()}")

            // Caching runs on the scope, so it may finish after the callbacks below are
            // dispatched.
            coroutineScope.launch {
                cacheError(error)
            }
            val key = (error.data as String?)
            // Without a request id no queue can be found, so only this wrapper's own callback is
            // told.
            if (key == null) {
                coroutineScope.launch(Dispatchers.Main) {
                    callback.onError(error = error)
                }
                return
            }
            val dataCallbacks: CopyOnWriteArrayList<*>? = callbacks[key]
            dataCallbacks?.removeAll { callback: Any? ->
                Log.v(
                    TAG,
                    "callback.onError  = $key, $callback"
                )
                coroutineScope.launch(Dispatchers.Main) {
                    (callback as OnDataResponse<T>).onError(error = error)
                }
                true
            }
        }

        /**
         * The wrapper reports the original callback's type, so parsing targets what the caller
         * expects.
         */
        override val type: Type?
            get() {
                return callback.type
            }

    }
}
