/*
 * Sets up injection and view model creation for FilterMyGenresPageActivity. The constructor
 * registers a context-available listener that calls inject(). inject() asks generatedComponent()
 * for the activity component, which componentManager() creates on first use and reuses afterward.
 * The default view model factory is routed through the same activity.
 */
package com.fennenex.player.letras.mygenres.presenter.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import unnamed.FilterMyGenresPageActivity_GeneratedInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FilterMyGenresPageActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in componentManager() hands a fully built manager to
     * other threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Makes a second inject() call a no-op.
     */
    public boolean injected = false;

    public Hilt_FilterMyGenresPageActivity() {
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
        // The unlocked check avoids taking the lock once the manager exists, and the locked
        // recheck stops two threads from each creating one.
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
     * Not final, so a subclass can supply a different manager; it runs at most once, under the
     * lock.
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
            ((FilterMyGenresPageActivity_GeneratedInjector) generatedComponent()).injectFilterMyGenresPageActivity(
                    (FilterMyGenresPageActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
