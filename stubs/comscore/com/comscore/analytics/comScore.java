package com.comscore.analytics;

/**
 * Stand-in for the comScore analytics SDK, whose old static API is served by no registry. It takes
 * the app's foreground and user-activity reports and sends nothing anywhere.
 */
public final class comScore {

    private comScore() {
    }

    public static void onEnterForeground() {
    }

    public static void onExitForeground() {
    }

    public static void onUxActive() {
    }

    public static void onUxInactive() {
    }
}
