/*
 * Holds an amount and an optional currency symbol, and makes them Parcelable so a Price can be
 * passed between Android components.
 */
package com.talmeto.teachers.entities

import android.os.Parcel
import android.os.Parcelable

data class Price(
    private val numberValue: Number,
    val preferableSymbol: String? = null
) : Parcelable {

    /**
     * The amount is exposed as a Float whatever Number type it was built with.
     */
    val value = numberValue.toFloat()

    /**
     * Falls back to an empty symbol when no preferred symbol is given.
     */
    val symbol = preferableSymbol ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as a Serializable so the concrete Number type is restored in createFromParcel.
        // The write order here must match the read order there.
        parcel.writeSerializable(numberValue)
        parcel.writeString(preferableSymbol)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(parcel.readSerializable() as Number, parcel.readString())
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
