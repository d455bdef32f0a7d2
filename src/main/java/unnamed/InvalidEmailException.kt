package unnamed

/** Thrown when the e-mail is not valid. */
class InvalidEmailException : Exception()
