package unnamed

import com.fennenex.player.letras.backend.utils.CrashlyticsHelper

/**
 * Errors go to the crash reporter; events are logged with it as breadcrumbs.
 */
object ErrorLoggerImpl : ErrorLogger {
    override fun onError(t: Throwable) = CrashlyticsHelper.recordException(t)

    override fun logEvent(event: String, value: String) = CrashlyticsHelper.setStringKey(event, value)
}
