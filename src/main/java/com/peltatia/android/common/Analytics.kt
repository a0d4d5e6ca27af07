/*
 * Routes every analytics call into logEvent, which writes one Android log line under the
 * "Analytics" tag: the event name followed by key=value pairs. Each analytics function fixes an
 * event name and the keys of its values, so callers only supply the data. Order numbers are logged
 * by their value, and errors by the simple class name of the throwable. trackScreenName ties a
 * fragment's lifecycle to setCurrentScreen. Extension forms sit beside the plain functions and
 * carry a JvmName so that both compile to distinct JVM methods.
 */
package com.peltatia.android.common

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.peltatia.android.model.OrderNumber
import kotlin.properties.ReadOnlyProperty

/**
 * The one analytics logger: every event is written to the log with the values it was given;
 * nothing is sent anywhere.
 */
fun logEvent(name: String, vararg values: Pair<String, Any?>) {
    // The line is the name, a space, then the pairs joined by spaces: logEvent("select_segment",
    // "order_number" to "AB12", "segment_index" to 2) gives "select_segment order_number=AB12
    // segment_index=2". With no pairs the prefix alone is "click_home ", and trim drops its
    // trailing space. A null value prints as "null", as in "url=null".
    Log.i("Analytics", values.joinToString(" ", prefix = "$name ") { (key, value) -> "$key=$value" }.trim())
}

/**
 * Logs a screen_view event: setCurrentScreen("Home") writes "screen_view screen_name=Home".
 */
fun setCurrentScreen(screenName: String) = logEvent("screen_view", "screen_name" to screenName)

/**
 * Without the JvmName, this String extension and the top-level setCurrentScreen(String) would both
 * compile to the same static JVM method and clash. Kotlin callers still write
 * "Home".setCurrentScreen().
 */
@JvmName("setCurrentScreenOf")
fun String.setCurrentScreen() = setCurrentScreen(this)

/**
 * Reports [analyticsArea] as the current screen each time the fragment is resumed; as a delegate
 * it reads back the same name.
 */
fun Fragment.trackScreenName(analyticsArea: String): ReadOnlyProperty<Any?, String> {
    // A new observer is added on every call, so this must run once per fragment instance, as a
    // property delegate initializer; a second call would log the screen twice per resume. If the
    // fragment is already resumed, the lifecycle replays events to the new observer and onResume
    // fires at once.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) = setCurrentScreen(analyticsArea)
    })
    // Reading the delegated property only returns the name; logging happens solely in onResume.
    return ReadOnlyProperty { _, _ -> analyticsArea }
}

/**
 * Counts and indexes go into the line as the Int passed, unshifted, so the caller's numbering is
 * what appears.
 */
fun analyticsAddTripStopInMultiStop(tripCount: Int) = logEvent("add_trip_stop_in_multi_stop", "trip_count" to tripCount)
fun analyticsAirportSelection() = logEvent("airport_selection")
/**
 * Functions taking an OrderNumber log its value under order_number. Where the parameter is
 * nullable, a missing order logs order_number=null.
 */
fun analyticsBaggageAvailable(orderNumber: OrderNumber) = logEvent("baggage_available", "order_number" to orderNumber.value)
fun analyticsCancelDeleteItem(orderNumber: OrderNumber) = logEvent("cancel_delete_item", "order_number" to orderNumber.value)
fun analyticsCartPopUpClose() = logEvent("cart_pop_up_close")
fun analyticsClearAllRecentAirports() = logEvent("clear_all_recent_airports")
fun analyticsClearDepartureAirport() = logEvent("clear_departure_airport")
fun analyticsClearReturnAirport() = logEvent("clear_return_airport")
fun analyticsClickAbout() = logEvent("click_about")
fun analyticsClickAddTrip() = logEvent("click_add_trip")
fun analyticsClickAirportFrom() = logEvent("click_airport_from")
fun analyticsClickAirportFromInMultiStop(tripIndex: Int) = logEvent("click_airport_from_in_multi_stop", "trip_index" to tripIndex)
fun analyticsClickAirportTo() = logEvent("click_airport_to")
fun analyticsClickAirportToInMultiStop(tripIndex: Int) = logEvent("click_airport_to_in_multi_stop", "trip_index" to tripIndex)
fun analyticsClickBoardingPass(orderNumber: OrderNumber) = logEvent("click_boarding_pass", "order_number" to orderNumber.value)
fun analyticsClickBookFlight() = logEvent("click_book_flight")
fun analyticsClickCalendarPicker() = logEvent("click_calendar_picker")
fun analyticsClickCalendarPickerInMultiStop(tripIndex: Int) = logEvent("click_calendar_picker_in_multi_stop", "trip_index" to tripIndex)
fun analyticsClickCancel() = logEvent("click_cancel")
fun analyticsClickCancelLoading() = logEvent("click_cancel_loading")
fun analyticsClickCheckin(orderNumber: OrderNumber) = logEvent("click_checkin", "order_number" to orderNumber.value)
fun analyticsClickCloseBoardingPass() = logEvent("click_close_boarding_pass")
fun analyticsClickCollapseAirhelp() = logEvent("click_collapse_airhelp")
fun analyticsClickCollapseBaggageService() = logEvent("click_collapse_baggage_service")
fun analyticsClickCollapseCO2Compensation() = logEvent("click_collapse_co2_compensation")
fun analyticsClickCollapseFastTrack() = logEvent("click_collapse_fast_track")
fun analyticsClickDiscardButton() = logEvent("click_discard_button")
fun analyticsClickDiscardNoButton() = logEvent("click_discard_no_button")
fun analyticsClickDiscardYesButton() = logEvent("click_discard_yes_button")
fun analyticsClickEmailTooltip() = logEvent("click_email_tooltip")
fun analyticsClickExpandAirhelp() = logEvent("click_expand_airhelp")
fun analyticsClickExpandBaggageService() = logEvent("click_expand_baggage_service")
fun analyticsClickExpandCO2Compensation() = logEvent("click_expand_co2_compensation")
fun analyticsClickExpandFastTrack() = logEvent("click_expand_fast_track")
fun analyticsClickFlightClassSelection() = logEvent("click_flight_class_selection")
fun analyticsClickHome() = logEvent("click_home")
fun analyticsClickMoreOptions() = logEvent("click_more_options")
fun analyticsClickMyTrips() = logEvent("click_my_trips")
fun analyticsClickNextButton() = logEvent("click_next_button")
fun analyticsClickOrderTooltip() = logEvent("click_order_tooltip")
fun analyticsClickPassengersSelection() = logEvent("click_passengers_selection")
fun analyticsClickPay() = logEvent("click_pay")
fun analyticsClickPrivacyPolicy() = logEvent("click_privacy_policy")
fun analyticsClickRefresh() = logEvent("click_refresh")
fun analyticsClickRetry() = logEvent("click_retry")
fun analyticsClickSearchTrips() = logEvent("click_search_trips")
fun analyticsClickTermsConditions() = logEvent("click_terms_conditions")
fun analyticsClickToReSendVerificationEmail() = logEvent("click_to_re_send_verification_email")
fun analyticsClickToSendVerificationEmail() = logEvent("click_to_send_verification_email")
fun analyticsClickToVerifyCode() = logEvent("click_to_verify_code")
fun analyticsClickTopTooltip() = logEvent("click_top_tooltip")
fun analyticsClickTripDetails(orderNumber: OrderNumber) = logEvent("click_trip_details", "order_number" to orderNumber.value)
fun analyticsClickUpcomingTrips() = logEvent("click_upcoming_trips")
fun analyticsConfirmDeleteItem(orderNumber: OrderNumber) = logEvent("confirm_delete_item", "order_number" to orderNumber.value)
fun analyticsDelete(orderNumber: OrderNumber) = logEvent("delete", "order_number" to orderNumber.value)
fun analyticsDialogCancellation() = logEvent("dialog_cancellation")
fun analyticsDialogClosed() = logEvent("dialog_closed")
/**
 * Failure events log only the simple class name of the throwable, never its message. A
 * java.io.IOException gives "error=IOException", and a null error gives "error=null".
 */
fun analyticsGetCardBinInfoFailure(error: Throwable?) = logEvent("get_card_bin_info_failure", "error" to error?.javaClass?.simpleName)
fun analyticsGetCardBinInfoSubmit() = logEvent("get_card_bin_info_submit")
/**
 * The bin string is logged exactly as given.
 */
fun analyticsGetCardBinInfoSuccess(bin: String) = logEvent("get_card_bin_info_success", "bin" to bin)
fun analyticsGetCarsUrlFailure(error: Throwable?) = logEvent("get_cars_url_failure", "error" to error?.javaClass?.simpleName)
fun analyticsGetCarsUrlSuccess() = logEvent("get_cars_url_success")
fun analyticsGetHotelsUrlFailure(error: Throwable?) = logEvent("get_hotels_url_failure", "error" to error?.javaClass?.simpleName)
fun analyticsGetHotelsUrlSuccess() = logEvent("get_hotels_url_success")
fun analyticsGetNewOrderNumberFailure(error: Throwable?) = logEvent("get_new_order_number_failure", "error" to error?.javaClass?.simpleName)
fun analyticsGetNewOrderNumberSubmit(url: String?) = logEvent("get_new_order_number_submit", "url" to url)
fun analyticsGetNewOrderNumberSuccess(orderNumber: OrderNumber?) = logEvent("get_new_order_number_success", "order_number" to orderNumber?.value)
fun analyticsGetPrivacyUrlFailure(error: Throwable?) = logEvent("get_privacy_url_failure", "error" to error?.javaClass?.simpleName)
/**
 * Logs the three request inputs under the keys language, country and partner_id, in that order.
 */
fun analyticsGetPrivacyUrlSubmit(languageCode: String, countryCode: String, partnerId: String) =
    logEvent("get_privacy_url_submit", "language" to languageCode, "country" to countryCode, "partner_id" to partnerId)
fun analyticsGetPrivacyUrlSuccess() = logEvent("get_privacy_url_success")
fun analyticsHideLegend() = logEvent("hide_legend")
fun analyticsRecentAirportSelection() = logEvent("recent_airport_selection")
fun analyticsRemoveTripStopInMultiStop(tripIndex: Int) = logEvent("remove_trip_stop_in_multi_stop", "trip_index" to tripIndex)
/**
 * iataCodes is one string already joined by the caller; nothing here splits or formats it.
 */
fun analyticsSearchFlightSubmit(iataCodes: String) = logEvent("search_flight_submit", "iata_codes" to iataCodes)
fun analyticsSearchFlightsFailure(error: Throwable?) = logEvent("search_flights_failure", "error" to error?.javaClass?.simpleName)
fun analyticsSearchFlightsSuccess() = logEvent("search_flights_success")
fun analyticsSearchLocationsFailure(error: Throwable?) = logEvent("search_locations_failure", "error" to error?.javaClass?.simpleName)
fun analyticsSearchLocationsSubmit() = logEvent("search_locations_submit")
fun analyticsSearchLocationsSuccess() = logEvent("search_locations_success")
fun analyticsSeatmapAvailable(orderNumber: OrderNumber) = logEvent("seatmap_available", "order_number" to orderNumber.value)
fun analyticsSelect(orderNumber: OrderNumber) = logEvent("select", "order_number" to orderNumber.value)
fun analyticsSelectDeckForSeating(orderNumber: OrderNumber?, deckTitle: String) =
    logEvent("select_deck_for_seating", "order_number" to orderNumber?.value, "deck" to deckTitle)
fun analyticsSelectPassengerForSeating(orderNumber: OrderNumber, passengerIndex: Int) =
    logEvent("select_passenger_for_seating", "order_number" to orderNumber.value, "passenger_index" to passengerIndex)
fun analyticsSelectSegment(orderNumber: OrderNumber, segmentIndex: Int) =
    logEvent("select_segment", "order_number" to orderNumber.value, "segment_index" to segmentIndex)
fun analyticsShowLegend() = logEvent("show_legend")
fun analyticsShowPriceBreakdown() = logEvent("show_price_breakdown")
fun analyticsSwipeRecentAirport() = logEvent("swipe_recent_airport")
fun analyticsTooltipDates() = logEvent("tooltip_dates")
fun analyticsTooltipFromAirport() = logEvent("tooltip_from_airport")
/**
 * itemIndex is logged under the key trip_index, the same key the multi-stop click events use, so
 * all multi-stop events share one index key.
 */
fun analyticsTooltipMultiDates(itemIndex: Int) = logEvent("tooltip_multi_dates", "trip_index" to itemIndex)
fun analyticsTooltipMultiFromAirport(itemIndex: Int) = logEvent("tooltip_multi_from_airport", "trip_index" to itemIndex)
fun analyticsTooltipMultiToAirport(itemIndex: Int) = logEvent("tooltip_multi_to_airport", "trip_index" to itemIndex)
fun analyticsTooltipToAirport() = logEvent("tooltip_to_airport")
fun analyticsUndoClearAllRecentAirports() = logEvent("undo_clear_all_recent_airports")
fun analyticsUndoSwipeRecentAirport() = logEvent("undo_swipe_recent_airport")
fun analyticsUnsavedSettingsAlert() = logEvent("unsaved_settings_alert")
/**
 * Each check-in state has its own event name rather than one event with a status value.
 */
fun analyticsUpcomingTripCheckinAvailable(orderNumber: OrderNumber) = logEvent("upcoming_trip_checkin_available", "order_number" to orderNumber.value)
fun analyticsUpcomingTripCheckinPurchased(orderNumber: OrderNumber) = logEvent("upcoming_trip_checkin_purchased", "order_number" to orderNumber.value)
fun analyticsUpcomingTripCheckinUnavailable(orderNumber: OrderNumber) = logEvent("upcoming_trip_checkin_unavailable", "order_number" to orderNumber.value)
fun analyticsUpcomingTripCheckinUnknown(orderNumber: OrderNumber) = logEvent("upcoming_trip_checkin_unknown", "order_number" to orderNumber.value)
fun analyticsVerificationFailure(error: Throwable?) = logEvent("verification_failure", "error" to error?.javaClass?.simpleName)
fun analyticsVerificationSubmit(orderNumber: OrderNumber?, languageAndScript: String) =
    logEvent("verification_submit", "order_number" to orderNumber?.value, "language" to languageAndScript)
fun analyticsVerificationSuccess() = logEvent("verification_success")

/**
 * The JvmName keeps this OrderNumber extension from clashing with the top-level
 * analyticsSeatmapAvailable(OrderNumber), which compiles to the same JVM signature.
 */
@JvmName("analyticsSeatmapAvailableOf")
fun OrderNumber.analyticsSeatmapAvailable() = analyticsSeatmapAvailable(this)

/**
 * Avoids the same clash, for the baggage event.
 */
@JvmName("analyticsBaggageAvailableOf")
fun OrderNumber.analyticsBaggageAvailable() = analyticsBaggageAvailable(this)

/**
 * The receiver string is logged as tab and the tabName argument as type. For example,
 * "Seats".analyticsSelectTab(OrderNumber("AB12"), "upcoming") writes "select_tab tab=Seats
 * order_number=AB12 type=upcoming".
 */
fun String.analyticsSelectTab(orderNumber: OrderNumber, tabName: String) =
    logEvent("select_tab", "tab" to this, "order_number" to orderNumber.value, "type" to tabName)

/**
 * The receiver is logged as button, ahead of the order number and location.
 */
fun String.analyticsClickCheckinLocation(orderNumber: OrderNumber, location: String) =
    logEvent("click_checkin_location", "button" to this, "order_number" to orderNumber.value, "location" to location)

/**
 * A null brand or iata code is still written, as brand=null or iata_code=null, so every submit
 * line carries the same keys.
 */
fun analyticsGetCarsUrlSubmit(orderNumber: OrderNumber?, languageAndScript: String, brand: String?, iataCode: String?) =
    logEvent(
        "get_cars_url_submit", "order_number" to orderNumber?.value, "language" to languageAndScript,
        "brand" to brand, "iata_code" to iataCode
    )

/**
 * Of the seven inputs, all but the language are nullable. They are logged in parameter order under
 * short keys such as country and city.
 */
fun analyticsGetHotelsUrlSubmit(
    orderNumber: OrderNumber?, languageAndScript: String, domain: String?, brand: String?,
    countryCode: String?, cityName: String?, iataCode: String?
) = logEvent(
    "get_hotels_url_submit", "order_number" to orderNumber?.value, "language" to languageAndScript,
    "domain" to domain, "brand" to brand, "country" to countryCode, "city" to cityName, "iata_code" to iataCode
)

/**
 * boundIndex and segmentIndex arrive as strings and are logged as given, possibly null, without
 * parsing.
 */
fun analyticsNotificationVisiting(orderNumber: OrderNumber?, notificationType: String, boundIndex: String?, segmentIndex: String?) =
    logEvent(
        "notification_visiting", "order_number" to orderNumber?.value, "type" to notificationType,
        "bound_index" to boundIndex, "segment_index" to segmentIndex
    )
