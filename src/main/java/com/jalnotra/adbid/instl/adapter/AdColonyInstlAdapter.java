/*
 * Connects AdColony interstitials to the AdAdapterManager callbacks. initAdapter stores the
 * context, and handleAd casts it to an Activity to configure the SDK. handleAd then builds ad
 * options carrying user metadata and a listener, and requests an interstitial. The listener keeps
 * the filled ad and reports receipt, readiness, failure, display and close to the base class.
 * showInstl shows the stored ad at most once per fill, so initAdapter must run before handleAd,
 * which must report a fill before showInstl succeeds.
 */
package com.jalnotra.adbid.instl.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.jalnotra.adbid.AdAdapterManager;
import com.jalnotra.utils.AdViewUtils;

public class AdColonyInstlAdapter extends AdAdapterManager {
    private final String APP_ID  = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    private final String TAG = "AdColonyDemo";
    private AdColonyInterstitial ad = null;
    private AdColonyAdOptions adOptions;
    private AdColonyInterstitialListener listener;
    private boolean isRecieved = false;
    /**
     * Set by initAdapter and used as the Activity for AdColony.configure.
     */
    private Context mContext = null;

    @Override
    public void initAdapter(Context context) {
        AdViewUtils.logInfo("initAdapter AdColonyInstlAdapter");
        mContext = context;
    }

    @Override
    public void handleAd(Context context, Bundle data) {
        try {
            String appIdExra = data.getString("appId");
            String posIdExra = data.getString("posId");
            // Clearing the previous ad means the check below always issues a fresh request.
            ad = null;
            AdColonyAppOptions appOptions = new AdColonyAppOptions().setUserID("unique_user_id").setKeepScreenOn(true);
            AdColony.configure((Activity) mContext, appOptions, APP_ID, ZONE_ID);

            AdColonyUserMetadata metadata = new AdColonyUserMetadata()
                    .setUserAge(26)
                    .setUserEducation("bachelors_degree")
                    .setUserGender("male");
            adOptions = new AdColonyAdOptions().setUserMetadata(metadata);


            listener = new AdColonyInterstitialListener() {

                @Override
                public void onRequestFilled(AdColonyInterstitial interstitial) {
                    ad = interstitial;
                    // This is the only place the flag is set, so showInstl can succeed only after
                    // a fill.
                    isRecieved = true;
                    onAdRecieved(true);
                    onAdReady(true);
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    onAdFailed("AdColony request not filled");
                }

                @Override
                public void onOpened(AdColonyInterstitial interstitial) {
                    onAdDisplay(true);
                }

                @Override
                public void onExpiring(AdColonyInterstitial interstitial) {
                    // request a fresh interstitial when the current one expires
                    AdColony.requestInterstitial(ZONE_ID, this, adOptions);
                }

                @Override
                public void onClosed(AdColonyInterstitial interstitial) {
                    onAdClosed();
                }
            };
            if(ad == null || ad.isExpired()) {
                AdColony.requestInterstitial(ZONE_ID, listener, adOptions);
            }

        } catch (Exception e) {
            e.printStackTrace();
            super.onAdFailed("AdColonyInstlAdapter not found");
        }
    }

    @Override
    public View getAdView() {
        // Interstitials are shown full screen by showInstl, so no embeddable view is returned.
        return null;
    }

    @Override
    public boolean showInstl(Context context) {

        try {
            if (isRecieved && ad != null) {
                // Resetting before show makes a second call without a new fill return false.
                isRecieved = false;
                if(ad != null) {

                    ad.show();
                    return true;
                }
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
        return false;
    }
}
