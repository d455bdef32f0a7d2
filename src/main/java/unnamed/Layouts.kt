package unnamed

/** Layouts of the letras LoadingView modes. */
object Layouts {
    const val loadingStarView = R.layout.loading_star_view
    const val loadingCircleView = R.layout.loading_circle_view
}
