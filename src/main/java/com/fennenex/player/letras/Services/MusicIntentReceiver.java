/*
 * Media-button receiver registered by MediaCenter. It consumes every resolved button action so
 * that lower-priority receivers of the ordered broadcast do not get it, but lets the
 * headset-unplugged action through.
 */
package com.fennenex.player.letras.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.MediaButtonParser;

public class MusicIntentReceiver extends BroadcastReceiver {

    private MediaButtonParser actionResolver;

    public MusicIntentReceiver() {
        actionResolver = new MediaButtonParser();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MediaButtonParser.Action action = actionResolver.resolve(intent);
        // Unresolved intents return without aborting, so other receivers still see them.
        if(action == null) {
            return;
        }
        else if(action != MediaButtonParser.Action.ACTION_HEADSET_UNPLUGGED) {
            abortBroadcast();
        }
    }
}
