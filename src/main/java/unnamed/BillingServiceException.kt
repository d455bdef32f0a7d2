package unnamed

/** Thrown when the server does not accept a store purchase. */
class BillingServiceException : Exception()
