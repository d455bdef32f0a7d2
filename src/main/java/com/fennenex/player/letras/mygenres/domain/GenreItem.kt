package com.fennenex.player.letras.mygenres.domain

/** A genre offered on the my-genres page: its slug, name, picture and colour. */
data class GenreItem(
    val slug: String,
    val name: String,
    val picture: String?,
    val color: Int
)
