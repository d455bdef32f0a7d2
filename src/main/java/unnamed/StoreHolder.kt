package unnamed

/**
 * A holder class for the [Store] instance.
 */
object StoreHolder {
    /**
     * One shared default store, created when StoreHolder is first accessed.
     */
    internal val defaultStore: Store = SdkVersionProvider()
}
