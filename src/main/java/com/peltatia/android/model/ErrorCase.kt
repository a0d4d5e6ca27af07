/*
 * Which error sheet to show: None for no error, or a Network, BadRequest or Server case carrying
 * its drawable and strings, where only Network has a title.
 */
package com.peltatia.android.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What the error sheet shows; infoText is the extra message shown under it, if any.
 */
sealed class ErrorCase(@StringRes val infoText: Int? = null) {
    object None : ErrorCase()

    /**
     * Each case passes its optional infoText up to ErrorCase instead of keeping its own.
     */
    class Network(
        @DrawableRes val drawableRes: Int,
        @StringRes val title: Int,
        @StringRes val subtitle: Int,
        @StringRes infoText: Int? = null
    ) : ErrorCase(infoText)

    class BadRequest(
        @DrawableRes val drawableRes: Int,
        @StringRes val subtitle: Int,
        @StringRes infoText: Int? = null
    ) : ErrorCase(infoText)

    class Server(
        @DrawableRes val drawableRes: Int,
        @StringRes val subtitle: Int,
        @StringRes infoText: Int? = null
    ) : ErrorCase(infoText)
}
