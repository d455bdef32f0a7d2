/*
 * Carries the lyrics screen's start-up settings through a Parcel as eight nullable values. Enums
 * are stored by name, Booleans as 0/1 ints and the two songs as nested Parcelables. Every enum and
 * Boolean is preceded by a presence flag so that null survives the round trip. createFromParcel
 * reads the values back in exactly the order writeToParcel wrote them, so the two methods must
 * always change together.
 */
package com.fennenex.player.letras.lyricsactivity

import android.os.Parcel
import android.os.Parcelable

import com.fennenex.player.letras.Backend.Analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.Backend.Models.ParcelableSong

import unnamed.PlayerLoaderRetrofitError

class InitialConfig(
        val playerLoaderRetrofitError: PlayerLoaderRetrofitError?,
        val lyricsSourceAction: AnalyticsMgrCommon.LyricsSource?,
        val playerLoadMode: LyricsActivity.PlayerLoadMode?,
        val autoPlay: Boolean?,
        val isOtherPlayerSong: Boolean?,
        var readModeSong: ParcelableSong?,
        val savedShowingSong: ParcelableSong?,
        val isTranslation: Boolean?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable enum or Boolean becomes a flag of 1 followed by its value, or a lone 0 when
     * null. For example, autoPlay = false writes 1 then 0, while autoPlay = null writes only 0.
     * The songs go through writeParcelable, which records null on its own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (null != playerLoaderRetrofitError) {
                writeInt(1)
                writeString(playerLoaderRetrofitError.name)
            } else {
                writeInt(0)
            }

            if (null != lyricsSourceAction) {
                writeInt(1)
                writeString(lyricsSourceAction.name)
            } else {
                writeInt(0)
            }

            if (null != playerLoadMode) {
                writeInt(1)
                writeString(playerLoadMode.name)
            } else {
                writeInt(0)
            }

            if (null != autoPlay) {
                writeInt(1)
                writeInt(if (autoPlay) 1 else 0)
            } else {
                writeInt(0)
            }

            if (null != isOtherPlayerSong) {
                writeInt(1)
                writeInt(if (isOtherPlayerSong) 1 else 0)
            } else {
                writeInt(0)
            }

            writeParcelable(readModeSong, flags)
            writeParcelable(savedShowingSong, flags)

            if (null != isTranslation) {
                writeInt(1)
                writeInt(if (isTranslation) 1 else 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InitialConfig> = InitialConfigCreator()
    }

    class InitialConfigCreator : Parcelable.Creator<InitialConfig> {

        override fun createFromParcel(source: Parcel): InitialConfig {
            // Kotlin evaluates arguments left to right, so each flag is read before its value,
            // matching the write order. valueOf throws IllegalArgumentException if a stored name
            // no longer matches an enum constant.
            return InitialConfig(
                    if (source.readInt() != 0) PlayerLoaderRetrofitError.valueOf(source.readString()!!) else null,
                    if (source.readInt() != 0) AnalyticsMgrCommon.LyricsSource.valueOf(source.readString()!!) else null,
                    if (source.readInt() != 0) LyricsActivity.PlayerLoadMode.valueOf(source.readString()!!) else null,
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    source.readParcelable(InitialConfig::class.java.classLoader),
                    source.readParcelable(InitialConfig::class.java.classLoader),
                    if (source.readInt() != 0) source.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<InitialConfig?> {
            return arrayOfNulls(size)
        }
    }
}
