/*
 * Supplies a song's name as a sort key, using the fallback when the name is null or empty.
 */
package com.fennenex.player.letras.backend.models.media

import unnamed.StringKeyComparator

class SongNameProvider(private val fallback: String) : StringKeyComparator.KeyExtractor<BaseSong> {

    override fun extractKey(`object`: BaseSong): String = `object`.getName()?.takeIf(String::isNotEmpty) ?: fallback
}
