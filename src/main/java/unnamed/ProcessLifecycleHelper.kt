package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.fennenex.player.letras.AppLifecycleObserver

/**
 * Hooks the app's lifecycle observer to the process lifecycle; observers are added on the main thread.
 */
object ProcessLifecycleHelper {
    fun register(application: Application) {
        AppLifecycleObserver.initialize(application)
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver)
        }
    }
}
