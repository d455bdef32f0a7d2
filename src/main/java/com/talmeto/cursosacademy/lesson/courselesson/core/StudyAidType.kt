/*
 * Five kinds of study aid, with UNKNOWN alongside document, lyrics, link and audio.
 */
package com.talmeto.cursosacademy.lesson.courselesson.core

enum class StudyAidType {
    DOCUMENT,
    LYRICS,
    LINK,
    AUDIO,
    UNKNOWN
}
