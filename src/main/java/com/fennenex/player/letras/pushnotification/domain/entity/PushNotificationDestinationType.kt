/*
 * Lists the kinds of destination a push notification can lead to, including none.
 */
package com.fennenex.player.letras.pushnotification.domain.entity

enum class PushNotificationDestinationType {
    EXTERNAL_URL, APP_INDEXING, NOTHING
}
