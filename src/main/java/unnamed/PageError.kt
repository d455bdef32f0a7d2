package unnamed

/** What a page shows instead of, or over, its content. */
sealed class PageError {
    object None : PageError()
    object Loading : PageError()
    object NoInternet : PageError()
    object ServerError : PageError()
}
