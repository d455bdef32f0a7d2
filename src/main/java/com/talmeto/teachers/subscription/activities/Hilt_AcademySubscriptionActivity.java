/*
 * Performs Dagger Hilt member injection for AcademySubscriptionActivity and supplies its Hilt
 * component. Each constructor registers a listener that calls inject once the activity's context
 * is available. inject takes the component from an ActivityComponentManager that is built lazily
 * on first use. The default ViewModel factory is routed through Hilt's activity factory.
 */
package com.talmeto.teachers.subscription.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.AcademySubscriptionComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AcademySubscriptionActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Built on first use by componentManager(). It is volatile so that the unlocked first check sees
   * a fully published instance.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards inject so that a repeated context-available callback does not inject the activity a
   * second time.
   */
  public boolean injected = false;

  public Hilt_AcademySubscriptionActivity() {
    _initHiltInternal();
  }

  public Hilt_AcademySubscriptionActivity(int contentLayoutId) {
    super(contentLayoutId);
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
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock, so two threads that both pass the first check still create
        // only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager that is used to create the Hilt component.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt as the delegate instead of replacing it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call made during injection returns without injecting
      // again.
      injected = true;
      ((AcademySubscriptionComponent) generatedComponent()).inject(UnsafeCasts.<AcademySubscriptionActivity>unsafeCast(this));
    }
  }
}
