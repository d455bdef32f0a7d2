/*
 * The three routes the redirector can pick for an incoming launch.
 */
package com.fennenex.player.letras.splashactivity.presenter

enum class DestinationType {
    MAIN, ONBOARD, PUSHNOTIFICATION
}
