package unnamed

/** Thrown when no city (plan) is chosen. */
class InvalidPlanException : Exception()
