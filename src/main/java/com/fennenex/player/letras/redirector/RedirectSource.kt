/*
 * Tells where a redirect came from: three fixed origins, plus Others carrying a free string such
 * as a URI's source query value. toInAppPurchaseSource maps each case one-to-one onto the purchase
 * analytics source.
 */
package com.fennenex.player.letras.redirector

import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource

sealed class RedirectSource {
    object ExternalUrl : RedirectSource()

    object Highlight : RedirectSource()

    object PushNotification : RedirectSource()

    class Others(val value: String) : RedirectSource()

    fun toInAppPurchaseSource(): LetrasInAppPurchaseSource {
        return when (this) {
            is ExternalUrl -> LetrasInAppPurchaseSource.ExternalUrl()
            is Highlight -> LetrasInAppPurchaseSource.Highlight()
            is PushNotification -> LetrasInAppPurchaseSource.PushNotification()
            is Others -> LetrasInAppPurchaseSource.Others(value)
        }
    }
}
