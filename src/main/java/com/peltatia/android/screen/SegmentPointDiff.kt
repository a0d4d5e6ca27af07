/*
 * Wraps a new segment point and its optional older version. Every member is delegated to the new
 * one, except the six overridden display values, which each hand their getter to the inherited
 * diff helper.
 */
package com.peltatia.android.screen

import android.content.Context
import com.peltatia.android.model.ISegmentPoint

class SegmentPointDiff(new: ISegmentPoint, old: ISegmentPoint?, context: Context?) :
    BaseDiff<ISegmentPoint>(new, old, context), ISegmentPoint by new {

    override val day: CharSequence
        get() = diff { day }

    override val date: CharSequence
        get() = diff { date }

    /**
     * Only this member takes an argument, so the lambda calls time with the same Context it was
     * given.
     */
    override fun time(context: Context): CharSequence = diff { time(context) }

    override val airportCode: CharSequence
        get() = diff { airportCode }

    override val localizedAirportName: CharSequence
        get() = diff { localizedAirportName }

    override val localizedCityName: CharSequence
        get() = diff { localizedCityName }
}
