/*
 * Records one progress entry's status and creation date, where status 1 means concluded.
 */
package com.talmeto.cursosacademy.backend.dtos

import java.util.Date

data class ShowcaseCourseProgress(

    val status: Int,

    val createdAt: Date,


) {
    companion object {
        const val STATUS_CONCLUDED = 1
    }
}
