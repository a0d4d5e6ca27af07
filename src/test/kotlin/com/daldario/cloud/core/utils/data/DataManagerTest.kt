/*
 * Drives DataManager with a stubbed HttpRequest connect. The tests check that requests sharing a
 * key share one connection and one cached result, that cancelled and not-found requests connect
 * again, that uploads answer on the main thread, and how the cache drops expired entries. Answers
 * arrive on the main looper, so awaitMain idles it until the callbacks have run, while latches
 * hold the stubbed connection open to order requests against it.
 */
package com.daldario.cloud.core.utils.data

import android.os.Looper
import android.util.LruCache
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.network.HttpRequest
import com.daldario.cloud.core.utils.network.MultipartRequest
import com.daldario.cloud.core.utils.network.OnDataResponse
import com.daldario.cloud.core.utils.network.Response
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataManagerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh manager and counter.
     */
    private val dataManager = DataManager()
    private val connects = AtomicInteger()

    private class Collect : OnDataResponse.Defaults<String>() {
        var data: String? = null
        var error: NRError? = null
        override fun onResponse(response: Response<String>) { data = response.data }
        override fun onError(error: NRError) { this.error = error }
    }

    /**
     * The first argument is the key: it indexes callbacks and comes back as error.data, so any two
     * requests built here are identical.
     */
    private fun request() = HttpRequest("articles", "http://127.0.0.1/articles", null, true)

    /** Runs the main looper until [done], as the responses are handed on on the main thread. */
    private fun awaitMain(done: () -> Boolean) {
        // Gives up after five seconds. Sleeping between idles lets background threads make
        // progress, and the final assert fails the test on timeout.
        val until = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    @After
    fun tearDown() {
        // overrideConnect outlives the test instance, so it is cleared here to keep the stub from
        // reaching other tests.
        HttpRequest.overrideConnect = null
        dataManager.destruct()
    }

    @Test
    fun identicalRequestsShareOneConnectionAndTheCachedResult() {
        val connecting = CountDownLatch(1)
        val release = CountDownLatch(1)
        HttpRequest.overrideConnect = {
            connects.incrementAndGet()
            connecting.countDown()
            release.await(5, TimeUnit.SECONDS)
            Response(this, "answer".toByteArray())
        }
        val first = Collect()
        val second = Collect()
        dataManager.fetchData(request(), first)
        assertTrue(connecting.await(5, TimeUnit.SECONDS))
        dataManager.fetchData(request(), second)
        // Releasing only after both callbacks wait on the key makes the second request join the
        // connection in flight instead of opening its own.
        awaitMain { dataManager.callbacks["articles"]?.size == 2 }
        release.countDown()

        awaitMain { first.data != null && second.data != null }
        assertEquals("answer", first.data)
        assertEquals("answer", second.data)
        assertEquals(1, connects.get())

        val third = Collect()
        dataManager.fetchData(request(), third)
        awaitMain { third.data != null }
        assertEquals("answer", third.data)
        assertEquals(1, connects.get())
    }

    @Test
    fun cancelledRequestLeavesTheQueueSoTheNextOneConnects() {
        val connecting = CountDownLatch(1)
        val release = CountDownLatch(1)
        HttpRequest.overrideConnect = {
            if (connects.incrementAndGet() == 1) {
                connecting.countDown()
                release.await(5, TimeUnit.SECONDS)
            }
            Response(this, "answer".toByteArray())
        }
        val first = Collect()
        val job = dataManager.fetchData(request(), first)
        assertTrue(connecting.await(5, TimeUnit.SECONDS))
        job.cancel()
        release.countDown()
        // The cancelled request's callback gets an error instead of the data.
        awaitMain { first.error != null }

        val next = Collect()
        dataManager.fetchData(request(), next)
        awaitMain { next.data != null }
        assertEquals("answer", next.data)
        // Two connections, the cancelled one and a new one, so the new request neither joined the
        // cancelled one nor read a cached result.
        assertEquals(2, connects.get())
    }

    @Test
    fun emptyUploadAnswerComesOnTheMainThread() {
        HttpRequest.overrideConnect = { Response(this) }
        var thread: Thread? = null
        dataManager.upload(MultipartRequest("http://127.0.0.1/upload")) { thread = Thread.currentThread() }
        awaitMain { thread != null }
        assertEquals(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun serverErrorIsCachedButNotFoundIsAskedAgain() {
        // The stub reads code on each call, so changing it later switches the error it returns.
        var code = "server_error"
        HttpRequest.overrideConnect = {
            connects.incrementAndGet()
            Response(this, null, NRError(code, "failed"))
        }
        val first = Collect()
        dataManager.fetchData(request(), first)
        awaitMain { first.error != null }
        assertEquals("articles", first.error!!.data)

        // the failure is cached off the main thread, then answered from the cache without connecting again
        Thread.sleep(200)
        val next = Collect()
        dataManager.fetchData(request(), next)
        awaitMain { next.error != null }
        assertEquals("server_error", next.error!!.errorCode)
        assertEquals(1, connects.get())

        code = "not_found_error"
        val other = Collect()
        dataManager.fetchData(HttpRequest("article-2", "http://127.0.0.1/article-2", null, true), other)
        awaitMain { other.error != null }
        val again = Collect()
        dataManager.fetchData(HttpRequest("article-2", "http://127.0.0.1/article-2", null, true), again)
        awaitMain { again.error != null }
        // Three in all: one for articles, then two for article-2, whose not-found error isn't
        // cached.
        assertEquals(3, connects.get())
    }

    @Test
    fun expiredEntriesLeaveTheCacheAndStayExpired() {
        val now = System.currentTimeMillis()
        val cache = LruCache<String, CacheableData>(DataManager.CacheSize).apply {
            put("error", CacheableData("error", now + DataManager.TimeTillExpires, NRError()))
            put("data", CacheableData("data", -1L, "kept"))
        }

        // At now the error entry is still within its expiry time, so both entries remain.
        cache.clearExpired(now)
        assertEquals(2, cache.size())

        val error = cache["error"]!!
        cache.clearExpired(now + DataManager.TimeTillExpires + 1)
        assertNull(cache["error"])
        assertEquals("kept", cache["data"]!!.data)
        // Once removed, the entry reports itself expired even for a time before its own expiry.
        assertTrue(error.isExpired(now))
        assertFalse(CacheableData("data", -1L).isExpired(Long.MAX_VALUE))
    }
}
