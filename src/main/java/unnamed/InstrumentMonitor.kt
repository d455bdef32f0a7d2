/*
 * Polls the system every 500 ms for processes in an error state and reports an app-not-responding
 * event when this app's uid is flagged and its main thread is blocked. start schedules
 * pollRunnable, which calls pollAnrState, which gets ActivityManager from AppContextHolder and
 * passes it to checkProcessErrors. lastThreadName is the only shared state and is touched only on
 * the scheduler's single thread.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal object InstrumentMonitor {
    private var lastThreadName: String = ""
    private val uid = Process.myUid()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private val pollRunnable = Runnable { pollAnrState() }

    @JvmStatic
    fun start() {
        if (CrashShieldHandler.isObjectCrashing(InstrumentMonitor::class.java)) {
            return
        }
        try {
            // The first poll runs with zero delay and later polls every 500 ms. Runs of a
            // fixed-rate task never overlap, so a slow poll delays the next one. Each call to
            // start adds another periodic poll.
            scheduler.scheduleAtFixedRate(pollRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, InstrumentMonitor::class.java)
        }
    }

    @JvmStatic
    private fun pollAnrState() {
        if (CrashShieldHandler.isObjectCrashing(InstrumentMonitor::class.java)) {
            return
        }
        try {
            // Exceptions from this block are swallowed, which keeps the scheduled task running.
            // Other Throwables go to CrashShieldHandler.
            val activityManager =
                    AppContextHolder.get().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            checkProcessErrors(activityManager)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, InstrumentMonitor::class.java)
        }
    }

    @JvmStatic
    private fun checkProcessErrors(activityManager: ActivityManager?) {
        if (CrashShieldHandler.isObjectCrashing(InstrumentMonitor::class.java)) {
            return
        }
        try {
            if (activityManager == null) {
                return
            }
            // A null list means no process is in an error state, so there is nothing to check.
            val processesInError = activityManager.processesInErrorState ?: return
            for (process in processesInError) {
                // Only "not responding" errors of this app's own process are of interest
                if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    continue
                }
                if (process.uid != uid) {
                    continue
                }
                val mainThread = Looper.getMainLooper().thread
                val stackTrace = ThreadUtils.getStackTraceString(mainThread)
                // Each distinct main-thread stack trace is reported only once
                if (stackTrace == lastThreadName) {
                    continue
                }
                // A new trace from a thread that is not blocked is not recorded, so it can still
                // be reported on a later poll.
                if (!ThreadUtils.isBlocked(mainThread)) {
                    continue
                }
                // The trace is recorded before reporting. For example, a hang that keeps one trace
                // for 3 s is seen on about six polls but reported once.
                lastThreadName = stackTrace

                InstrumentData.a.a(process.shortMsg, stackTrace)
                        .g()
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, InstrumentMonitor::class.java)
        }
    }
}
