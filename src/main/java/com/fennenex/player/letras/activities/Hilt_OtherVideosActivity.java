/*
 * Injects an OtherVideosActivity through Hilt once its context is available. The constructor
 * registers a context listener that calls inject(), and inject() fetches this activity's component
 * and calls injectOtherVideosActivity on it.
 */
package com.fennenex.player.letras.activities;

import android.content.Context;

import unnamed.OtherVideosActivityComponent;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OtherVideosActivity extends BottomSheetActivity {
    public boolean injected;

    public Hilt_OtherVideosActivity() {
        this.injected = false;
        _initHiltInternal();
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_OtherVideosActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (!this.injected) {
            // Set before injecting so that a repeated inject() call does nothing.
            this.injected = true;
            ((OtherVideosActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOtherVideosActivity((OtherVideosActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
