/*
 * Reads the track of another app's media session from its MediaController. Each function returns
 * null, or the given default, when the controller or its metadata is missing. The title lookup
 * picks which metadata key holds the title, and the artist lookup uses that key to decide whether
 * the display subtitle stands in for the artist. Artwork comes from the first present of several
 * keys.
 */
package unnamed

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.media.session.MediaController

/** The track that another app's media session reports, read from its metadata and playback state. */
fun extractTitleKey(controller: MediaController?): String? {
    val metadata = controller?.metadata ?: return null
    // The plain title wins, and the display title is used only when the title is null or blank.
    // The result is the key, not the text.
    return listOf(MediaMetadata.METADATA_KEY_TITLE, MediaMetadata.METADATA_KEY_DISPLAY_TITLE)
        .firstOrNull { !metadata.getString(it).isNullOrBlank() }
}

fun extractTitle(controller: MediaController?): String? =
    extractTitleKey(controller)?.let { controller?.metadata?.getString(it) }

/** The artist; a session that only gives a display title puts the artist in the display subtitle. */
fun extractArtist(controller: MediaController?, titleKey: String?): String? {
    val metadata = controller?.metadata ?: return null
    // Artist first, then album artist, then the display subtitle only when the title came from the
    // display title key.
    return metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)
        ?: metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST)
        ?: if (titleKey == MediaMetadata.METADATA_KEY_DISPLAY_TITLE) extractSubtitle(controller) else null
}

fun extractAlbum(controller: MediaController?): String? =
    controller?.metadata?.getString(MediaMetadata.METADATA_KEY_ALBUM)

fun extractSubtitle(controller: MediaController?): String? =
    controller?.metadata?.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE)

fun extractDurationMs(controller: MediaController?): Long? =
    controller?.metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION)?.takeIf { it > 0 }

fun extractDuration(controller: MediaController?, defaultValue: Long): Long? =
    extractDurationMs(controller) ?: defaultValue

/**
 * The position as last reported in the playback state, not advanced by the time since then.
 */
fun extractPosition(controller: MediaController?, defaultValue: Long): Long =
    controller?.playbackState?.position ?: defaultValue

fun extractArtworkUri(controller: MediaController?): String? {
    val metadata = controller?.metadata ?: return null
    return metadata.getString(MediaMetadata.METADATA_KEY_ART_URI)
        ?: metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI)
}

fun extractArtworkUrl(controller: MediaController?): String? =
    controller?.metadata?.getString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI)

fun extractArtwork(controller: MediaController?): Bitmap? {
    val metadata = controller?.metadata ?: return null
    return metadata.getBitmap(MediaMetadata.METADATA_KEY_ART)
        ?: metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
        ?: metadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON)
}

/** A framework media session reports no repeat mode, so this is the default. */
fun extractIsLooping(controller: MediaController?, defaultValue: Boolean): Boolean? = defaultValue
