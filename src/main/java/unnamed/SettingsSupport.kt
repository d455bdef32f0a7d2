package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings as AndroidSettings
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.fennenex.player.letras.R

/** The Settings screen's helpers: its dialogs, permission requests, "new" tags and exports. */

/** Told when its activity's window gains or loses focus (the activity is a [WindowFocusListenerHost]). */
interface WindowFocusListener {
    fun onWindowFocusChanged(hasFocus: Boolean)
}

interface WindowFocusListenerHost {
    fun setListener(listener: WindowFocusListener)
    fun removeListener(listener: WindowFocusListener)
}

/** Short messages at the bottom of the screen. */
class AppToast private constructor(private val context: Context) {
    fun showMessage(resId: Int) = showText(context.getString(resId))

    fun showText(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun instance(context: Context) = AppToast(context.applicationContext)
    }
}

/** Notification, notification-listener and overlay permissions. */
object Permissions {
    fun hasNotificationPermission(context: Context?): Boolean =
        context != null && NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun requestNotificationPermission(launcher: ActivityResultLauncher<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) launcher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The app's notification settings; the launcher hears when the user comes back. */
    fun openNotificationSettings(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(AndroidSettings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(AndroidSettings.EXTRA_APP_PACKAGE, activity.packageName))
    }

    fun isNotificationListenerEnabled(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    fun requestNotificationListenerPermission(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(AndroidSettings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }

    /** Back from the system settings (request 172): nothing to store, the screen re-reads on resume. */
    fun handleSettingsResult(context: Context) {}
}

object OverlayPermission {
    fun request(activity: Activity, finishOnReturn: Boolean) {
        activity.startActivity(Intent(AndroidSettings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.packageName)))
        if (finishOnReturn) activity.finish()
    }
}

/** A "new" tag shown on a settings row until the user has seen the feature. */
open class FeatureTag(private val key: String) {
    private fun prefs(context: Context) = context.getSharedPreferences("feature_tags", Context.MODE_PRIVATE)
    fun wasSeen(context: Context) = prefs(context).getBoolean(key, false)
    fun markAsSeen(context: Context) = prefs(context).edit().putBoolean(key, true).apply()
}

object MusicAppsFeatureTags {
    object Tag {
        object Spotify : FeatureTag("music_apps_spotify")
        object GenericPlayers : FeatureTag("music_apps_generic_players")
    }
}

object SettingsFeatureTags {
    object Tag {
        object Theme : FeatureTag("settings_theme")
    }
}

/** An option of a [SelectionPopUp]. */
interface SelectionOption<T> {
    val value: T
    fun getTitle(context: Context): String
    fun onSelected()
}

/** A single-choice list; the option equal to the current value is checked. */
class SelectionPopUp : DialogFragment() {
    private var options: List<SelectionOption<*>> = emptyList()
    private var selected: () -> Any? = { null }

    fun <T> setOptions(options: List<SelectionOption<T>>, selectedValue: () -> T?) {
        this.options = options
        this.selected = selectedValue
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val current = selected()
        val titles = options.map { it.getTitle(requireContext()) }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("title"))
            .setSingleChoiceItems(titles, options.indexOfFirst { it.value == current }) { _, which ->
                options[which].onSelected()
            }
            .create()
    }

    companion object {
        fun newInstance(title: String) = SelectionPopUp().apply { arguments = Bundle().apply { putString("title", title) } }
    }
}

/** Why the music-app connections need notification access. */
class MusicAppsInfoDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_music_apps)
            .setMessage(R.string.settings_other_players_description)
            .setPositiveButton(R.string.ok, null)
            .create()

    fun show(manager: FragmentManager) = show(manager, "music_apps_info")

    companion object {
        fun newInstance(cancelable: Boolean) = MusicAppsInfoDialog().apply { isCancelable = cancelable }
    }
}

/**
 * Asks for notification access to follow other players: its button opens the system's
 * notification-access settings, and the fragment tagged [listenerTag] hears that it closed.
 */
class IntegrationPermissionPopup : DialogFragment() {
    interface Listener {
        fun onIntegrationPopupClosed()
    }

    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var showNegative = true
    private var listenerTag: String? = null

    fun setTitle(title: String) { this.title = title }
    fun setMessage(message: String) { this.message = message }
    fun setPositiveButtonText(text: String) { positiveText = text }
    fun setDismissible(dismissible: Boolean) { isCancelable = dismissible }
    fun hideNegativeButton() { showNegative = false }
    fun setListenerFragmentTag(tag: String) { listenerTag = tag }
    fun show(manager: FragmentManager) = show(manager, "integration_permission")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ ->
                startActivity(Intent(AndroidSettings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            }
        if (showNegative) builder.setNegativeButton(R.string.cancel, null)
        return builder.create()
    }

    override fun onDestroy() {
        (parentFragmentManager.findFragmentByTag(listenerTag) as? Listener)?.onIntegrationPopupClosed()
        super.onDestroy()
    }

    companion object {
        fun newInstance() = IntegrationPermissionPopup()
    }
}

/** Points at notification access when the lyrics notification is on but access is missing. */
class NotificationPermissionHint {
    fun show(context: Context, rootView: View) {
        if (Permissions.isNotificationListenerEnabled(context)) return
        Snackbar.make(rootView, R.string.player_integration_permission_request_popup_body, Snackbar.LENGTH_LONG).show()
    }
}

/** Notification-access results, sent to analytics. */
sealed class NotificationAccessEvent(status: String) :
    AnalyticsEvent("notification_access", AnalyticsEvents.Generic(status)) {
    class Granted : NotificationAccessEvent("granted")
    class Denied : NotificationAccessEvent("denied")
}

/** Opens a link in the browser, if one is installed. */
class ExternalLinkOpener(private val context: Context) {
    fun open(url: String) {
        try {
            context.startActivity(ExternalUrlIntentFactory.instance().createOpenUrlIntent(url))
        } catch (e: ActivityNotFoundException) {
            AppToast.instance(context).showMessage(R.string.error_generic)
        }
    }
}

/** The data this device keeps for the user, shared as text: the account and the stored settings. */
object UserDataExporter {
    fun export(context: Context, onReady: (Intent) -> Unit) {
        val text = buildString {
            LoginCcidManager.getInstance().userData?.let { appendLine("account: ${it.name} <${it.email}>") }
            val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            prefs.all.toSortedMap().forEach { (key, value) -> appendLine("$key: $value") }
        }
        onReady(Intent.createChooser(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain"), null)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** The settings' stored values that the super-user tools share. */
class SettingsDataStore(private val context: Context) {
    fun getFcmToken(): String? = Tasks.await(FirebaseMessaging.getInstance().token)
}

/** The device's advertising id; this build has no advertising-id service, so it reads none. */
object AdvertisingIdReader {
    fun read(context: Context, onRead: (String?) -> Unit) = onRead(null)
}

/** The super-user menu's Academy tools, over the Academy server's debug calls (ApiSuperUser). */
object AcademyDebugTools {
    suspend fun clearContracts(context: Context) {
        ApiSuperUser.clearUserContractData { message -> android.util.Log.d("AcademyDebugTools", message) }
    }
}
