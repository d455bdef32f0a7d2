/*
 * Injects dependencies into LyricsActivity: the constructor registers a context-available
 * listener, so inject runs once the activity has a context.
 */
package com.fennenex.player.letras.lyricsactivity.presenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fennenex.player.letras.activities.LetrasBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.LyricsActivityInjector;

public abstract class Hilt_LyricsActivity extends LetrasBaseActivity {
    public boolean injected = false;

    public Hilt_LyricsActivity() {
        super();
        _initHiltInternal();
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag means only the first call does the component lookup, and later calls from the
        // listener or elsewhere do nothing. The casts require this object to be a LyricsActivity
        // whose component manager yields a LyricsActivityInjector.
        if (!injected) {
            injected = true;
            ((LyricsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectLyricsActivity((LyricsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
