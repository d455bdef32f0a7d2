/*
 * Coordinates on-demand installation of Play feature modules behind a progress dialog and reports
 * install status to registered listeners. requestInstall checks that no task is running and that
 * the feature's modules are missing, then shows a ProgressDialogFragment. The dialog's download
 * and cancel buttons come back as local broadcasts, which the inner receiver routes to
 * startInstall or cancelInstall. startInstall registers a SplitInstallStateUpdatedListener that
 * drives the dialog state, logs analytics and notifies listeners on each status change.
 * currentTask and progressDialog are shared across these paths, and currentTask stays set from
 * startInstall until a terminal status or a task failure clears it.
 */
package com.fennenex.player.letras.Backend

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.google.android.play.core.tasks.Task
import com.fennenex.player.letras.R
import java.util.concurrent.locks.ReentrantLock
import unnamed.Analytics
import unnamed.AppHandler
import unnamed.ProgressDialogFragment

/**
 *  Manages dynamic on demand feature installation.
 */
class DynamicFeaturesManager private constructor(context: Context) {

    /**
     * Each constant holds a string resource whose text is the module name put into the split
     * install request and looked up in installedModules.
     */
    enum class ModuleFeature(val moduleFeatureNameRes: Int) {
        SUBTITLE_VIDEO_CONTRIB(R.string.title_videosubtitlecontrib);

        companion object
    }

    /**
     * A feature counts as installed only when every module in dynamicFeatures is installed, and
     * all of its modules are requested together.
     */
    enum class AppFeature(val dynamicFeatures: List<ModuleFeature>,
                          @StringRes val popUpSubtitleRes: Int) {

        SUBTITLE_VIDEO_CONTRIB(
                listOf(ModuleFeature.SUBTITLE_VIDEO_CONTRIB),
                R.string.download_video_subtitle_contrib_feature_subtitle)
    }

    /**
     *  InstallTask statuses
     */
    enum class InstallStatus(val libStatus: Int) {
        /**
         * Each constant mirrors one SplitInstallSessionStatus code, which fromLibStatus matches
         * back by value.
         */
        UNKNOWN(SplitInstallSessionStatus.UNKNOWN),
        PENDING(SplitInstallSessionStatus.PENDING),
        DOWNLOADING(SplitInstallSessionStatus.DOWNLOADING),
        DOWNLOADED(SplitInstallSessionStatus.DOWNLOADED),
        INSTALLING(SplitInstallSessionStatus.INSTALLING),
        INSTALLED(SplitInstallSessionStatus.INSTALLED),
        FAILED(SplitInstallSessionStatus.FAILED),
        CANCELING(SplitInstallSessionStatus.CANCELING),
        CANCELED(SplitInstallSessionStatus.CANCELED),
        REQUIRE_USER_CONFIRMATION(SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION);

        companion object {
            /**
             * Converts lib's status to local status or null if no matching status is found
             */
            fun fromLibStatus(value: Int): InstallStatus? {
                // This is a linear search over all constants, and a code with no matching constant
                // gives null.
                return values().find { status ->
                    status.libStatus == value
                }
            }
        }
    }

    /**
     * Implementations are added through addListener and are called through notifyListeners once
     * per distinct status, not once per progress update.
     */
    interface StatusListener {
        fun onStatusChanged(appFeature: AppFeature, status: InstallStatus)
    }

    companion object {

        /**
         * The instance lives for the process, and getInstance is synchronized so that concurrent
         * first calls create only one instance.
         */
        private var instance: DynamicFeaturesManager? = null

        /**
         * Gets the single instance of the dynamic features manager, creating it if necessary.
         * @param context Can be application context.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DynamicFeaturesManager {
            if (instance == null) {
                // The constructor uses only applicationContext, so passing an Activity here does
                // not keep that Activity in the SplitInstallManager or the broadcast registration.
                instance = DynamicFeaturesManager(context)
            }
            return instance!!
        }
    }

    /**
     * Internal representation of an install operation.
     */
    private class InstallTask(
            val appFeature: AppFeature,
            var status: InstallStatus,
            val task: Task<Int>) {

        /**
         * Holds the Int result of the startInstall task, set in its success listener, and
         * cancelInstall passes it to SplitInstallManager.cancelInstall; it stays null until that
         * task succeeds.
         */
        var progress: Int? = null

        override fun toString(): String {
            return "Task(appFeature=$appFeature, status=$status, task=$task)"
        }

        /**
         * Equality compares appFeature, status and task, and hashCode uses the same three fields;
         * progress is left out.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InstallTask) return false

            if (appFeature != other.appFeature) return false
            if (status != other.status) return false
            if (task != other.task) return false

            return true
        }

        override fun hashCode(): Int {
            var result = appFeature.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + task.hashCode()
            return result
        }
    }

    /**
     * Serves only as the monitor for synchronized in requestInstall; its own lock methods are not
     * called.
     */
    private val lock = ReentrantLock()
    private val splitInstallManager = SplitInstallManagerFactory.create(context.applicationContext)
    /**
     * Set at the end of startInstall and cleared on a terminal status or a task failure;
     * requestInstall refuses new requests while it is set.
     */
    private var currentTask: InstallTask? = null
    /**
     * Set by showDialog; cancelInstall clears it, while dismissProgressDialog only dismisses the
     * dialog and keeps the reference.
     */
    private var progressDialog: ProgressDialogFragment? = null
    private val handler = AppHandler()
    /**
     * Guarded by synchronizing on the list itself, and addListener ignores duplicates, so each
     * listener is called once per change.
     */
    private val listeners = mutableListOf<StatusListener>()

    /**
     * Starts requested feature install.
     * @return True if feature is to be installed. False if install is in progress or feature
     * already exists.
     */
    fun requestInstall(context: Context, fragmentManager: FragmentManager,
                       appFeature: AppFeature) : Boolean {

        // currentTask is only set after the user presses download, so while a dialog is open but
        // not yet started, a second call passes this check and showDialog replaces the first
        // dialog.
        synchronized(lock) {
            // Install request already in progress
            if (currentTask != null) {
                return false
            }
            // Feature already installed
            if (isInstalled(context, appFeature)) {
                return false
            }
            showDialog(fragmentManager, appFeature)
            return true
        }
    }

    /**
     * Adds a listener which will be notified of any changes to install status.
     */
    fun addListener(listener: StatusListener) {
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    /**
     * Removes a previously added listener.
     */
    fun removeListener(listener: StatusListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * Returns true if feature is installed.
     */
    fun isInstalled(context: Context, appFeature: AppFeature) : Boolean {
        // An empty dynamicFeatures list falls through to true; a feature whose single module name
        // is absent from installedModules returns false on the first pass.
        for (module in appFeature.dynamicFeatures) {
            val moduleFeatureName = context.getString(module.moduleFeatureNameRes)
            if (!splitInstallManager.installedModules.contains(moduleFeatureName)) {
                return false
            }
        }
        return true
    }

    private inner class BroadcastReceiver : android.content.BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) {
                return
            }
            intent.action.let {
                if (it.isNullOrBlank()) {
                    return
                }
                when(it) {
                    "com.fennenex.player.letras.dynamic_feature_progress_dialog_frag_download_button_clicked" -> {
                        // The broadcast must carry the AppFeature as a serializable extra under
                        // lbak_app_feature; a missing or different value makes this cast throw.
                        val appFeature = intent.getSerializableExtra("lbak_app_feature")
                                as AppFeature
                        startInstall(context, appFeature)
                    }
                    "com.fennenex.player.letras.dynamic_feature_progress_dialog_frag_cancel_button_clicked" -> {
                        // Dismisses the dialog, and cancels the session only if the start task has
                        // already produced its result.
                        cancelInstall()
                    }
                    else -> {
                        // Unknown action
                    }
                }
            }
        }
    }

    private val broadcastReceiver = BroadcastReceiver()

    /**
     * The receiver is registered with the app's LocalBroadcastManager, so only broadcasts sent
     * through that manager in this process reach it.
     */
    init {
        val filter = IntentFilter().apply {
            addAction("com.fennenex.player.letras.dynamic_feature_progress_dialog_frag_download_button_clicked")
            addAction("com.fennenex.player.letras.dynamic_feature_progress_dialog_frag_cancel_button_clicked")
        }
        LocalBroadcastManager
                .getInstance(context.applicationContext)
                .registerReceiver(broadcastReceiver, filter)
    }

    private fun startInstall(context: Context, appFeature: AppFeature) {
        val moduleNames = appFeature.dynamicFeatures.map {
            context.getString(it.moduleFeatureNameRes)
        }

        // All of the feature's modules go into a single request, so they download and install as
        // one session.
        val request = SplitInstallRequest.newBuilder().apply {
            moduleNames.forEach {
                addModule(it)
            }
        }.build()

        progressDialog?.apply {
            setState(ProgressDialogFragment.State.Pending)
        }

        // A new listener is created for each install, so previousStatus starts out null for every
        // install.
        val listener = object : SplitInstallStateUpdatedListener {

            private var previousStatus: InstallStatus? = null

            override fun onStateUpdate(state: SplitInstallSessionState?) {
                state?.let {
                    // Codes without an InstallStatus constant are dropped here, before the
                    // duplicate check and the notification below.
                    val status = InstallStatus.fromLibStatus(it.status()) ?: return

                    // The dialog and analytics updates run on every update, before the duplicate
                    // check, so repeated DOWNLOADING updates keep refreshing the percentage.
                    when(status) {
                        InstallStatus.PENDING -> {
                            progressDialog?.setState(ProgressDialogFragment.State.Pending)
                        }
                        InstallStatus.DOWNLOADING -> {
                            val progressPercent = computeProgressPercent(it)
                            progressDialog?.setState(ProgressDialogFragment.State.Downloading(
                                    progressPercent))
                        }
                        InstallStatus.INSTALLING -> {
                            progressDialog?.setState(ProgressDialogFragment.State.Installing)
                        }
                        InstallStatus.INSTALLED -> {
                            Analytics.logEvent(
                                    appFeature, Analytics.Event.DYNAMIC_CONTRIB_INSTALLED)
                        }
                        InstallStatus.CANCELED -> {
                            Analytics.logEvent(
                                    appFeature, Analytics.Event.DYNAMIC_CONTRIB_CANCELED)
                        }
                        InstallStatus.FAILED -> {
                            Analytics.logEvent(
                                    appFeature, Analytics.Event.DYNAMIC_CONTRIB_FAILED)
                        }
                        else -> {
                            // Not an event we handle
                        }
                    }

                    // Listeners hear each distinct status once: DOWNLOADING, DOWNLOADING,
                    // INSTALLING gives two notifications.
                    if (status == previousStatus) {
                        return
                    }
                    previousStatus = status

                    // A terminal status ends the install: currentTask is cleared so requestInstall
                    // accepts new requests, and this listener is unregistered so it gets no
                    // further updates.
                    if (isTerminal(status)) {
                        currentTask = null
                        dismissProgressDialog()
                        splitInstallManager.unregisterListener(this)
                    } else {
                        // If the dialog is gone, detached or has its state saved, the install is
                        // cancelled rather than left running without visible progress.
                        if (!canShowDialog()) {
                            // Can't show dialog right now
                            cancelInstall()
                        }
                    }
                    notifyListeners(appFeature, status)
                }
            }
        }
        splitInstallManager.registerListener(listener)

        val task = splitInstallManager.startInstall(request)
        task.addOnSuccessListener {
            currentTask?.progress = it
        }
        // On task failure the same cleanup runs as for a terminal status, but this path sends
        // nothing to listeners.
        task.addOnFailureListener {
            currentTask = null
            dismissProgressDialog()
            splitInstallManager.unregisterListener(listener)
        }
        // The success listener writes progress through currentTask, so the value is kept only if
        // currentTask is already set when that listener runs.
        currentTask = InstallTask(appFeature, InstallStatus.PENDING, task)
    }

    /**
     * Only these three statuses end a session here; CANCELING, DOWNLOADED and the rest keep the
     * listener registered.
     */
    private fun isTerminal(status: InstallStatus) : Boolean {
        return status == InstallStatus.INSTALLED
                || status == InstallStatus.FAILED
                || status == InstallStatus.CANCELED
    }

    private fun notifyListeners(appFeature: AppFeature, status: InstallStatus) {
        // Delivery is posted through handler, and iterating a snapshot lets a listener add or
        // remove itself during its callback without changing the list being iterated.
        handler.post {
            synchronized(listeners) {
                val tmp = listeners.toList()
                tmp.forEach {
                    it.onStatusChanged(appFeature, status)
                }
            }
        }
    }

    private fun cancelInstall() : Boolean {
        progressDialog?.dismiss()
        progressDialog = null

        // With no stored result there is nothing to cancel, so this returns false with the dialog
        // already dismissed, and currentTask is left for the session listener to clear.
        val progress = currentTask?.progress ?: return false
        splitInstallManager.cancelInstall(progress)

        return true
    }

    /**
     * Returns true only when the dialog exists, reports isShowing, is added to its FragmentManager
     * and does not have its state saved.
     */
    private fun canShowDialog() : Boolean {
        return progressDialog != null
                && progressDialog?.isShowing == true
                && !(progressDialog != null && !progressDialog!!.isAdded)
                && !(progressDialog != null && progressDialog!!.isStateSaved)
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    private fun showDialog(fragmentManager: FragmentManager, appFeature: AppFeature) {
        // Any previous dialog is dismissed before the new one is shown under a fixed tag, and the
        // reference is kept for later state updates.
        dismissProgressDialog()

        ProgressDialogFragment.newInstance(appFeature).apply {
            show(fragmentManager, "progress_dialog_fragment_tag")
        }.also {
            progressDialog = it
        }
    }

    /**
     * The fraction is clamped to 0..1 and then scaled: 3,000,000 of 12,000,000 bytes gives 0.25
     * and so 25, and a zero total returns 0 before the division.
     */
    private fun computeProgressPercent(state: SplitInstallSessionState) : Int {
        val downloadedBytes = state.bytesDownloaded()
        val totalBytes = state.totalBytesToDownload()
        if (totalBytes == 0L) {
            return 0
        }
        return ((downloadedBytes.toFloat() / totalBytes).coerceIn(0f, 1f) * 100).toInt()
    }
}
