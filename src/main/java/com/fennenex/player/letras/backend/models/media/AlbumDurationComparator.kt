/*
 * Orders albums longest first by comparing the second album's duration with the first's.
 */
package com.fennenex.player.letras.backend.models.media

class AlbumDurationComparator : Comparator<Album2> {
    override fun compare(o1: Album2, o2: Album2): Int =
        o2.getDuration().compareTo(o1.getDuration())
}
