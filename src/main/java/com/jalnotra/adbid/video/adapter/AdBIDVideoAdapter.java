/*
 * Routes a bid video ad into its own activity and triggers playback through the newPlayer object
 * that AdAdapterManager provides. handleAd launches AdViewVideoActivity with the ad data, and
 * playVideo later signals the player.
 */
package com.jalnotra.adbid.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotra.adbid.AdAdapterManager;
import com.jalnotra.utils.AdViewUtils;
import com.jalnotra.video.AdViewVideoActivity;

public class AdBIDVideoAdapter extends AdAdapterManager {
    @Override
    public void initAdapter(Context context) {

    }

    @Override
    public void handleAd(Context context, Bundle adInfo) {
        Intent newActivity = new Intent(context,AdViewVideoActivity.class);
        // Starting an activity from a non-Activity context, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK or Android rejects the launch.
        if(!(context instanceof Activity)){
            newActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        newActivity.putExtras(adInfo);
        context.startActivity(newActivity);
    }

    @Override
    public boolean playVideo(Context context) {
        try {
            if (newPlayer != null) {
                newPlayer.sendPlayReady(context);
            } else {
                AdViewUtils.logInfo("video occurred error");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true in every case, even when newPlayer is null or sendPlayReady throws.
        return true;
    }

    @Override
    public View getAdView() {
        return null;
    }
}
