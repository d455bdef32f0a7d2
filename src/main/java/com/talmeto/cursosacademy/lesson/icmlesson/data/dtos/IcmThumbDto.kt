/*
 * Summary item with song, artist, category, thumbs and progress records; only videoThumbs and
 * description may be null.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class IcmThumbDto(
    val id: Int,
    val song: SongDto,
    val artist: ArtistDto,
    val category: CategoryDto,
    val thumbs: ThumbsDto,
    val videoThumbs: ThumbsVideoDto?,
    val description: String?,
    val progress : Progress
)
