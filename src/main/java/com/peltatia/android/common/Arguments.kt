/*
 * Maps each navigation argument to a fixed Bundle key, with a chosen fallback when the key is
 * absent. A missing order number reads as an empty one, strings read as empty, Int and Boolean as
 * 0 and false, and lists as empty, while email and access token throw. Nullable counts are cleared
 * by removing the key, so absence and zero stay distinct. The JvmName functions give get/set/is
 * names that would otherwise compile to the same JVM signatures as the properties' accessors. The
 * Fragment helpers throw where the fragment has no arguments, context or nav host.
 */
package com.peltatia.android.common

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.IdRes
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.peltatia.android.R
import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.Email
import com.peltatia.android.model.Leg
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.TripDetails
import java.util.Locale

/*
 * Navigation arguments: one Bundle key per property, so what one screen puts in is what the next
 * one reads. The get/set/is functions are the same properties in the form some callers use.
 */

private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T =
    requireNotNull(BundleCompat.getParcelable(this, key, T::class.java)) { "Missing argument $key" }

/**
 * Unlike parcelable, an absent list reads as empty rather than throwing.
 */
private inline fun <reified T : Parcelable> Bundle.parcelables(key: String): List<T> =
    BundleCompat.getParcelableArrayList(this, key, T::class.java).orEmpty()

/**
 * Checks for the key first because getInt returns 0 for a missing key, which would make "not set"
 * look like zero.
 */
private fun Bundle.intOrNull(key: String): Int? = if (containsKey(key)) getInt(key) else null

/**
 * Setting null removes the key, so a later read gives null rather than an earlier stored count:
 * children = 2 then children = null reads null.
 */
private fun Bundle.putIntOrNull(key: String, value: Int?) = if (value == null) remove(key) else putInt(key, value)

/** A screen opened without a booking reads an empty order number. */
var Bundle.orderNumber: OrderNumber
    get() = BundleCompat.getParcelable(this, "orderNumber", OrderNumber::class.java) ?: OrderNumber("")
    set(value) = putParcelable("orderNumber", value)

/**
 * Read through parcelable, so a Bundle without "email" throws IllegalArgumentException with
 * "Missing argument email".
 */
var Bundle.email: Email
    get() = parcelable("email")
    set(value) = putParcelable("email", value)

/**
 * Throws the same way when no token was passed.
 */
var Bundle.accessToken: AccessToken
    get() = parcelable("accessToken")
    set(value) = putParcelable("accessToken", value)

/**
 * getInt gives 0 when the key was never set.
 */
var Bundle.boundIndex: Int
    get() = getInt("boundIndex")
    set(value) = putInt("boundIndex", value)

var Bundle.segmentIndex: Int
    get() = getInt("segmentIndex")
    set(value) = putInt("segmentIndex", value)

/**
 * putParcelableArrayList needs an ArrayList, so the list is copied into one.
 */
var Bundle.passengerLegs: List<Leg.PassengerLeg>
    get() = parcelables("passengerLegs")
    set(value) = putParcelableArrayList("passengerLegs", ArrayList(value))

var Bundle.passengerPosition: Int
    get() = getInt("passengerPosition")
    set(value) = putInt("passengerPosition", value)

var Bundle.paymentSuccessful: Boolean
    get() = getBoolean("paymentSuccessful")
    set(value) = putBoolean("paymentSuccessful", value)

/**
 * Reads false when absent.
 */
var Bundle.isFromHome: Boolean
    get() = getBoolean("isFromHome")
    set(value) = putBoolean("isFromHome", value)

/**
 * A second view of the "isFromHome" key. The setter's JvmName keeps it from compiling to
 * setFromHome, which isFromHome's setter already is.
 */
@set:JvmName("putFromHomeValue")
var Bundle.fromHome: Boolean
    get() = isFromHome
    set(value) { isFromHome = value }

var Bundle.fromPurchase: Boolean
    get() = getBoolean("fromPurchase")
    set(value) = putBoolean("fromPurchase", value)

var Bundle.archiveSelected: Boolean
    get() = getBoolean("archiveSelected")
    set(value) = putBoolean("archiveSelected", value)

var Bundle.isMarkedArchive: Boolean
    get() = getBoolean("isMarkedArchive")
    set(value) = putBoolean("isMarkedArchive", value)

/**
 * Same arrangement as fromHome, over the isMarkedArchive key.
 */
@set:JvmName("putMarkedArchiveValue")
var Bundle.markedArchive: Boolean
    get() = isMarkedArchive
    set(value) { isMarkedArchive = value }

/**
 * A missing message reads as an empty string instead of null.
 */
var Bundle.errorMsg: String
    get() = getString("errorMsg").orEmpty()
    set(value) = putString("errorMsg", value)

var Bundle.emailVerificationFlow: String
    get() = getString("emailVerificationFlow").orEmpty()
    set(value) = putString("emailVerificationFlow", value)

var Bundle.paymentDisclaimerUrl: String
    get() = getString("paymentDisclaimerUrl").orEmpty()
    set(value) = putString("paymentDisclaimerUrl", value)

/**
 * An Int, 0 when absent.
 */
var Bundle.paymentDisclaimerTitle: Int
    get() = getInt("paymentDisclaimerTitle")
    set(value) = putInt("paymentDisclaimerTitle", value)

/** The 3-D Secure page a payment opens, and the URL it returns to when done. */
var Bundle.threeDSecureUrl: String
    get() = getString("threeDSecureUrl").orEmpty()
    set(value) = putString("threeDSecureUrl", value)

var Bundle.threeDSecureCompletionUrl: String
    get() = getString("threeDSecureCompletionUrl").orEmpty()
    set(value) = putString("threeDSecureCompletionUrl", value)

var Bundle.ancillaryStoreUrl: String
    get() = getString("ancillaryStoreUrl").orEmpty()
    set(value) = putString("ancillaryStoreUrl", value)

/** Read by the airport selection as `getInt("isFromField")`. */
var Bundle.fromField: Int
    get() = getInt("isFromField")
    set(value) = putInt("isFromField", value)

/** The date the calendar opens on ("yyyy-MM-dd"), and its type (screen.calendarPicker.CalendarType). */
val Bundle.departDate: String?
    get() = getString("departDateKey")

/**
 * 0 when the key is missing, whereas departDate reads null.
 */
val Bundle.calendarType: Int
    get() = getInt("typeCalKey")

var Bundle.tripDetails: List<TripDetails>
    get() = parcelables("tripDetails")
    set(value) = putParcelableArrayList("tripDetails", ArrayList(value))

var Bundle.cabinClass: String
    get() = getString("cabinClass").orEmpty()
    set(value) = putString("cabinClass", value)

var Bundle.adults: Int
    get() = getInt("adults")
    set(value) = putInt("adults", value)

var Bundle.children: Int?
    get() = intOrNull("children")
    set(value) = putIntOrNull("children", value)

var Bundle.infants: Int?
    get() = intOrNull("infants")
    set(value) = putIntOrNull("infants", value)

var Bundle.directFlights: Boolean
    get() = getBoolean("directFlights")
    set(value) = putBoolean("directFlights", value)

/**
 * These three forms of one read would all be static getOrderNumber(Bundle) on the JVM: the
 * extension getOrderNumber(), the top-level getOrderNumber(bundle) and the property getter. The
 * two functions therefore get their own names.
 */
@JvmName("orderNumberOf") fun Bundle.getOrderNumber() = orderNumber
@JvmName("orderNumberIn") fun getOrderNumber(bundle: Bundle) = bundle.orderNumber
@JvmName("putOrderNumber") fun Bundle.setOrderNumber(value: OrderNumber) { orderNumber = value }
@JvmName("emailOf") fun Bundle.getEmail() = email
@JvmName("emailIn") fun getEmail(bundle: Bundle) = bundle.email
@JvmName("accessTokenIn") fun getAccessToken(bundle: Bundle) = bundle.accessToken
@JvmName("errorMsgIn") fun getErrorMsg(bundle: Bundle) = bundle.errorMsg
@JvmName("emailVerificationFlowOf") fun Bundle.getEmailVerificationFlow() = emailVerificationFlow
/**
 * Functions named setX would compile to the same setX(Bundle, value) as the property setters,
 * hence the put names.
 */
@JvmName("putBoundIndex") fun Bundle.setBoundIndex(value: Int) { boundIndex = value }
@JvmName("putPassengerPosition") fun Bundle.setPassengerPosition(value: Int) { passengerPosition = value }
@JvmName("paymentSuccessfulOf") fun Bundle.isPaymentSuccessful() = paymentSuccessful
@JvmName("putPaymentSuccessful") fun Bundle.setPaymentSuccessful(result: Boolean) { paymentSuccessful = result }
/**
 * isFromHome() as a function would match the property getter isFromHome(Bundle), hence fromHomeOf.
 */
@JvmName("fromHomeOf") fun Bundle.isFromHome() = isFromHome
@JvmName("putFromHome") fun Bundle.setFromHome(value: Boolean) { fromHome = value }
@JvmName("putFromPurchase") fun Bundle.setFromPurchase(value: Boolean) { fromPurchase = value }
@JvmName("putArchiveSelected") fun Bundle.setArchiveSelected(value: Boolean) { archiveSelected = value }
@JvmName("putMarkedArchive") fun Bundle.setMarkedArchive(value: Boolean) { markedArchive = value }
@JvmName("putPaymentDisclaimerUrl") fun Bundle.setPaymentDisclaimerUrl(value: String) { paymentDisclaimerUrl = value }
@JvmName("putPaymentDisclaimerTitle") fun Bundle.setPaymentDisclaimerTitle(value: Int) { paymentDisclaimerTitle = value }
@JvmName("putFromField") fun Bundle.setFromField(value: Int) { fromField = value }
/**
 * A top-level form that takes the bundle as a parameter instead of a receiver.
 */
@JvmName("putFromFieldIn") fun setFromField(bundle: Bundle, value: Int) { bundle.fromField = value }
@JvmName("putTripDetails") fun Bundle.setTripDetails(value: List<TripDetails>) { tripDetails = value }
@JvmName("tripDetailsIn") fun getTripDetails(bundle: Bundle) = bundle.tripDetails
@JvmName("putCabinClass") fun Bundle.setCabinClass(value: String) { cabinClass = value }
@JvmName("cabinClassIn") fun getCabinClass(bundle: Bundle) = bundle.cabinClass
@JvmName("putAdults") fun Bundle.setAdults(value: Int) { adults = value }
@JvmName("adultsIn") fun getAdults(bundle: Bundle) = bundle.adults
/**
 * Passing null removes the key, as the children property does.
 */
@JvmName("putChildren") fun Bundle.setChildren(value: Int?) { children = value }
@JvmName("childrenIn") fun getChildren(bundle: Bundle) = bundle.children
@JvmName("putInfants") fun Bundle.setInfants(value: Int?) { infants = value }
@JvmName("infantsIn") fun getInfants(bundle: Bundle) = bundle.infants
@JvmName("putDirectFlights") fun Bundle.setDirectFlights(value: Boolean) { directFlights = value }
@JvmName("directFlightsIn") fun getDirectFlights(bundle: Bundle) = bundle.directFlights

/** The screen's navigation arguments; throws when it was started without any. */
val Fragment.requiredArgs: Bundle get() = requireArguments()

/**
 * Both throw IllegalStateException, as requireArguments does, when the fragment has no arguments.
 */
@JvmName("requiredArgsOf") fun Fragment.getRequiredArgs() = requiredArgs
@JvmName("requiredArgsIn") fun getRequiredArgs(fragment: Fragment) = fragment.requiredArgs

/** Whether this screen was opened from the home screen. */
val Fragment.isFromHome: Boolean get() = arguments?.isFromHome == true

/** The partner id this app sends to the back ends and puts in booking-site links. */
val Context?.partnerId: String? get() = this?.getString(R.string.partner_id)
/**
 * Unlike the Context? version, this throws when the fragment is not attached, since requireContext
 * does.
 */
val Fragment.partnerId: String get() = requireContext().getString(R.string.partner_id)

@JvmName("partnerIdOf") fun Fragment.getPartnerId() = partnerId
@JvmName("partnerIdIn") fun getPartnerId(fragment: Fragment) = fragment.partnerId

/** The app language with its script when it has one, e.g. "en" or "zh-Hant". */
val languageAndScript: String
    get() = Locale.getDefault().run { if (script.isEmpty()) language else "$language-$script" }

/**
 * Recomputed on every read, so it follows changes to the default Locale.
 */
@JvmName("languageAndScriptValue") fun getLanguageAndScript() = languageAndScript

/**
 * findNavController throws when the fragment is not inside a navigation host; args default to
 * none.
 */
fun Fragment.navigate(resId: Int, args: Bundle? = null) = findNavController().navigate(resId, args)

@JvmName("navigateFrom")
fun navigate(screen: Fragment, action: Int, bundle: Bundle? = null) = screen.navigate(action, bundle)

/**
 * Looks for the controller among the view and its ancestors, and throws if none has one.
 */
fun View.navigate(resId: Int) = Navigation.findNavController(this).navigate(resId)

/** Pops this screen off the back stack; false when there was nothing to pop. */
fun Fragment.navigateBack(): Boolean = findNavController().popBackStack()

/** The controller of the nav host [id] in this screen's activity, if there is one. */
fun Fragment.findNavControllerById(@IdRes id: Int): NavController? =
    activity?.let { runCatching { Navigation.findNavController(it, id) }.getOrNull() }
