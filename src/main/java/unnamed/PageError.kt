package unnamed

/** What a page shows instead of, or over, its content. */
sealed class PageError {
    object None : PageError()
    object Idle : PageError()
    object Success : PageError()
    object Loading : PageError()
    object NoInternet : PageError()
    object ServerError : PageError()
}
