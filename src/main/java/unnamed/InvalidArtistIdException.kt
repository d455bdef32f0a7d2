package unnamed

/** Logged when a song hit has no artist id, so the hit cannot be counted. */
class InvalidArtistIdException : Exception("The song has no valid artist id")
