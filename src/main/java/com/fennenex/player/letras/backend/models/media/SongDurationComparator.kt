/*
 * Orders songs by duration, longest first, by comparing the second song with the first.
 */
package com.fennenex.player.letras.backend.models.media

class SongDurationComparator : Comparator<BaseSong> {

    override fun compare(o1: BaseSong, o2: BaseSong): Int =
        (o2.getDuration()).compareTo(o1.getDuration())
}
