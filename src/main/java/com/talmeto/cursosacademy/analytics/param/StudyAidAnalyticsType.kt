package com.talmeto.cursosacademy.analytics.param

/** A lesson's study aid as analytics names its type. */
enum class StudyAidAnalyticsType(val value: String) {
    AUDIO("audio"),
    LYRICS("lyrics"),
    LINK("link"),
    DOCUMENT("document"),
    UNKNOWN("unknown")
}
