/*
 * Identifies the song of an IcmClassModel by id, name and slug, none of which can be null.
 */
package com.fennenex.player.letras.academy.clean.data.models.aprenda.icm

data class SongModel(val id: Int, val name: String, val slug: String)
