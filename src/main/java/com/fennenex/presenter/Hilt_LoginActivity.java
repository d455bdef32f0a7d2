/*
 * Activity base that injects its fields through Hilt once a context is available. The constructor
 * registers a listener that calls inject(), which gets the component from the lazily built
 * ActivityComponentManager and passes this activity to injectLoginActivity.
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt, keeping the framework
 * factory as the fallback.
 */
package com.fennenex.presenter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.LoginActivity_GeneratedInjector;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginActivity extends AppCompatActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Built lazily by componentManager(); volatile so the double-checked locking there never hands
   * another thread a partly built manager.
   */
  public volatile ActivityComponentManager componentManagerField;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_LoginActivity() {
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

  public final ActivityComponentManager componentManager() {
    if (componentManagerField == null) {
      synchronized (lock) {
        // Second null check inside the lock, so two threads racing past the first check still
        // create just one manager.
        if (componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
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
    return DefaultViewModelFactories.getActivityFactory(
    this, 
    super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag keeps injection to a single run even if the context callback fires again.
    if (!injected) {
      injected = true;
      ((LoginActivity_GeneratedInjector) generatedComponent()).injectLoginActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
