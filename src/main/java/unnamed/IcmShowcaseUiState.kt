package unnamed

/** The song-lessons showcase's page state: loading, shown, or the error that replaced the list. */
data class IcmShowcaseUiState(val pageError: PageError = PageError.Loading)
