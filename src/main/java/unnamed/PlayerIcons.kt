/*
 * Maps each player action to a drawable resource id; forward and rewind use the lesson-specific
 * drawables.
 */
package unnamed

/** The lesson player's notification icons. */
object PlayerIcons {
    val ic_play = R.drawable.ic_play
    val ic_pause = R.drawable.ic_pause
    val ic_forward = R.drawable.ic_lesson_forward
    val ic_rewind = R.drawable.ic_lesson_rewind
    val ic_notification = R.drawable.ic_lesson_notification
}
