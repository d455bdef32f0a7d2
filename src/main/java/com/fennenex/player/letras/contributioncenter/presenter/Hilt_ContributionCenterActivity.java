/*
 * Injects the activity's dependencies once. The constructor registers a listener that calls inject
 * when a context becomes available. inject reaches the injector by casting this to
 * GeneratedComponentManager and its component to ContributionCenterActivityInjector.
 */
package com.fennenex.player.letras.contributioncenter.presenter;

import android.content.Context;

import com.fennenex.player.letras.activities.LetrasBaseActivity;

import unnamed.ContributionCenterActivityInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ContributionCenterActivity extends LetrasBaseActivity {
    public boolean injected = false;

    public Hilt_ContributionCenterActivity() {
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
        // The injected flag turns any repeat call, such as another context-available callback,
        // into a no-op.
        if (injected) {
            return;
        }
        injected = true;
        ((ContributionCenterActivityInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent())
                .injectContributionCenterActivity((ContributionCenterActivity)UnsafeCasts.unsafeCast(this));
    }
}
