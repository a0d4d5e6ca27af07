/*
 * Status values for check-in analytics, each carrying its event string.
 */
package com.peltatia.android.screen

enum class CheckinStatusAnalytics(val status: String) {
    Checkin("check_in"),
    BoardingPass("boarding_pass"),
    ExtraProducts("add_extra_products")
}
