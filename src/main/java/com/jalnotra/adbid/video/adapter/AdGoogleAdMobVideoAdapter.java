/*
 * Loads and shows a rewarded video through the MobileAds API and forwards its lifecycle callbacks
 * to the AdAdapterManager hooks, acting as its own listener. initAdapter only stores the context,
 * which the reward and left-application toasts use. handleAd initializes MobileAds, takes the
 * rewarded instance for the context, registers this class and loads the placement from posId.
 * playVideo then shows the ad once it has loaded.
 */
package com.jalnotra.adbid.video.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalnotra.adbid.AdAdapterManager;
import com.jalnotra.utils.AdViewUtils;

import unnamed.AdRequest;
import unnamed.MobileAds;
import unnamed.RewardItem;
import unnamed.RewardedVideoAd;
import unnamed.RewardedVideoListener;

public class AdGoogleAdMobVideoAdapter extends AdAdapterManager implements RewardedVideoListener {

    private RewardedVideoAd rewardedVideoAd;
    private static final String AD_UNIT_ID = "";
    private static final String APP_ID ="";
    /**
     * Set by initAdapter. The toasts in onRewarded and onRewardedVideoAdLeftApplication need it
     * set first.
     */
    private Context mContext = null;

    @Override
    public void initAdapter(Context context) {
        this.mContext=context;
    }

    @Override
    public void handleAd(Context context,Bundle parseData) {

        String appId = parseData.getString("appId");
        String posId= parseData.getString("posId");
        MobileAds.initialize(context, APP_ID);
        // Each handleAd call fetches the instance again and registers this listener again before
        // loading.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd(posId);

    }

    @Override
    public boolean playVideo(Context context) {
        // rewardedVideoAd exists only after handleAd, so handleAd must precede playVideo. An ad
        // that is not yet loaded is skipped and false is returned.
        if(rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            return true;
        }
        return false;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Each SDK callback below logs and then calls its matching base hook. A successful load
        // reports true to onAdRecieved.
        AdViewUtils.logInfo("++++++ [AdGoogleMobVideo]++ onRewardedVideoAdLoaded   +++++++");
        onAdRecieved(true);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        AdViewUtils.logInfo("++++++ [AdGoogleMobVideo]++ onRewardedVideoAdOpened   +++++++");
        onAdDisplay();
    }

    @Override
    public void onRewardedVideoStarted() {
        AdViewUtils.logInfo("++++++ [AdGoogleMobVideo]++ onRewardedVideoStarted   +++++++");
        onVideoStartPlay();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        AdViewUtils.logInfo("++++++ [AdGoogleMobVideo]++ onRewardedVideoAdClosed   +++++++");
        onAdClosed();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Shows the reward type and amount in a toast. The reward is not forwarded to any base
        // hook.
        Toast.makeText(mContext,
                String.format(
                        " onRewarded! currency: %s amount: %d",
                        rewardItem.getType(), rewardItem.getAmount()),
                Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(mContext, "onRewardedVideoAdLeftApplication",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        AdViewUtils.logInfo("++++++ [AdGoogleMobVideo]++ onRewardedVideoAdFailedToLoad   +++++++");
        // The integer error code is passed on as text, so code 3 reaches onAdFailed as "3".
        onAdFailed(String.valueOf(errorCode));
    }

    @Override
    public void onRewardedVideoCompleted() {
        AdViewUtils.logInfo("++++++ [AdGoogleMobVideo]++ onRewardedVideoCompleted   +++++++");
        onVideoFinished();
    }

    private void loadRewardedVideoAd(String adUnitId) {
        // Skips the request while an ad is already loaded, so no new load is started while one is
        // ready to show.
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(adUnitId,
                    new AdRequest.Builder().build());
        }
    }
}
