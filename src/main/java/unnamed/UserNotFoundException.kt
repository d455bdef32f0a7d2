package unnamed

/** Thrown when no account has the e-mail. */
class UserNotFoundException : Exception()
