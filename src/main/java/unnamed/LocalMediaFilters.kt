/*
 * Copies the elements of an iterable that are LocalSong or SpotifyMedia2 into the given
 * collection, in iteration order, and returns that same collection.
 */
package unnamed

import com.fennenex.player.letras.backend.models.media.local.LocalSong

fun <T : SearchableItem, C : MutableCollection<LocalSong>> Iterable<T>.filterLocalSongsTo(
    destination: C
): C {
    for(element in this) {
        if(element is LocalSong) destination.add(element)
    }
    return destination
}

fun <T : SearchableItem, C : MutableCollection<SpotifyMedia2>> Iterable<T>.filterSpotifyMediaTo(
    destination: C
): C {
    for(element in this) {
        if(element is SpotifyMedia2) destination.add(element)
    }
    return destination
}
