package com.talmeto.cursosacademy.backend.api.bodys

import com.talmeto.cursosacademy.lesson.commentsection.core.ReportType

/** What POST comments/{commentId}/report-abuse/ sends: the kind of abuse reported. */
data class ReportBody(val reportType: ReportType)
