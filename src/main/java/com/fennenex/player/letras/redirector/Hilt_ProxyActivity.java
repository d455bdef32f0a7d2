/*
 * Connects ProxyActivity to dependency injection. A context-available listener registered in the
 * constructor calls inject(). inject() looks up the component by casting the activity to
 * GeneratedComponentManager and injects ProxyActivity's fields a single time.
 */
package com.fennenex.player.letras.redirector;

import android.content.Context;

import com.fennenex.player.letras.activities.LetrasBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import unnamed.ProxyActivity_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProxyActivity extends LetrasBaseActivity {
    /**
     * Set on the first inject() so later calls skip injection.
     */
    public boolean injected = false;

    public Hilt_ProxyActivity() {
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
            // Set before the lookup, so if the lookup or a cast throws, later calls do not retry.
            injected = true;
            ((ProxyActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectProxyActivity(
                    (ProxyActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
