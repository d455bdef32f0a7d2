/*
 * Stores the delivered photo as the artist's thumbnail, skipping a null artist. success, index and
 * name are not read, so a null photo sets the thumbnail to null.
 */
package com.fennenex.player.letras.activities

import com.fennenex.player.letras.backend.ArtistImageLoader
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.Artist2

class SetPhotoCallback : ArtistImageLoader.ArtistPhotoListener {

    override fun onArtistPhoto(success: Boolean, index: Int, artist: Artist2?, name: String?, photo: Photo?) {
        artist?.thumbnail = photo
    }
}
