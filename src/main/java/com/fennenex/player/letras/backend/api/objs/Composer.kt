/*
 * Holds a composer's id and name so it can be passed between Android components as a Parcelable.
 * It can be built empty, from a parcel, or from the protobuf Composer message, and toString
 * returns only the name.
 */
package com.fennenex.player.letras.backend.api.objs

import android.os.Parcel
import android.os.Parcelable

class Composer(var id: Int, var name: String) : Parcelable {
    constructor() : this(0, "")

    /**
     * Reads the id before the name, the same order writeToParcel writes them; a null name string
     * makes the !! throw.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!! )

    constructor(protoComposer: com.fennenex.player.letras.backend.api.protobuf.composerbase.Composer) : this(protoComposer.id, protoComposer.name) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = name

    companion object CREATOR : Parcelable.Creator<Composer> {
        override fun createFromParcel(parcel: Parcel): Composer {
            return Composer(parcel)
        }

        override fun newArray(size: Int) = Array<Composer?>(size) { null }
    }
}
