package unnamed

/** Thrown when the password is not accepted. */
class InvalidPasswordException : Exception()
