/*
 * Click outcomes of the auto-scroll option: start scrolling, or show the subscription page.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.automaticscroll.event

enum class AutoScrollOptionClickActionEvent {
    START_AUTO_SCROLL,
    SHOW_PREMIUM_AND_SUBSCRIPTION_PAGE
}
