package com.mopub.mobileads.util;

import android.webkit.WebView;

/**
 * Stand-in for the MoPub SDK's WebView helpers (an ad SDK, not served).
 */
public final class WebViews {
    private WebViews() {
    }

    /**
     * Pauses the WebView; a page of a finishing screen also stops loading.
     */
    public static void onPause(WebView webView, boolean isFinishing) {
        if (isFinishing) {
            webView.stopLoading();
        }
        webView.onPause();
    }
}
