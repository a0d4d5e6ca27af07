/*
 * Names the starting points that decide where a successful verification returns.
 */
package com.peltatia.android.screen

enum class EmailVerificationFlow {
	NewTrip,
	ExistingTrip,
	ContactUs,
	ManageTrip,
	Itinerary,
	Overview,
	Home,
	Other
}
