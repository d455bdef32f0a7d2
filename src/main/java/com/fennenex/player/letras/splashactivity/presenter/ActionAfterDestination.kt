/*
 * The follow-up steps the redirector can attach to a chosen destination.
 */
package com.fennenex.player.letras.splashactivity.presenter

enum class ActionAfterDestination {
    CLOSE_SPLASH_SCREEN, CLOSE_APPLICATION, NOTHING
}
