/*
 * Hilt base for LoginCCIDActivity: it creates one ActivityComponentManager that holds the
 * activity's Dagger component, and uses that component to inject the subclass. The constructor
 * registers a context-available listener, so injection runs during creation, before the subclass
 * uses its fields. generatedComponent and inject both go through componentManager, which creates
 * the manager lazily under a lock. The default ViewModel factory is wrapped so Hilt ViewModels can
 * be built through it.
 */
package com.fennenex.loginccid.Activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import unnamed.LoginCCIDActivityComponent;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginCCIDActivity extends AppCompatActivity implements
    GeneratedComponentManager<Object> {
  /** The lock for creating the component manager. */
  public final Object componentManagerLock = new Object();

  /** The lazily created ActivityComponentManager. */
  public volatile ActivityComponentManager cachedComponentManager;

  /** Whether this activity has been injected. */
  public boolean injected = false;

  public Hilt_LoginCCIDActivity() {
    super();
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

  /**
   * Create a new ActivityComponentManager for this activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Get the cached ActivityComponentManager, or create a new one if necessary.
   */
  public final ActivityComponentManager componentManager() {
    // The first check without the lock keeps later calls cheap; the second check inside the lock
    // stops two threads that both saw null from each creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /** Returns the generated ActivityComponent. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform factory rather than replacing it, so ViewModels without Hilt bindings
    // still fall back to it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Inject this Activity. */
  public void inject() {
    // The flag makes repeated calls no-ops, so the subclass's fields are set at most once even if
    // the context listener fires again.
    if (!injected) {
      injected = true;
      LoginCCIDActivityComponent loginCCIDActivityComponent =
          ((LoginCCIDActivityComponent) generatedComponent());
      loginCCIDActivityComponent.injectLoginCCIDActivity((LoginCCIDActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
