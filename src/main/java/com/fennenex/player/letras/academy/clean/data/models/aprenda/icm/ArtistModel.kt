/*
 * Identifies an artist by numeric id, name and slug, none of which can be null.
 */
package com.fennenex.player.letras.academy.clean.data.models.aprenda.icm

data class ArtistModel(val id: Int, val name: String, val slug: String)
