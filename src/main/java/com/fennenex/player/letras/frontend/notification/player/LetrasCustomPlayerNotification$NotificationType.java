package com.fennenex.player.letras.frontend.notification.player;

/**
 * Which of the two notification states, expanded or collapsed, is meant.
 */
enum LetrasCustomPlayerNotification$NotificationType {
    /**
     * Notification for expanded state.
     */
    EXPANDED,

    /**
     * Notification for collapsed state.
     */
    COLLAPSED
}
