/*
 * Injects a LetrasPhotosSlideshowActivity through Hilt once its context is available. The
 * constructor registers a context listener that calls inject(), and inject() fetches the component
 * from this activity and calls injectLetrasPhotosSlideshowActivity on it.
 */
package com.fennenex.player.letras.activities;

import android.content.Context;

import unnamed.LetrasPhotosSlideshowActivityComponent;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LetrasPhotosSlideshowActivity extends LetrasBaseActivity {
    public boolean injected;

    public Hilt_LetrasPhotosSlideshowActivity() {
        this.injected = false;
        _initHiltInternal();
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_LetrasPhotosSlideshowActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (!this.injected) {
            // Setting the flag first makes any later inject() call a no-op, so the activity is
            // injected at most once.
            this.injected = true;
            ((LetrasPhotosSlideshowActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLetrasPhotosSlideshowActivity((LetrasPhotosSlideshowActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
