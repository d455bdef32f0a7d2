/*
 * Holds one image's location (local path or remote URL plus thumbnail URL), an optional in-memory
 * bitmap, a parsed color, its dimensions, byte size and id. Each constructor fills only the fields
 * its source carries and leaves the rest null. Sources are artist, album and highlight API
 * messages or plain URL strings. The object is passed between Android components as a Parcelable,
 * so writeToParcel and the Parcel constructor must handle the same fields in the same order. The
 * bitmap is never written to the parcel and comes back null.
 */
package com.fennenex.player.letras.backend.models

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import com.fennenex.player.letras.backend.api.protobuf.albumbase.AlbumImage
import com.fennenex.player.letras.backend.api.protobuf.artistbase.ArtistImage
import com.fennenex.player.letras.backend.api.protobuf.highlightbase.HighlightImage
import com.fennenex.player.letras.backend.utils.colors.CompoundColor

import unnamed.CompoundColorPalette

class Photo : Parcelable {

    var path: String? = null
    
    var imageUrl: String? = null
    
    var bitmap: Bitmap? = null

    var thumbUrl: String? = null
    
    var color: CompoundColor? = null

    var width: Int? = null

    var height: Int? = null
    
    var size: Long? = null
    
    var letrasId: Int? = null

    constructor()

    /**
     * Prefers the local path over the remote URL, and is null only when both are null.
     */
    val pathOrImageUrl: String?
        get() = path ?: imageUrl

    /**
     * The color defaults to the message's own value, but a caller can override it. A null color
     * skips parsing and leaves color null.
     */
    constructor(photo: ArtistImage, color: String? = photo.color) {
        letrasId = photo.id
        imageUrl = photo.original
        thumbUrl = photo.thumb
        width = photo.width
        height = photo.height
        this.color = color?.let { CompoundColorPalette.colorFromHex(it) }
    }

    /**
     * Unlike the artist variant, this sets no letrasId, so it stays null.
     */
    constructor(photo: AlbumImage, color: String? = photo.color) {
        imageUrl = photo.image
        thumbUrl = photo.thumb
        width = photo.width
        height = photo.height
        this.color = color?.let { CompoundColorPalette.colorFromHex(it) }
    }

    /**
     * Picks the highest-resolution variant that is non-empty, in the order 3X, 2X, 1.5X, then
     * base. The chosen variant is prefixed with host and used for both imageUrl and thumbUrl. If
     * every variant is empty, both URLs stay null, while width, height and color are still set.
     */
    constructor(photo: HighlightImage) {
        if (photo.image3X.isNotEmpty()) {
            imageUrl = photo.host + photo.image3X
            thumbUrl = photo.host + photo.image3X
        } else if (photo.image2X.isNotEmpty()) {
            imageUrl = photo.host + photo.image2X
            thumbUrl = photo.host + photo.image2X
        } else if (photo.image15X.isNotEmpty()) {
            imageUrl = photo.host + photo.image15X
            thumbUrl = photo.host + photo.image15X
        } else if (photo.image.isNotEmpty()) {
            imageUrl = photo.host + photo.image
            thumbUrl = photo.host + photo.image
        }

        width = photo.width
        height = photo.height
        color = photo.color?.let { CompoundColorPalette.colorFromHex(it) }
    }

    constructor(imageUrl: String?, color: String?) {
        this.imageUrl = imageUrl
        this.color = color?.let{ CompoundColorPalette.colorFromHex(it) }
    }

    constructor(imageUrl: String?, thumbUrl: String?, color: String?) {
        this.imageUrl = imageUrl
        this.thumbUrl = thumbUrl
        this.color = color?.let{ CompoundColorPalette.colorFromHex(it) }
    }

    /**
     * Reads back in exactly the order writeToParcel writes. Boxed numbers go through readValue
     * with an as? cast, so a value written as null returns as null rather than zero.
     */
    constructor(parcel: Parcel) {
        path = parcel.readString()
        imageUrl = parcel.readString()
        thumbUrl = parcel.readString()
        color = parcel.readParcelable(CompoundColor::class.java.classLoader)
        width = parcel.readValue(Int::class.java.classLoader) as? Int
        height = parcel.readValue(Int::class.java.classLoader) as? Int
        size = parcel.readValue(Long::class.java.classLoader) as? Long
        letrasId = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun describeContents() = 0

    /**
     * Any added field must be written here and read in the Parcel constructor at the same
     * position, or every later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(imageUrl)
        parcel.writeString(thumbUrl)
        parcel.writeParcelable(color, flags)
        parcel.writeValue(width)
        parcel.writeValue(height)
        parcel.writeValue(size)
        parcel.writeValue(letrasId)
    }

    enum class SizeType {
        NORMAL,
        THUMB,
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Photo from a parcel, which is why
     * the companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            return Photo(parcel)
        }

        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }
    }
}
