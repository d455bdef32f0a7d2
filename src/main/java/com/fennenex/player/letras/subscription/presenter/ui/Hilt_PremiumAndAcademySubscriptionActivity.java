/*
 * Injects PremiumAndAcademySubscriptionActivity when the activity's context becomes available. The
 * constructor registers a listener that calls inject(). inject() casts the activity to
 * GeneratedComponentManager to reach its component and then injects the fields. A flag limits this
 * to one injection per instance.
 */
package com.fennenex.player.letras.subscription.presenter.ui;

import android.content.Context;

import com.fennenex.player.letras.activities.LetrasBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import unnamed.PremiumAndAcademySubscriptionActivity_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PremiumAndAcademySubscriptionActivity extends LetrasBaseActivity {
    /**
     * Guards against a second injection of the same instance.
     */
    public boolean injected = false;

    public Hilt_PremiumAndAcademySubscriptionActivity() {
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
            // Set before the component call, so a failure there is not retried.
            injected = true;
            ((PremiumAndAcademySubscriptionActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPremiumAndAcademySubscriptionActivity(
                    (PremiumAndAcademySubscriptionActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
