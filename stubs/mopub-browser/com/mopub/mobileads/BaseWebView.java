package com.mopub.mobileads;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the MoPub SDK's base WebView (an ad SDK, not served): a plain WebView.
 */
public class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        super(context);
    }
}
