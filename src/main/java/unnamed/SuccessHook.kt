package unnamed

/** Told each time a teachers request succeeds; an observer, if one is set, hears of it. */
object SuccessHook {
    var observer: ((Any) -> Unit)? = null

    fun onSuccess(result: Any) {
        observer?.invoke(result)
    }
}
