/*
 * Injects RedirectorOnboardingActivity's dependencies when the activity gets its context. The
 * constructor adds a listener for that moment, and the listener calls inject(). inject() reaches
 * the component through the activity's own GeneratedComponentManager cast.
 */
package com.fennenex.player.letras.redirector;

import android.content.Context;

import com.fennenex.player.letras.activities.LetrasBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import unnamed.RedirectorOnboardingActivity_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RedirectorOnboardingActivity extends LetrasBaseActivity {
    /**
     * Prevents repeated injection when inject() is called again, for example by a subclass.
     */
    public boolean injected = false;

    public Hilt_RedirectorOnboardingActivity() {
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
            ((RedirectorOnboardingActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRedirectorOnboardingActivity(
                    (RedirectorOnboardingActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
