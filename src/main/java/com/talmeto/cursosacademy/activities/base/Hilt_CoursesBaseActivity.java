package com.talmeto.cursosacademy.activities.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.CoursesBaseComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Activities extend this so they are injected through the component that this activity's own
 * manager holds.
 */
public abstract class Hilt_CoursesBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {



    // Lock guarding the lazy creation of the component manager.
    public final Object componentLock = new Object();

    // Cached component manager for this activity.
    public volatile ActivityComponentManager componentManager;

    // Have we injected the Hilt components.
    public boolean injected = false;

    public Hilt_CoursesBaseActivity() {
        // Registering here covers every subclass instance, but injection waits for the context, so
        // injected fields are still unset inside constructors.
        _initHiltInternal();
    }

    /**
     * Injects this activity as soon as a context is available.
     */
    public final void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Get the holder of the generated component. It is created once and the same instance
     * is returned every time.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock stops two racing threads from creating two
                // managers. The volatile field hands the built manager to other threads.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be built from the component. Other view
        // models fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // This is set before injecting, so any later context callback skips injection. The
            // cast assumes this instance is a CoursesBaseActivity.
            injected = true;
            ((CoursesBaseComponent) generatedComponent())
                    .inject(UnsafeCasts.<CoursesBaseActivity>unsafeCast(this));
        }
    }
}
