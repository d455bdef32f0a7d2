/*
 * Holds one lyrics entry: its language, name, text, source, contributor and revisers. Source maps
 * a stored integer id back to its enum constant.
 */
package com.fennenex.player.letras.backend.models

import unnamed.SongContributor

class Lyrics(val language: String, val name: String, val lyrics: String?,
             val source: Source, val contributor: SongContributor?,
             val revisers: MutableList<SongContributor>, val isInstrumental: Boolean, val isOriginal: Boolean) {

    enum class Source(val id: Int) {
        USER(0), GOOGLE(1);

        val isSourceGoogle: Boolean get() = this == GOOGLE

        companion object {
            /**
             * Returns the [Source] with given [id]; throws [NoSuchElementException] if not found.
             */
            fun fromId(id: Int): Source {
                // This is a linear scan over the two constants, so fromId(1) gives GOOGLE and
                // fromId(0) gives USER.
                return Source.values().first() { it.id == id }
            }
        }
    }

}
