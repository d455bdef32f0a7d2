package unnamed

/**
 * Dispatcher that describes itself as Dispatchers.Main or Dispatchers.Main.immediate
 * when it is one of those.
 */
abstract class MainDispatcherBase : CoroutineDispatcher() {

    abstract val immediate: MainDispatcherBase

    fun describeMain(): String? {
        val main = Dispatchers.Main
        if (this === main) return "Dispatchers.Main"

        // Reading immediate can throw UnsupportedOperationException; that case gets no Main name.
        return try {
            if (this === main.immediate) "Dispatchers.Main.immediate" else null
        } catch (ex: UnsupportedOperationException) {
            null
        }
    }

    /**
     * Other dispatchers fall back to class name plus hex identity.
     */
    override fun toString(): String = describeMain() ?: "$classSimpleName@${this.hexAddress()}"
}
