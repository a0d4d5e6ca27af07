/*
 * Models one traveler of a booking and adds IPassenger extensions that turn the type flags into a
 * label and an icon, build initials, and sort passenger lists by type or by id. The label checks
 * child, then infant, then adult. The icon checks adult first. When no flag is set, both fall back
 * to the adult resources.
 */
package com.peltatia.android.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.peltatia.android.R
import java.util.Locale

/**
 * A traveler of the booking; travelerId is the id the extra products are priced for.
 */
data class Passenger(
    override val passengerId: Int,
    override val passengerName: PassengerName,
    override val typicalAge: Int,
    override val isAdult: Boolean,
    override val isChild: Boolean,
    override val isInfant: Boolean,
    override val travelerId: String
) : IPassenger

@get:StringRes
val IPassenger.typeStringId: Int
    get() = when {
        isChild -> R.string.child
        isInfant -> R.string.infant
        isAdult -> R.string.adult
        else -> R.string.adult
    }

@get:DrawableRes
val IPassenger.typeIcon: Int
    get() = when {
        isAdult -> R.drawable.ic_user
        isChild -> R.drawable.ic_user_child
        isInfant -> R.drawable.ic_user_infant
        else -> R.drawable.ic_user
    }

// Adults first, then children, then infants
fun Iterable<IPassenger>.sortByType() =
    sortedWith { o1, o2 ->
        when {
            // Matching types compare as 0, and sortedWith is stable, so they keep their input
            // order. Otherwise o1 comes first if it is an adult, or if it is a child facing an
            // infant. For example, a child against an adult gives 1, so the adult sorts first.
            o1.isAdult and o2.isAdult -> 0
            o1.isChild and o2.isChild -> 0
            o1.isInfant and o2.isInfant -> 0
            (o1.isChild and o2.isInfant) or o1.isAdult -> -1
            else -> 1
        }
    }

/**
 * Joins the uppercased first letters of the first and last name. An empty part adds nothing, so
 * the first name "anna" with an empty last name gives "A".
 */
val IPassenger.initials: String
    get() = passengerName.run {
        "${first.initial}${last.initial}"
    }

/**
 * take(1) on an empty string returns an empty string instead of throwing.
 */
private val String.initial: String
    get() = take(1).uppercase(Locale.getDefault())

/**
 * Stable sort, so passengers with the same passengerId keep their input order.
 */
fun Iterable<IPassenger>.sortByPassengerId() = sortedBy { it.passengerId }
