package com.peltatia.android.viewmodel

import android.content.Context
import androidx.core.content.edit
import com.peltatia.android.common.toHttpsBaseUrl
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.cookies
import com.peltatia.android.net.getSiteService
import retrofit2.HttpException

/**
 * What the flight search needs besides the form: the session of the flight site and the trip
 * chosen to be booked again.
 */
class SearchRepository(context: Context) {

    /**
     * SettingsViewModel uses the same preferences file, so keys in both classes must stay
     * distinct.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

    /** Opens the flight site's start page [referer]; the cookies of the session it starts. */
    suspend fun getStartPageCookies(referer: String): String {
        // The start page is fetched from the referer's own host over HTTPS.
        val response = getSiteService(referer.toHttpsBaseUrl()).getPage(referer)
        if (!response.isSuccessful) throw HttpException(response)
        // A response without cookies gives an empty string, not null.
        return response.headers().cookies.orEmpty()
    }

    /** The order chosen to be booked again, once: the choice is used up. */
    suspend fun hasBookAgainOrderSelected(): OrderNumber? =
        preferences.getString(BOOK_AGAIN_ORDER, null)?.let(::OrderNumber)?.also { preferences.edit { remove(BOOK_AGAIN_ORDER) } }

    private companion object {
        const val PREFERENCES_FILE = "com.peltatia.android"
        const val BOOK_AGAIN_ORDER = "BookAgainOrder"
    }
}
