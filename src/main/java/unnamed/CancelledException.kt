package unnamed

/** The user cancelled the sign-in. */
class CancelledException : Exception()
