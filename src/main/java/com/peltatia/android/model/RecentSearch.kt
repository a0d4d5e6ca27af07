package com.peltatia.android.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.Junction
import androidx.room.PrimaryKey
import androidx.room.Relation
import com.peltatia.android.db.AirportInDB
import java.time.LocalDate

/**
 * A flight search the user ran: route is "FROM-TO" per flight joined with commas, dates the
 * flights' departure dates. The same route and dates are stored once.
 */
@Entity(indices = [Index(value = ["route", "dates"], unique = true)])
data class RecentSearch(
    @PrimaryKey(autoGenerate = true)
    val recentSearchId: Long = 0,
    val route: String,
    val dates: List<LocalDate>,
    val visible: Boolean = true,
    val selected: Boolean = false,
    val updateDate: Long = System.currentTimeMillis()
)

/**
 * Links a recent search to the airports of its flights.
 */
@Entity(primaryKeys = ["recentSearchId", "iataCode"])
data class RecentSearchAirportCrossRef(
    val recentSearchId: Long,
    val iataCode: String
)

/**
 * A search with its airports, which Room loads through the cross-ref table.
 */
data class RecentSearchWithAirports(
    @Embedded
    val recentSearch: RecentSearch,
    @Relation(
        parentColumn = "recentSearchId",
        entityColumn = "iataCode",
        associateBy = Junction(RecentSearchAirportCrossRef::class)
    )
    val airports: List<AirportInDB>
)

/**
 * A missing airport leaves its side of the pair empty, e.g. "ARN-". A flight without a date adds
 * no date, so there can be fewer dates than flights.
 */
fun List<TripDetails>.toRecentSearch(): RecentSearch = RecentSearch(
    route = joinToString(",") { "${it.fromCity?.iataCode.orEmpty()}-${it.toCity?.iataCode.orEmpty()}" },
    dates = mapNotNull { it.departureDate?.toLocalDate() }
)

/**
 * An airport used by several flights, such as the origin of a return trip, is linked once, since
 * the search id and code form the primary key.
 */
fun List<TripDetails>.toRecentSearchCrossRef(id: Long): List<RecentSearchAirportCrossRef> =
    flatMap { listOfNotNull(it.fromCity?.iataCode, it.toCity?.iataCode) }
        .distinct()
        .map { RecentSearchAirportCrossRef(id, it) }
