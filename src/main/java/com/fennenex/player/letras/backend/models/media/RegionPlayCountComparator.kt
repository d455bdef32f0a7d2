/*
 * Orders songs by play count in one region, highest first; a song lacking metadata or that region
 * counts as 0.
 */
package com.fennenex.player.letras.backend.models.media

class RegionPlayCountComparator(private val region: String) : Comparator<BaseSong> {
    override fun compare(o1: BaseSong, o2: BaseSong): Int =
        (o2.metadata?.hitsByRegion?.get(region) ?: 0L)
            .compareTo(o1.metadata?.hitsByRegion?.get(region) ?: 0L)
}
