package unnamed

import android.app.Service

/** Whether a service has put itself in the foreground (started) and not yet left it (stopped). */
class ForegroundController {
    @Volatile
    private var runningService: Service? = null

    fun start(service: Service) {
        runningService = service
    }

    fun stop(service: Service) {
        if (runningService === service) runningService = null
    }

    fun isRunning(): Boolean = runningService != null
}
