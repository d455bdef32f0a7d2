package unnamed

/** The colours of the English Music Week screen. */
object ColorRes {
    val background_color_activity = R.color.screen_background
}
