package unnamed

/** The Academy answers kept for the signed-in user: the cached client's normalized cache. */
object UserCache {
    fun clear() {
        ApiClient.apolloClientWithCache().clearNormalizedCache()
    }
}

/** The Academy content answers (lessons, words) kept by the cached client. */
object ContentCache {
    fun clear() {
        ApiClient.apolloClientWithCache().clearNormalizedCache()
    }
}
