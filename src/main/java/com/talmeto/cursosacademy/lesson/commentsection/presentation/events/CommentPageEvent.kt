/*
 * Outcomes the comment page signals: NONE, two error kinds, deletion, reporting.
 */
package com.talmeto.cursosacademy.lesson.commentsection.presentation.events

enum class CommentPageEvent {
    NONE, NO_INTERNET_ERROR, SERVER_ERROR, COMMENT_DELETED, COMMENT_REPORTED
}
