package com.peltatia.android.common

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.UnknownHostException

/** A search that found nothing. */
class EmptyResults : Throwable()

/**
 * The failure itself, then each cause in turn; the sequence ends at the first null cause.
 */
private val Throwable.causes get() = generateSequence(this) { it.cause }

/** The HTTP status the server answered with, if this failure is an HTTP error. */
val Throwable.httpCode: Int?
    get() = causes.firstNotNullOfOrNull {
        when (it) {
            is HttpException -> it.code()
            is ApolloHttpException -> it.code()
            else -> null
        }
    }

/** No connection, the host could not be found, or the connection broke or timed out. */
fun Throwable.isConnectivityError(): Boolean = causes.any {
    // InterruptedIOException also takes in socket timeouts.
    it is ApolloNetworkException || it is UnknownHostException || it is SocketException || it is InterruptedIOException
}

/** The back end knows no booking with this order number and email. */
fun Throwable.isOrderNotFoundError(): Boolean = httpCode == HttpURLConnection.HTTP_NOT_FOUND

/** The back end wants the booking's email verified before it gives the booking. */
fun Throwable.isUnverifiedEmailError(): Boolean = httpCode == HttpURLConnection.HTTP_FORBIDDEN
