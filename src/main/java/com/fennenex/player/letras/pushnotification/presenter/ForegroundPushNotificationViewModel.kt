/*
 * Holds the push notification shown while the app is in the foreground, and keeps it in a storage
 * repository so that loadStoredNotification can restore it later. showNotification saves the
 * notification and then publishes it. Dismissing or clicking clears both the value and the
 * storage, and reports an analytics event. A click is turned into a destination intent, which is
 * emitted through a shared flow.
 */
package com.fennenex.player.letras.pushnotification.presenter

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.ForegroundPushNotificationStorageRepository
import unnamed.PushNotification
import unnamed.PushNotificationRouter
import androidx.lifecycle.LiveData

class ForegroundPushNotificationViewModel(
    private val foregroundPushNotificationStorageRepository: ForegroundPushNotificationStorageRepository,
    private val getPushNotificationDestinationIntent: PushNotificationRouter
) : BaseViewModel() {

    private val mutableNotification = MutableLiveData<PushNotification>()
    val notification: LiveData<PushNotification> = mutableNotification

    /**
     * With no replay buffer, an intent emitted while nothing collects is lost, and emit suspends
     * until the active collectors have received it.
     */
    private val intentChannel = MutableSharedFlow<Intent>()
    val intentFlow: SharedFlow<Intent> = intentChannel

    fun dismissNotification() {
        // Does nothing when no notification is shown, so a repeated dismiss tracks no second
        // event.
        val currentNotification = notification.value ?: return
        mutableNotification.value = null
        foregroundPushNotificationStorageRepository.clear()
        // Analytics gets the notification's extras wrapped in a fresh Intent, the same shape that
        // is used for CONSUMED.
        val intent = Intent().putExtras(currentNotification.notificationExtras)
        AnalyticsMgr.trackPushNotification(intent, AnalyticsMgrCommon.PushNotificationEvent.DISMISSED)
    }

    fun loadStoredNotification() {
        val storedNotification = foregroundPushNotificationStorageRepository.load()
        mutableNotification.value = storedNotification
    }

    fun showNotification(pushNotification: PushNotification) {
        foregroundPushNotificationStorageRepository.save(pushNotification)
        // postValue lets this be called off the main thread; storage is updated at once, while
        // observers get the value later.
        mutableNotification.postValue(pushNotification)
    }

    fun onNotificationClicked() {
        viewModelScope.launch {
            val currentNotification = notification.value ?: return@launch
            // If the router gives no intent, the notification stays shown and stored, and nothing
            // is tracked.
            val pushIntent = getPushNotificationDestinationIntent.getPushNotificationIntent(currentNotification) ?: return@launch
            intentChannel.emit(pushIntent)
            // Cleared only after emit returns, so the intent has reached the collectors first.
            mutableNotification.value = null
            foregroundPushNotificationStorageRepository.clear()
            val intent = Intent().putExtras(currentNotification.notificationExtras)
            AnalyticsMgr.trackPushNotification(intent, AnalyticsMgrCommon.PushNotificationEvent.CONSUMED)
        }
    }

    /**
     * Writes the flag into the current notification's visible property and saves it again; does
     * nothing when no notification is shown.
     */
    fun setNotificationRead(read: Boolean) {
        mutableNotification.value?.apply {
            visible = read
            foregroundPushNotificationStorageRepository.save(this)
        }
    }
}
