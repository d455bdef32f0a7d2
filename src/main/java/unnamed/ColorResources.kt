package unnamed

/** Colour ids of the exercise round's screen. */
object ColorResources {
    val refreshIndicator = R.color.controls_bar_active
}
