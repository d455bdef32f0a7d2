/*
 * Gives SplashActivity dependency injection and view model creation through its own activity
 * component. The constructor registers a listener, and on context availability it calls inject(),
 * which injects fields once. generatedComponent() and getDefaultViewModelProviderFactory() share
 * the single manager returned by componentManager(), which is created lazily behind a lock.
 */
package com.fennenex.player.letras.splashactivity.presenter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import unnamed.SplashActivity_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SplashActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Read without the lock on the fast path, so it must be volatile for the double-checked
     * creation to publish safely.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Dedicated lock object guarding the one-time creation of componentManager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * True after the first inject(), which turns later calls into no-ops.
     */
    public boolean injected = false;

    public Hilt_SplashActivity() {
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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory for the manager; componentManager() calls it once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity(
                    (SplashActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
