package com.fennenex.player.letras.redirector;

import android.content.Context;

import com.fennenex.player.letras.activities.LetrasBaseActivity;

import unnamed.GeneratedComponentManager;
import unnamed.OnContextAvailableListener;
import unnamed.ProxyActivity_GeneratedInjector;
import unnamed.UnsafeCasts;

public abstract class Hilt_ProxyActivity extends LetrasBaseActivity {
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
        // Guards against a second injection if inject() is called again after the context
        // callback.
        if (!injected) {
            injected = true;
            ((ProxyActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.cast(this)).generatedComponent()).injectProxyActivity(
                    (ProxyActivity) UnsafeCasts.cast(this));
        }
    }
}
