package unnamed

/**
 * Shared coroutine dispatchers.
 */
object CoroutineContexts {

    @JvmStatic
    val Default: BaseCoroutineDispatcher = DefaultDispatcher

    /**
     * This is a plain field, while the other members are exposed to Java through static getters.
     */
    @JvmField
    val Unconfined: BaseCoroutineDispatcher = UnconfinedDispatcher

    @JvmStatic
    val IO: BaseCoroutineDispatcher = IoDispatcher

    /** Dispatcher of the main thread, looked up on every access. */
    @JvmStatic
    val Main: MainCoroutineDispatcher
        get() = MainDispatcherLoader.dispatcher
}
