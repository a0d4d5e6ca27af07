/*
 * Extends StyleConfig with a time pattern and a locale, and parcels these around the base fields
 * so a TimestampStyle can be rebuilt from a Parcel.
 */
package com.daldario.cloud.ui.structure.configuration

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

class TimestampStyle(
    var timePattern: String? = null,
    size: Int? = null,
    color: Int? = null,
    font: Typeface? = null,
    var locale: Locale? = null
) : StyleConfig(size, color, font), Parcelable {

    /**
     * Empty means timePattern and every base field are null; locale is not part of the check.
     */
    override fun isEmpty(): Boolean = super.isEmpty() && timePattern == null

    /**
     * Writes timePattern first, then the base fields, then locale; the Parcel constructor must read in that
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(timePattern)
        super.writeToParcel(dest, flags)
        dest.writeValue(locale)
    }

    override fun describeContents(): Int = 0

    /**
     * Positional arguments follow the write order: timePattern, size, color, the base-class font
     * slot (read back as null), then locale by name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Typeface::class.java.classLoader) as Typeface?,
        locale = parcel.readValue(Locale::class.java.classLoader) as Locale?
    )

    /**
     * empty() returns a style with every field null, which TimestampConfig uses as its default
     * style.
     */
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimestampStyle> = object : Parcelable.Creator<TimestampStyle> {

            override fun createFromParcel(parcel: Parcel): TimestampStyle {
                return TimestampStyle(parcel)
            }

            override fun newArray(size: Int): Array<TimestampStyle?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun empty(): TimestampStyle = TimestampStyle()
    }
}
