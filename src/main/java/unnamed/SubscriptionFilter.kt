package unnamed

/** Which purchases a subscription check counts. */
object SubscriptionFilter {
    enum class Status {
        /** Only products that billing reports as purchased now. */
        Active
    }
}
