/*
 * Builds and runs a one-off background job that subscribes an email to an order's updates. The
 * request factory packs both values into the work input and makes the work wait for a network; the
 * worker reads them back, calls the subscribe endpoint and maps the outcome to success, retry or
 * failure.
 */
package com.peltatia.android.viewmodel

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.peltatia.android.common.httpCode
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.MtpService
import com.peltatia.android.net.getMtpService
import java.net.HttpURLConnection

private const val KEY_EMAIL = "email"
private const val KEY_ORDER_NUMBER = "orderNumber"

/**
 * Subscribes to a trip just booked on the site, so its updates reach the device. The back end
 * may not know a fresh order yet: until it does the work is retried.
 */
class SearchBookingWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Running again can't supply a missing input, so the work fails at once instead of
        // retrying.
        val orderNumber = inputData.getString(KEY_ORDER_NUMBER) ?: return Result.failure()
        val email = inputData.getString(KEY_EMAIL) ?: return Result.failure()
        return try {
            getMtpService().subscribe(MtpService.SubscribeBody(orderNumber, email), null)
            Result.success()
        } catch (e: Exception) {
            // A 404, or an exception with no HTTP status, retries under WorkManager's backoff; any
            // other status, say 400 or 500, ends the work for good.
            if (e.httpCode == HttpURLConnection.HTTP_NOT_FOUND || e.httpCode == null) Result.retry() else Result.failure()
        }
    }
}

fun createSearchBookingWorkRequest(email: Email, orderNumber: OrderNumber): WorkRequest =
    OneTimeWorkRequestBuilder<SearchBookingWorker>()
        .setInputData(workDataOf(KEY_EMAIL to email.value, KEY_ORDER_NUMBER to orderNumber.value))
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .build()
