package unnamed

/** Style ids of the exercise pages. */
object StyleResources {
    val exerciseTheme = R.style.exerciseTheme
}
