/*
 * Gives the base activity its Hilt component and injects it once the context is available.
 * getComponentManager builds one ActivityComponentManager on first use and reuses it,
 * generatedComponent returns that manager's component, and inject() calls injectLetrasBaseActivity
 * on it. The default ViewModel factory comes from DefaultViewModelFactories, wrapping the one
 * AppCompatActivity would give.
 */
package com.fennenex.player.letras.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.LetrasBaseActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LetrasBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a manager fully built
     * by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Becomes true on the first inject() so that later calls do nothing.
     */
    private boolean injected;

    public Hilt_LetrasBaseActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_LetrasBaseActivity.this.inject();
            }
        });
    }

    public ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * getComponentManager calls this inside its lock and keeps the result for reuse.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LetrasBaseActivityComponent) generatedComponent()).injectLetrasBaseActivity((LetrasBaseActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads that both saw null from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Passes a layout resource id to AppCompatActivity and otherwise sets up the same state and
     * listener as the no-argument constructor.
     */
    public Hilt_LetrasBaseActivity(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }
}
