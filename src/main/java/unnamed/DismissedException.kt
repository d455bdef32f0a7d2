package unnamed

/** The sign-in screen was closed without an answer. */
class DismissedException : Exception()
