/*
 * Carries the lyrics screen's starting options through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Each nullable enum or
 * Boolean is written as a presence int (0 for null, 1 otherwise) followed by its value. Enums are
 * written by constant name and Booleans as 1 or 0. The two songs go through writeParcelable
 * instead.
 */
package com.fennenex.player.letras.lyricsactivity.entity

import android.os.Parcel
import android.os.Parcelable

import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.ParcelableSong
import com.fennenex.player.letras.backend.retrofit.RetrofitError

class InitialConfig(
    val playerLoaderRetrofitError: RetrofitError?,
    val lyricsSourceAction: AnalyticsMgrCommon.LyricsSourceAction?,
    val lyricsPlayerLoadMode: LyricsPlayerLoadMode?,
    val autoPlay: Boolean?,
    val isOtherPlayerSong: Boolean?,
    var readModeSong: ParcelableSong?,
    val savedShowingSong: ParcelableSong?,
    val isTranslation: Boolean?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (playerLoaderRetrofitError == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The enum is stored by name and read back with valueOf, so a name that matches no
            // constant makes reading throw.
            out.writeString(playerLoaderRetrofitError.name)
        }

        if (lyricsSourceAction == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(lyricsSourceAction.name)
        }

        if (lyricsPlayerLoadMode == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(lyricsPlayerLoadMode.name)
        }

        if (autoPlay == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // For example, true writes 1 then 1, false writes 1 then 0, and null writes only 0.
            out.writeInt(if (autoPlay) 1 else 0)
        }

        if (isOtherPlayerSong == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isOtherPlayerSong) 1 else 0)
        }

        // Songs have no presence int; they are written as nullable Parcelables and read back with
        // this class's class loader.
        out.writeParcelable(readModeSong, flags)
        out.writeParcelable(savedShowingSong, flags)

        if (isTranslation == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isTranslation) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InitialConfig> = object : Parcelable.Creator<InitialConfig> {
            override fun createFromParcel(parcel: Parcel): InitialConfig {
                // Kotlin evaluates named arguments in the order they are written, so this order
                // must mirror writeToParcel or every later read shifts.
                return InitialConfig(
                    playerLoaderRetrofitError = if (parcel.readInt() == 0) null else RetrofitError.valueOf(parcel.readString()!!),
                    lyricsSourceAction = if (parcel.readInt() == 0) null else AnalyticsMgrCommon.LyricsSourceAction.valueOf(parcel.readString()!!),
                    lyricsPlayerLoadMode = if (parcel.readInt() == 0) null else LyricsPlayerLoadMode.valueOf(parcel.readString()!!),
                    autoPlay = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isOtherPlayerSong = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    readModeSong = parcel.readParcelable(InitialConfig::class.java.classLoader),
                    savedShowingSong = parcel.readParcelable(InitialConfig::class.java.classLoader),
                    isTranslation = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            // Returns an array of nulls that the Parcelable framework fills.
            override fun newArray(size: Int): Array<InitialConfig?> = arrayOfNulls(size)
        }
    }
}
