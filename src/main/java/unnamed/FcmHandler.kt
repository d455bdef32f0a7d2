/*
 * Fetches the Firebase installation ID and messaging token, subscribes the device to messaging
 * topics, and stores the pair in a preferences DataStore before passing it to
 * CCIDManager.registerDevice. register awaits both values, then hands them (possibly null) to
 * onFetchedInstanceIdAndFirebaseToken from its finally block, so that step runs even after a
 * failure. When either value is missing, only a resend of previously stored values is attempted;
 * otherwise topic subscriptions run, and on a forced or first registration the stored fields are
 * cleared, an A/B topic is picked, the new pair is saved and then sent. A stored registration
 * status of 12 marks success and stops further sends.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.talmeto.utilccid.CCIDManager
import com.fennenex.player.letras.backend.DeviceInformation
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.api.LocationManager
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.pushnotification.presenter.FirebaseAbTopic
import kotlinx.coroutines.tasks.await

object FcmHandler {
    val TAG: String = FcmHandler::class.java.simpleName

    val notificationTopics = arrayOf(
        "firebase_notification_V3",
        "firebase_notification_V4",
        "firebase_notification_V5",
        "firebase_notification_V6"
    )

    @JvmStatic
    suspend fun register(
        context: Context,
        forceRegistration: Boolean
    ) {
        // Both start as null so a failure in either await still reaches the finally block with
        // whatever was fetched: if the ID succeeds but the token throws, the ID is passed along
        // with a null token.
        var fid: String? = null
        var firebaseToken: String? = null
        try {
            fid = FirebaseInstallations.getInstance().id.await()
            firebaseToken = FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            // The exception is printed and swallowed, so callers of register never see the
            // failure.
            e.printStackTrace()
        } finally {
            FcmHandler.onFetchedInstanceIdAndFirebaseToken(
                context = context,
                firebaseInstanceId = fid,
                firebaseToken = firebaseToken,
                forceRegistration = forceRegistration
            )
        }
    }

    private suspend fun onFetchedInstanceIdAndFirebaseToken(
        context: Context,
        firebaseInstanceId: String?,
        firebaseToken: String?,
        forceRegistration: Boolean
    ) {
        val dataStore = with(Settings) { context.settingsDataStore }
        // A missing status reads as -1, so a fresh install counts as not registered.
        val registered = dataStore.getDataSnapshot(FcmPreferenceKeys.registrationStatusKey(), -1) == 12
        val savedToken = dataStore.getDataSnapshot(FcmPreferenceKeys.tokenKey(), "")
        Log.i(TAG, "Saved token = $savedToken")
        CrashlyticsHelper.setStringKey("Firebase Token", savedToken)

        // Without a fresh pair, an ID and token saved earlier may still be waiting to be sent, so
        // sending is retried from the store.
        if (firebaseInstanceId.isNullOrEmpty() || firebaseToken.isNullOrEmpty()) {
            sendRegistrationInPreferencesToServer(dataStore, context)
        } else {
            val messaging = FirebaseMessaging.getInstance()

            //Subscribe to app installed topics
            subscribeInstalledAppTopics(context.packageManager, messaging)

            // Locale topics wait until the location manager reports ready, because the region is
            // resolved from it; the registration steps below do not wait for this.
            LocationManager.getInstance(context).whenReady {
                subscribeTopicsByLocale(context, messaging)
            }

            // Clearing first also removes the old status, so the later send sees the device as
            // unregistered. Example: a forced run with status 12 stored removes it, the status
            // then reads -1, and the new pair is sent.
            if (forceRegistration || !registered) {
                clearPreviousFieldsInPreferences(dataStore)

                //Subscribe to one A/B test topic
                subscribeAbTopics(messaging)

                // Preferences
                updatePreferences(dataStore, firebaseInstanceId, firebaseToken)

                sendRegistrationInPreferencesToServer(dataStore, context)
            }
        }
    }

    private fun subscribeTopicsByLocale(context: Context, messaging: FirebaseMessaging) {
        val regionSid = LocationManager.getInstance(context).resolveRegionSid()
        // Only region "pt" gets the four notification topics; any other region is unsubscribed
        // from them, so a region change is reflected on the next run. The general topic is
        // subscribed either way.
        if (regionSid == "pt") {
            subscribeNotificationTopics(messaging)
        } else {
            unsubscribeNotificationTopics(messaging)
        }
        subscribeGeneralTopic(messaging)
    }

    private fun unsubscribeNotificationTopics(messaging: FirebaseMessaging) {
        notificationTopics.forEach { topic ->
            messaging.unsubscribeFromTopic(topic)
        }
    }

    private fun subscribeNotificationTopics(messaging: FirebaseMessaging) {
        notificationTopics.forEach { topic ->
            messaging.subscribeToTopic(topic)
        }
    }

    private fun subscribeInstalledAppTopics(packageManager: PackageManager, messaging: FirebaseMessaging) {
        // Each installed-app check adds its own topic independently; a missing app leads to no
        // unsubscribe here.
        DeviceInformation().let { deviceInfo ->
            if (deviceInfo.isSpotifyInstalled(packageManager)) {
                messaging.subscribeToTopic("spotify_installed_on_device")
            }
            if (deviceInfo.isDeezerInstalled(packageManager)) {
                messaging.subscribeToTopic("deezer_installed_on_device")
            }
            if (deviceInfo.isTikTokInstalled(packageManager)) {
                messaging.subscribeToTopic("tiktok_installed_on_device")
            }
            if (deviceInfo.isInstagramInstalled(packageManager)) {
                messaging.subscribeToTopic("instagram_installed_on_device")
            }
        }
    }

    private fun subscribeAbTopics(messaging: FirebaseMessaging) {
        // A random entry is drawn on every forced or first registration, so a re-registration may
        // land in a different A/B topic.
        FirebaseAbTopic.values().random().register(messaging)
    }

    private fun subscribeGeneralTopic(messaging: FirebaseMessaging) {
        messaging.subscribeToTopic("firebase_notification_general")
    }

    private suspend fun sendRegistrationInPreferencesToServer(dataStore: DataStore<Preferences>, context: Context) {
        // Reads stored values rather than fresh ones, so the same method serves both the retry
        // path and the send after updatePreferences.
        val iid = dataStore.getNullableDataSnapshot(FcmPreferenceKeys.instanceIdKey(), null)
        val token = dataStore.getNullableDataSnapshot(FcmPreferenceKeys.tokenKey(), null)
        val registered = dataStore.getDataSnapshot(FcmPreferenceKeys.registrationStatusKey(), -1) == 12

        if (!iid.isNullOrEmpty() && !token.isNullOrEmpty() && !registered) {
            // Status 12 is written only when registerDevice returns true; on false the pair stays
            // stored and a later call tries again.
            if (CCIDManager.registerDevice(context, token, iid)) {
                dataStore.edit {
                    it[FcmPreferenceKeys.registrationStatusKey()] = 12
                }
            }
        }
    }

    private suspend fun clearPreviousFieldsInPreferences(dataStore: DataStore<Preferences>) {
        dataStore.edit {
            it.remove(FcmPreferenceKeys.instanceIdKey())
            it.remove(FcmPreferenceKeys.tokenKey())
            it.remove(FcmPreferenceKeys.registrationStatusKey())
        }
    }

    /**
     * No status is written here; it is set only after a successful send.
     */
    private suspend fun updatePreferences(dataStore: DataStore<Preferences>, iid: String, token: String) {
        dataStore.edit {
            it[FcmPreferenceKeys.instanceIdKey()] = iid
            it[FcmPreferenceKeys.tokenKey()] = token
        }

        Log.d(TAG, "Device registered, iid = $iid")
        Log.d(TAG, "Device registered, token = $token")
    }
}
