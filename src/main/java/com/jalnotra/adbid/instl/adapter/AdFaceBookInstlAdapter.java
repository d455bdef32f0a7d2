/*
 * Adapts the Audience Network interstitial SDK to the AdAdapterManager callbacks. initAdapter
 * stores the context and starts the SDK. handleAd builds an interstitial for the bundle's
 * placement id, attaches a listener that forwards load, error, click, display and dismiss events
 * to the base-class hooks, and starts an asynchronous load. A successful load sets the isRecieved
 * flag, and showInstl consumes that flag to show the ad once.
 */
package com.jalnotra.adbid.instl.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jalnotra.adbid.AdAdapterManager;
import com.jalnotra.utils.AdViewUtils;

public class AdFaceBookInstlAdapter extends AdAdapterManager {

    private AdView adView;
    private InterstitialAd interstitialAd;

    private static final String TAG = AdFaceBookInstlAdapter.class.getSimpleName();
    private Context mContext = null;
    private AdSize adSize;
    private int adWidth;
    private int adHeight;

    /**
     * Set only by onAdLoaded and cleared by showInstl, so each load lets one showInstl call show
     * the ad and return true.
     */
    private boolean isRecieved = false;

    @Override
    public void initAdapter(Context context) {
        AdViewUtils.logInfo("initAdapter AdFaceBookBannerAdapter");
        this.mContext = context;
        // handleAd relies on this SDK start-up and on mContext having been stored just above.
        AudienceNetworkAds.initialize(context);
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public void handleAd(Context context, Bundle bundle) {
        try {
            String appId = bundle.getString("appId");
            String posId = bundle.getString("posId");
            // The bundle must hold an adSize array of at least two entries. A missing key or a
            // shorter array throws, the catch below reports a failure, and no load is started.
            int[] mAdSize = bundle.getIntArray("adSize");
            int width = mAdSize[0];
            int height = mAdSize[1];

            // Built with mContext from initAdapter rather than the context argument, so
            // initAdapter must run before handleAd; posId goes straight to the SDK as the
            // placement id.
            interstitialAd = new InterstitialAd(mContext, posId);

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "Interstitial ad clicked!");
                    onAdClick(null, null, 888f, 888f);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                    // The flag is set before the hooks fire, so a showInstl call made from within
                    // onAdRecieved or onAdReady already finds the ad available.
                    isRecieved = true;
                    onAdRecieved(true);
                    onAdReady(true);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                    // Load failures are reported with the SDK message prefixed, and isRecieved is
                    // left unchanged.
                    onAdFailed("onError: " + adError.getErrorMessage());
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(TAG, "Interstitial ad dismissed.");
                    onAdClosed();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(TAG, "Interstitial ad displayed.");
                    onAdDisplay(true);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "Interstitial ad impression logged!");
                }
            });

            // loadAd returns at once; the outcome arrives later through the listener above.
            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            onAdFailed("handleAd: " + e.getMessage());
        }
    }

    private void showAdWithDelay() {
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();

        // Define the code block to be executed
        Runnable runnableCode = new Runnable() {
            @Override
            public void run() {
                // Check if interstitialAd has been loaded successfully
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    return;
                }
                // Do not show the ad if it is already expired or invalidated
                if (interstitialAd.isAdInvalidated()) {
                    return;
                }
                // Show ad
                interstitialAd.show();
            }
        };

        // Set the Runnable to start in 15 minutes, 15 minute = 15 * 60 * 1000 ms
        handler.postDelayed(runnableCode, 15 * 60 * 1000);
    }

    @Override
    public boolean showInstl(Context mContext) {
        try {
            if (isRecieved) {
                // Cleared before showing, so repeated calls return false until the next
                // onAdLoaded, even if show throws.
                isRecieved = false;
                if (interstitialAd != null)
                    interstitialAd.show();
                return true;
            }
        } catch (Exception e) {
            // Any exception from show is swallowed and reported only as a false result.
            e.printStackTrace();
        }
        return false;
    }

}
