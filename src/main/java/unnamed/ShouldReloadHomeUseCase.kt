package unnamed

import android.os.SystemClock

/**
 * The Academy home reloads on its first showing in this process and again once its data is older
 * than RELOAD_INTERVAL_MS.
 */
class ShouldReloadHomeUseCase {
    fun execute(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastReloadAt
        if (last != null && now - last < RELOAD_INTERVAL_MS) return false
        lastReloadAt = now
        return true
    }

    private companion object {
        const val RELOAD_INTERVAL_MS = 5 * 60 * 1000L
        @Volatile var lastReloadAt: Long? = null
    }
}
