/*
 * Describes one lesson: status fields, lesson and group counts, nested song, artist, category,
 * teacher and thumbs records, plus its parts and progress.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.data.dtos

data class IcmLessonDto(
    val id: Int,
    val type: String,
    val status: String,
    val publishStatus: Int,
    val thumbs: ThumbsDto,
    val label: String,
    val totalLessons: Int,
    val totalGroups: Int,
    val song: SongDto,
    val artist: ArtistDto,
    val category: CategoryDto,
    val teacher: TeacherDto,
    val parts: List<PartDto>,
    val progress: Progress
)
