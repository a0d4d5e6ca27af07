/*
 * Holds an optional text size, color and typeface, where null means unset. applyOther merges
 * another StyleConfig's set values over this one. The Parcelable support carries size and color
 * through a Parcel, but the font does not survive the trip.
 */
package com.daldario.cloud.ui.structure.configuration

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import com.daldario.cloud.integration.core.configuration.Applyable

open class StyleConfig @JvmOverloads constructor(
    var size: Int? = null,
    var color: Int? = null,
    var font: Typeface? = null
) : Parcelable, Applyable {

    /**
     * True only when all three fields are null; empty() returns such an instance.
     */
    open fun isEmpty(): Boolean = this.size == null && this.color == null && this.font == null

    /**
     * Only non-null fields of other are copied, so a null never clears a value, and a null or
     * non-StyleConfig argument changes nothing. Example: this(12, red, null) merged with (null,
     * blue, bold) becomes (12, blue, bold).
     */
    override fun applyOther(other: Any?) {
        (other as? StyleConfig)?.let {
            it.color?.let { color = it }
            it.font?.let { font = it }
            it.size?.let { size = it }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(size)
        dest.writeValue(color)
        // A Typeface cannot be written to a Parcel, so the font slot always holds null.
        dest.writeValue(null)
    }

    override fun describeContents(): Int = 0

    /**
     * Reads in the order writeToParcel wrote: size, color, then the font slot, which comes back
     * null.
     */
    constructor(source: Parcel) : this(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Typeface::class.java.classLoader) as Typeface?
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StyleConfig> = object : Parcelable.Creator<StyleConfig> {
            override fun createFromParcel(source: Parcel): StyleConfig = StyleConfig(source)
            override fun newArray(size: Int): Array<StyleConfig?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun empty() : StyleConfig = StyleConfig()
    }
}
