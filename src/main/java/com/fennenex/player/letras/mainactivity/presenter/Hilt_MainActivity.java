/*
 * Wires dependency injection into MainActivity's creation. The constructor registers a
 * context-available listener, and when the activity receives its context that listener calls
 * inject(). inject() gets the component through the activity itself, cast to
 * GeneratedComponentManager, and injects MainActivity's fields.
 */
package com.fennenex.player.letras.mainactivity.presenter;

import android.content.Context;

import com.fennenex.player.letras.activities.LetrasBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.MainActivity_GeneratedInjector;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends LetrasBaseActivity {
    /**
     * Guards inject() so fields are injected at most once per instance.
     */
    public boolean injected = false;

    public Hilt_MainActivity() {
        super();
        _initHiltInternal();
    }

    public final void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((MainActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity(
                    (MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
