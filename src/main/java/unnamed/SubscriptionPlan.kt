package unnamed

/** The subscription that the disclaimer shows: the Google Play purchase of the device. */
typealias SubscriptionPlan = SubscriptionInfo
