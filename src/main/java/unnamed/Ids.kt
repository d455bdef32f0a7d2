package unnamed

/** View ids of the loading views' layouts. */
object Ids {
    const val load_animation = R.id.load_animation
    const val search_loading_progress_bar = R.id.search_loading_progress_bar
    const val illustration = R.id.illustration
    const val connectionRetryLabel = R.id.no_connection_retry_label
    const val retryIcon = R.id.retry_icon
}
