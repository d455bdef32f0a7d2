package unnamed

/** Colour resources of the academy progress bar. */
object AcademyColors {
    const val progressIndicator = R.color.academy_progress_indicator
    const val progressTrack = R.color.academy_progress_track
}
