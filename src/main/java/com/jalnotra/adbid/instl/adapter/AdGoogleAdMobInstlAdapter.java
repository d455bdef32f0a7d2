/*
 * Wraps an interstitial SDK behind the AdAdapterManager callbacks. handleAd creates the
 * interstitial with the bundle's posId as unit id, attaches a listener that maps impression,
 * click, close, load and load-failure events to the base hooks, then starts a load. showInstl
 * shows an ad that has finished loading; otherwise it starts a new load and returns false, so a
 * later call can succeed.
 */
package com.jalnotra.adbid.instl.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnotra.adbid.AdAdapterManager;
import com.jalnotra.utils.AdViewUtils;

import unnamed.AdListener2;
import unnamed.AdRequest;
import unnamed.InterstitialAd;
import unnamed.MobileAds;

public class AdGoogleAdMobInstlAdapter extends AdAdapterManager {

    private InterstitialAd interstitialAd;

    @Override
    public void initAdapter(Context context) {
        AdViewUtils.logInfo("initAdapter AdGoogleAdMobInstlAdapter");
        MobileAds.initialize(context, "");
    }

    @Override
    public View getAdView() {
        return null;
    }


    @Override
    public void onAdFailed(String reason) {
        super.onAdFailed(reason);
    }

    /**
     * Overrides the no-argument ready hook with an empty body; readiness is signalled instead
     * through onAdReady(true) in the load listener.
     */
    @Override
    public void onAdReady() {

    }

    @Override
    public void handleAd(Context mContext, Bundle bundle) {
        try {
            String appId = bundle.getString("appId");
            String posId = bundle.getString("posId");

            interstitialAd = new InterstitialAd(mContext);

            interstitialAd.setAdUnitId(posId);

            interstitialAd.setAdListener(new AdListener2() {

                @Override
                public void onAdImpression() {
                    onAdDisplay(true);
                }

                @Override
                public void onAdClicked() {
                    onAdClick(null, null, 888F, 888F);
                }

                @Override
                public void onAdClosed() {
                    // Qualified with the outer class, since an unqualified call here would recurse
                    // into this listener method.
                    AdGoogleAdMobInstlAdapter.this.onAdClosed();
                }

                @Override
                public void onAdLoaded() {
                    onAdRecieved(true);
                    onAdReady(true);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    onAdFailed("failed on load ads");
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
            super.onAdFailed("com.baidu.mobads.InterstitialAd not found");
        }

        // Runs even when the try block failed; startLoadAds does nothing while interstitialAd is
        // null.
        startLoadAds();

    }

    private void startLoadAds() {
        // Skips the request while a load is in flight or an ad is already loaded, so repeated
        // showInstl calls do not stack loads.
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void resumeGame(final long delayMillis) {

    }

    @Override
    public boolean showInstl(Context mContext) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        } else {
            startLoadAds();
            return false;
        }
    }

}
