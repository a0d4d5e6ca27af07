/*
 * Typed property shortcuts that find each view of an itinerary segment row by id under a given
 * View. Each read calls findViewById again, which searches the receiver and its descendants and
 * returns the first match. The receiver should therefore be the row itself, not a parent of
 * several rows, and callers binding many fields repeat the search each time.
 */
package kotlinx.android.synthetic.main.itinerary_segment_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.peltatia.android.R

/*
 * The view accessors the retired kotlinx.android.synthetic compiler plugin generated for the
 * layout itinerary_segment_layout, on a View holding it (those ItineraryBoundAdapter uses).
 */

val View.travelDay: TextView get() = findViewById(R.id.travel_day)
/**
 * Each property name is a camel-case form of its snake-case id, but the name binds nothing, so the
 * id here must change whenever it changes in the layout.
 */
val View.travelDate: TextView get() = findViewById(R.id.travel_date)
val View.departureTime: TextView get() = findViewById(R.id.departure_time)
val View.departureAirport: TextView get() = findViewById(R.id.departure_airport)
val View.departureAirportCode: TextView get() = findViewById(R.id.departure_airport_code)
val View.terminalAndGate: TextView get() = findViewById(R.id.terminal_and_gate)
val View.flightStatus: TextView get() = findViewById(R.id.flight_status)
val View.flightDuration: TextView get() = findViewById(R.id.flight_duration)
val View.airlineName: TextView get() = findViewById(R.id.airline_name)
val View.airlineCode: TextView get() = findViewById(R.id.airline_code)
val View.airlineLogo: ImageView get() = findViewById(R.id.airline_logo)
val View.bookingNumber: TextView get() = findViewById(R.id.booking_number)
val View.arrivalTime: TextView get() = findViewById(R.id.arrival_time)
val View.arrivalAirport: TextView get() = findViewById(R.id.arrival_airport)
val View.arrivalAirportCode: TextView get() = findViewById(R.id.arrival_airport_code)
val View.layoverBackground: ConstraintLayout get() = findViewById(R.id.layoverBackground)
/**
 * Typed as plain View, so only View members are available without a cast.
 */
val View.separationView: View get() = findViewById(R.id.separation_view)
val View.layover: TextView get() = findViewById(R.id.layover)
val View.includedBaggage: TextView get() = findViewById(R.id.included_baggage)
val View.segmentView: View get() = findViewById(R.id.segmentView)
