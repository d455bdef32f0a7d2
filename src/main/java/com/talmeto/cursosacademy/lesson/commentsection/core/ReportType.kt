/*
 * Four categories under which a comment can be reported.
 */
package com.talmeto.cursosacademy.lesson.commentsection.core

enum class ReportType {
    COMMERCIAL_CONTENT_OR_SPAM,
    INAPPROPRIATE_CONTENT,
    HATE_OR_VIOLENCE,
    HARASSMENT_OR_BULLYING
}
