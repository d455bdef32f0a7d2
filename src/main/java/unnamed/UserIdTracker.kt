package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

/**
 * The id that crash reports carry: one per installation, made on first use and kept in the app's
 * preferences. It is read on the main thread after the caller's step (the application's onCreate
 * sets up AppContextHolder after asking for it) and handed to the callback.
 */
class UserIdTracker {
    fun fetchUserId(callback: (String?) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            val preferences = AppContextHolder.requireAppContext()
                .getSharedPreferences("crash_reporting", Context.MODE_PRIVATE)
            val userId = preferences.getString("user_id", null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString("user_id", it).apply() }
            callback(userId)
        }
    }
}
