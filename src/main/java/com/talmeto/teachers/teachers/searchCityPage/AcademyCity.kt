/*
 * Holds one city with its state, shows it as "name / state acronym", and lets it pass between
 * Android components as a Parcelable. writeToParcel and createFromParcel must handle the four
 * fields in the same order: int, string, int, string.
 */
package com.talmeto.teachers.teachers.searchCityPage

import android.os.Parcel
import android.os.Parcelable

data class AcademyCity(
    val id: Int,
    val name: String,
    val stateId: Int,
    val stateAcronym: String
) : Parcelable {
    /**
     * Name A with acronym B gives "A / B"; CityAdapter also uses this text as row identity.
     */
    fun formattedName() =
        "$name / $stateAcronym"


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(name)
            writeInt(stateId)
            writeString(stateAcronym)
        }
    }

    class CityCreator : Parcelable.Creator<AcademyCity> {
        override fun createFromParcel(parcel: Parcel): AcademyCity {
            // Reads the fields back in exactly the order writeToParcel wrote them, so any change
            // to one side must be mirrored here.
            return AcademyCity(
                parcel.readInt(),
                parcel.readString() as String,
                parcel.readInt(),
                parcel.readString() as String
            )
        }

        override fun newArray(size: Int): Array<AcademyCity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AcademyCity> = CityCreator()
    }
}
