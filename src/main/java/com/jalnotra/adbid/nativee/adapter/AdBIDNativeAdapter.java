/*
 * Native-ad adapter that only logs at init: getAdView returns null and handleAd ignores its
 * bundle, so it issues no load and fires no callback.
 */
package com.jalnotra.adbid.nativee.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnotra.adbid.AdAdapterManager;
import com.jalnotra.utils.AdViewUtils;

public class AdBIDNativeAdapter extends AdAdapterManager {
    
    @Override
    public void initAdapter(Context context) {
        AdViewUtils.logInfo("initAdapter AdBIDNativeAdapter");
    }
    
    @Override
    public View getAdView() {
        return null;
    }
    
    @Override
    public void handleAd(Context mContext, Bundle extra) {

    }
}
