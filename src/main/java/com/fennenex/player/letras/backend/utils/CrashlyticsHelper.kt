/*
 * Wraps the crash-reporting client behind app-wide static helpers and the CrashReporter,
 * ExceptionReporter and ErrorCallback interfaces. Each call fetches the client through
 * getCrashlytics and returns early when it is unavailable. Failures raised by the client are
 * printed rather than thrown. Log lines are formatted by logToCrashlytics, and lifecycle tracking
 * also appends to a bounded breadcrumb list when a new activity or fragment begins. init
 * initializes Firebase and sets the user id once the tracker delivers it.
 */
package com.fennenex.player.letras.backend.utils

import android.content.Context
import android.util.Log
import java.util.LinkedList
import unnamed.CrashReporter
import unnamed.CrashlyticsClient
import unnamed.ErrorCallback
import unnamed.ExceptionReporter
import unnamed.FirebaseInitializer
import unnamed.UserIdTracker

/**
 * Use this object to make the interface with Crashlytics
 */
object CrashlyticsHelper : CrashReporter, ExceptionReporter, ErrorCallback {

    private val TAG = CrashlyticsHelper::class.java.simpleName
    /**
     * Holds at most 30 entries, oldest first. Access is synchronized on the list itself.
     */
    private val breadcrumbs = LinkedList<String>()

    /**
     * The last activity and fragment names added as breadcrumbs, kept so that repeated lifecycle
     * events for the same screen are not added again.
     */
    private var lastActivityName: String? = null
    private var lastFragmentName: String? = null

    /**
     * stringValue is the lowercase text that appears in lifecycle log lines, e.g. "on_resume".
     */
    enum class LifeCyclePeriod(private val stringValue: String) {
        ON_CREATE("on_create"),
        ON_START("on_start"),
        ON_RESUME("on_resume"),
        ON_PAUSE("on_pause"),
        ON_STOP("on_stop"),
        ON_DESTROY("on_destroy");

        fun getStringValue() = this.stringValue

        fun isABeginningPeriod() = (this == ON_CREATE || this == ON_START || this == ON_RESUME)
        fun isAnEndingPeriod() = (this == ON_DESTROY || this == ON_STOP || this == ON_PAUSE)

    }

    @JvmStatic
    fun init(context: Context) {
        FirebaseInitializer.initialize(context)
        val tracker = UserIdTracker()
        // The id arrives through the callback, possibly later. A null id only produces a warning
        // in setUserId.
        tracker.fetchUserId { setUserId(it) }
    }

    @JvmStatic
    fun log(logType: Int, tag: String, msg: String) {
        val crashlytics = getCrashlytics() ?: return
        try {
            // A log type outside the android.util.Log priorities is dropped silently by
            // logToCrashlytics.
            logToCrashlytics(crashlytics, logType, tag, msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun logMessage(format: String) {
        // The text is logged as is, at INFO level under the tag "Crashlytics". No formatting is
        // applied.
        log(Log.INFO, "Crashlytics", format)
    }

    @JvmStatic
    fun setBooleanKey(key: String, value: Boolean?) {
        val crashlytics = getCrashlytics() ?: return
        // A null value is skipped with a local warning. A missing client returns without any
        // warning, unlike setStringKey.
        if (value == null) {
            Log.w(TAG, "Tried to set the [$key] boolean param, but the value passed is null")
            return
        }
        try {
            crashlytics.setCustomBoolean(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setStringKey(key: String, value: String?) {
        val crashlytics = getCrashlytics()
        if (crashlytics == null) {
            Log.w(TAG, "Tried to set the [$key] String param, but Crashlytics is not initialized")
            return
        }
        if (value == null) {
            Log.w(TAG, "Tried to set the [$key] String param, but the value passed is null")
            return
        }
        try {
            crashlytics.setCustomString(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setUserId(id: String?) {
        val crashlytics = getCrashlytics() ?: return
        if (id == null) {
            Log.w(TAG, "Tried to set the user identifier, but the id passed is null")
            return
        }
        try {
            crashlytics.setUserIdentifier(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Insert an entry on log for this activity lifecycle period
     *
     * @param activityName String naming the activity class
     * @param lifeCyclePeriod LifeCyclePeriod enum statating the time of lifecycle that follows
     */
    @JvmStatic
    fun trackActivityLifecycle(activityName: String?, lifeCyclePeriod: LifeCyclePeriod) {
        val crashlytics = getCrashlytics() ?: return
        if (activityName == null) {
            Log.w(TAG, "Tried to track an activity life cycle period, but the activity named passed is null")
            return
        }
        try {
            // For example, "MainActivity" with ON_RESUME gives "MainActivity - on_resume", sent as
            // "I/ACTIVITY: MainActivity - on_resume".
            val value = "$activityName - ${lifeCyclePeriod.getStringValue()}"
            Log.d(TAG, "ACTIVITY: $value")
            logToCrashlytics(crashlytics, Log.INFO, "ACTIVITY", value)
            // A breadcrumb is added only when a create, start or resume period comes from a name
            // other than the last one. For example, MainActivity on_create then on_start adds one
            // entry, and leaving and returning adds another.
            if (lastActivityName != activityName && lifeCyclePeriod.isABeginningPeriod()) {
                lastActivityName = activityName
                addBreadcrumb(activityName)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Insert an entry on log for this fragment lifecycle period
     *
     * @param fragmentName String naming the fragment class
     * @param lifeCyclePeriod LifeCyclePeriod enum statating the time of lifecycle that follows
     */
    @JvmStatic
    fun trackFragmentLifecycle(fragmentName: String?, lifeCyclePeriod: LifeCyclePeriod) {
        val crashlytics = getCrashlytics() ?: return
        if (fragmentName == null) {
            Log.w(TAG, "Tried to track an fragment life cycle period, but the fragment named passed is null")
            return
        }
        try {
            val value = "$fragmentName - ${lifeCyclePeriod.getStringValue()}"
            Log.d(TAG, "FRAGMENT: $value")
            logToCrashlytics(crashlytics, Log.INFO, "FRAGMENT", value)
            if (lastFragmentName != fragmentName && lifeCyclePeriod.isABeginningPeriod()) {
                lastFragmentName = fragmentName
                addBreadcrumb(fragmentName)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Both reporting entry points go through onError, so every throwable is recorded as a
     * non-fatal exception.
     */
    override fun recordException(throwable: Throwable) = onError(throwable)

    override fun logException(throwable: Throwable) = onError(throwable)

    override fun setCustomKey(key: String, value: String) = setStringKey(key, value)

    override fun onError(throwable: Throwable) {
        val crashlytics = getCrashlytics() ?: return
        try {
            Log.e(TAG, "logException (non fatal): $throwable")
            crashlytics.recordException(throwable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Use this method to add breadcrumbs before the crash report
     *
     * @param breadcrumb A String explaining the user last action
     */
    fun addBreadcrumb(breadcrumb: String) {
        synchronized(breadcrumbs) {
            breadcrumbs.add(breadcrumb)
            // Adding a 31st entry removes the oldest one, so the size settles at 30.
            if (breadcrumbs.size > 30) {
                // Keep in just the last 30
                breadcrumbs.removeAt(0)
            }
        }
    }


    /**
     * Maps android.util.Log priority constants to their one-letter form, returning null for any
     * other value.
     */
    fun toLogChar(logType: Int): Char? {
        return when (logType) {
            Log.VERBOSE -> 'V'
            Log.DEBUG -> 'D'
            Log.INFO -> 'I'
            Log.WARN -> 'W'
            Log.ERROR -> 'E'
            Log.ASSERT -> 'A'
            else -> null
        }
    }

    /**
     * An exception from getInstance is printed, and null is returned so callers skip reporting.
     */
    fun getCrashlytics(): CrashlyticsClient? {
        return try {
            CrashlyticsClient.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * For example, Log.WARN, "Net" and "timeout" produce "W/Net: timeout".
     */
    fun logToCrashlytics(crashlytics: CrashlyticsClient, logType: Int, tag: String, message: String) {
        val char = toLogChar(logType) ?: return
        crashlytics.log("$char/$tag: $message")
    }
}
