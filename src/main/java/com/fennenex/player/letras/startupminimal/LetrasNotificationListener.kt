// Minimal version written by part/account for unnamed/PermissionHelper.java (which names this
// service's component) while the full file Services/LetrasNotificationListener.kt (lyrics-player
// part) is not in the build; delete this file when that one comes in.
package com.fennenex.player.letras.Services

import android.service.notification.NotificationListenerService

class LetrasNotificationListener : NotificationListenerService()
