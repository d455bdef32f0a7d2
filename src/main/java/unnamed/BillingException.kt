package unnamed

/** The billing service answered with an error. */
class BillingException : Exception()

/** The user left the purchase flow without buying. */
class UserCancelledException : Exception()
