// Minimal startup version written by part/start for LetrasApp.onCreate while the full file
// unnamed/SongHitReporter.kt is not in the build; delete this file when that one comes in.
package unnamed

/** Song hits; the hit store and its API are not in the build, so there is nothing to flush. */
object SongHitReporter {
    fun flushPendingHits() {}

    fun initialize(initCallback: InitCallback?) {
        initCallback?.onInitialized()
    }

    interface InitCallback {
        fun onInitialized()
    }
}
