/*
 * Injects an AlbumsActivity through Hilt once its context is available. The constructor registers
 * a context listener that calls inject(), and inject() asks the activity's component to run
 * injectAlbumsActivity on this instance.
 */
package com.fennenex.player.letras.activities;

import android.content.Context;

import unnamed.AlbumsActivityComponent;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AlbumsActivity extends LetrasBaseActivity {
    public boolean injected;

    public Hilt_AlbumsActivity() {
        this.injected = false;
        _initHiltInternal();
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_AlbumsActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so any later inject() call, from this listener or
            // any other caller, does nothing.
            this.injected = true;
            ((AlbumsActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAlbumsActivity((AlbumsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
