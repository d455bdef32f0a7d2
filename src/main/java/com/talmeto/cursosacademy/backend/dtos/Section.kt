/*
 * Holds one course section as parsed by Gson, including the publish-state codes 0, 1 and 2 and a
 * helper that picks the last published section.
 */
package com.talmeto.cursosacademy.backend.dtos

import com.google.gson.annotations.SerializedName

data class Section(

    val id: Int,

    var totalExercises: Map<String, Int>,

    val name: String,

    val label: String?,

    val publishStatus: Int,

    val parts: List<Part>,

    val extraVideos: List<ExtraVideo>,

    val thumbs: SectionThumbs,

    val comments: CommentSectionDto,

    @SerializedName("links")
    val studyAid: List<StudyAid>,

    @SerializedName("totalLessons")
    val totalClasses: Int,
) {
    companion object {
        const val BLOCKED_STATUS = 0
        const val PUBLISHED_STATUS = 1
        const val COMING_SOON_STATUS = 2
    }
}

/**
 * Scans from the end and throws NoSuchElementException when no section has status 1, including on
 * an empty list.
 */
fun List<Section>.lastPublishedSection(): Section {
    return this.last { it.publishStatus == Section.PUBLISHED_STATUS }
}
