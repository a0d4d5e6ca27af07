/*
 * Holds small process-wide helpers: log wrappers tagged by class, checks for test environments and
 * API level, and the shared Moshi instance with its order-number adapter. It also covers
 * preference writes, device facts for the back end, WebView checks with a store fallback, and
 * theme, color, resource and dp lookups.
 */
package com.peltatia.android.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.webkit.CookieManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.XmlRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.peltatia.android.model.OrderNumber
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The tag is the receiver's runtime simple class name, so each calling class logs under its own
 * tag.
 */
fun Any.logD(msg: String) = Log.d(javaClass.simpleName, msg)
fun Any.logW(msg: String) = Log.w(javaClass.simpleName, msg)
fun Any.logE(msg: String) = Log.e(javaClass.simpleName, msg)
fun logE(tag: Any, msg: String, throwable: Throwable?) = Log.e(tag.javaClass.simpleName, msg, throwable)

/** True when running on Robolectric rather than a device. */
val isRobolectric: Boolean get() = Build.FINGERPRINT == "robolectric"

@JvmName("runsOnRobolectric") fun isRobolectric() = isRobolectric

/** True when JUnit is on the class path, i.e. in tests. */
fun isJUnit(): Boolean = runCatching { Class.forName("org.junit.Test") }.isSuccess

/**
 * isAtLeastAPI(26) is true on Android 8.0 and later.
 */
fun isAtLeastAPI(api: Int): Boolean = Build.VERSION.SDK_INT >= api

/** An order number goes as its text, as the back end reads it. */
private object OrderNumberJson {
    @ToJson fun toJson(orderNumber: OrderNumber) = orderNumber.value
    @FromJson fun fromJson(value: String) = OrderNumber(value)
}

/**
 * The order-number adapter is added first and the reflective Kotlin factory with addLast, so an
 * OrderNumber is written as plain text rather than as a JSON object.
 */
val moshi: Moshi = Moshi.Builder().add(OrderNumberJson).addLast(KotlinJsonAdapterFactory()).build()

/** Keys in the app's shared preferences file. */
enum class Preferences { ClientId, WalletInfo, HasUpcomingTrips }

private const val PREFERENCES_FILE = "com.peltatia.android"

/**
 * (Preferences.HasUpcomingTrips to true).storeTo(context) writes the boolean under the key
 * "HasUpcomingTrips", the enum's name. edit applies the change asynchronously.
 */
fun Pair<Preferences, Boolean>.storeTo(context: Context) =
    context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE).edit { putBoolean(first.name, second) }

/** What the app tells the back end about the device it runs on. */
data class DeviceConfig(
    val platform: String,
    val osVersion: String,
    val manufacturer: String,
    val model: String,
    val appVersion: String?,
    val language: String
)

/**
 * appVersion is null when the package lookup fails or has no versionName; language follows the
 * current default locale.
 */
fun Context.deviceConfig() = DeviceConfig(
    platform = "android",
    osVersion = Build.VERSION.RELEASE,
    manufacturer = Build.MANUFACTURER,
    model = Build.MODEL,
    appVersion = runCatching { packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull(),
    language = languageAndScript
)

/** The WebView provider is missing or being updated when its cookie store cannot be had. */
fun Context.isWebViewAvailable(): Boolean = runCatching { CookieManager.getInstance() }.isSuccess

private const val WEBVIEW_PACKAGE = "com.google.android.webview"

fun Context.openGooglePlayStoreForWebKit() {
    val open = { uri: String ->
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    // The market: link needs a store app. When no activity handles it, the web address of the same
    // listing opens instead.
    try {
        open("market://details?id=$WEBVIEW_PACKAGE")
    } catch (e: ActivityNotFoundException) {
        open("https://play.google.com/store/apps/details?id=$WEBVIEW_PACKAGE")
    }
}

/** Loads the remote-config defaults from the XML resource. */
fun Activity.setupRemoteConfig(@XmlRes defaults: Int) = Firebase.remoteConfig.setDefaultsAsync(this, defaults)

/**
 * A boolean attribute resolves to non-zero data when true; an unresolved attribute leaves data at
 * 0, giving false.
 */
fun Activity.booleanFromAttribute(@AttrRes attr: Int): Boolean =
    TypedValue().also { theme.resolveAttribute(attr, it, true) }.data != 0

/**
 * When the attribute points at a color resource, that resource is loaded, so a color state list
 * gives its default color; otherwise the attribute's inline value is the color.
 */
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val value = TypedValue().also { theme.resolveAttribute(attr, it, true) }
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

fun Context.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

/**
 * A null context yields 0, which is transparent black as a color.
 */
@JvmName("colorCompatOf")
fun getColorCompat(context: Context?, @ColorRes color: Int): Int = context?.getColorCompat(color) ?: 0

fun Context.getDrawableCompat(@DrawableRes drawable: Int): Drawable? = AppCompatResources.getDrawable(this, drawable)

/**
 * Looks up a string resource by name at run time; the result is 0 when there is none.
 */
fun Fragment.getStringResId(name: String): Int = resources.getIdentifier(name, "string", requireContext().packageName)

/** This many dp in pixels of the device screen. */
fun Int.getDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * getDp(Int) and the dp getter would compile to the same static getDp(int) as the extension, hence
 * the renamed JVM names.
 */
@JvmName("dpOf") fun getDp(value: Int) = value.getDp()

@get:JvmName("dpValue")
val Int.dp: Int get() = getDp()
