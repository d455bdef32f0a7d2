package unnamed

/** Hears when the device's connection comes and goes. */
interface SubscriptionListener {
    fun onConnectionChanged(isConnected: Boolean)
}
