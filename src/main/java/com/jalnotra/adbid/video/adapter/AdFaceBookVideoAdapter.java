/*
 * Loads and shows an Audience Network rewarded video ad and relays its events to the
 * AdAdapterManager hooks. initAdapter stores the context and initializes the SDK. handleAd must
 * come after it, because the ad is built from that stored context rather than from its own
 * argument. handleAd starts an asynchronous load, the listener reports success or failure, and
 * playVideo shows the ad only once it has loaded.
 */
package com.jalnotra.adbid.video.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.jalnotra.adbid.AdAdapterManager;
import com.jalnotra.utils.AdViewUtils;

public class AdFaceBookVideoAdapter extends AdAdapterManager {
    private final String TAG = AdFaceBookVideoAdapter.class.getSimpleName();
    private Context mContext = null;
    /**
     * Replaced on each handleAd call and null until the first one.
     */
    private RewardedVideoAd rewardedVideoAd;


    @Override
    public void initAdapter(Context context) {
        AdViewUtils.logInfo("initAdapter AdTTAdBannerAdapter");
        this.mContext=context;
        AudienceNetworkAds.initialize(context);
    }

    @Override
    public void handleAd(Context context,Bundle parseData) {
        String appID = parseData.getString("appId");
        String posID = parseData.getString("posId");

        // Instantiate a RewardedVideoAd object.
        rewardedVideoAd = new RewardedVideoAd(mContext, posID);

        // Maps SDK events onto the base hooks: a load error goes to onAdFailed with the SDK
        // message, a load goes to onAdRecieved(true), a click goes to onAdClick with no view or
        // coordinates, and an impression goes to onAdDisplay. Completion and close are only
        // logged.
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
                onAdFailed(error.getErrorMessage() );
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                onAdRecieved(true);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d(TAG, "Rewarded video ad clicked!");
                onAdClick( null,null,0,0);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression logged
                Log.d(TAG, "Rewarded video ad impression logged!");
                onAdDisplay();
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "Rewarded video completed!");
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d(TAG, "Rewarded video ad closed!");
            }
        };

        rewardedVideoAd.setAdListener(rewardedVideoAdListener);

        // Loading is asynchronous, so handleAd returns before either onAdLoaded or onError runs.
        rewardedVideoAd.loadAd();

    }

    @Override
    public boolean playVideo(Context mContext) {
        // Shows only a loaded ad. Otherwise nothing plays and false is returned.
        if (rewardedVideoAd!=null) {
            if (rewardedVideoAd.isAdLoaded()) {
                rewardedVideoAd.show();
                return true;
            }
        }
        return false;
    }

    @Override
    public View getAdView() {
        return null;
    }


    /**
     * Posts a check that runs after 1000 × 60 × 15 = 900,000 ms and shows the ad only if it still
     * exists, has loaded and is not invalidated. new Handler() binds to the calling thread's
     * Looper, so the caller must be on a thread that has one.
     */
    private void showAdWithDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Do not show the ad if it has been invalidated.
                if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
                    if (rewardedVideoAd.isAdInvalidated()) {
                        return;
                    } else {
                        rewardedVideoAd.show();
                    }
                }
            }
        }, 1000*60*15); // Show the ad after 15 minutes
    }



}
