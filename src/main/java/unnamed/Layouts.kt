package unnamed

/** Layouts of the letras LoadingView modes, and the toolbar layout. */
object Layouts {
    const val loadingStarView = R.layout.loading_star_view
    const val loadingCircleView = R.layout.loading_circle_view
    const val toolbarLayout = R.layout.toolbar_layout
    const val mediaItem = R.layout.item_exercise_media
}
