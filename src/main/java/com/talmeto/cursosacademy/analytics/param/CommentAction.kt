package com.talmeto.cursosacademy.analytics.param

/** What the user did with a lesson's comment. */
enum class CommentAction(val value: String) {
    REPLY("reply"),
    REPORT("report"),
    DELETE("delete"),
    UNDO_DELETE("undo_delete"),
    LIKE("like"),
    REMOVE_LIKE("remove_like")
}
