/*
 * Bundles one class's song, artist, category, thumbs and progress; only videoThumbs and
 * description can be null, so readers of those two must handle their absence.
 */
package com.fennenex.player.letras.academy.clean.data.models.aprenda.icm

data class IcmClassModel(
        val id: Int, val song: SongModel, val artist: ArtistModel,
        val category: CategoryModel, val thumbs: ThumbsModel,
        val videoThumbs: ThumbsVideoModel?, val progress: Progress,
        val description: String?
)
