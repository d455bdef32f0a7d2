/*
 * Sets up dependency injection for the dictionary's main activity. Either constructor registers a
 * context-available listener that calls inject, and inject fetches the component through
 * componentManager, which is created once and shared by later calls. The default ViewModel factory
 * is also routed through Hilt so ViewModels can receive injected dependencies.
 */
package com.talmeto.dictionary;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.DictionaryMainComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

abstract public class Hilt_DictionaryMainActivity extends AppCompatActivity
		implements  GeneratedComponentManager<Object>{
public final Object componentLock = new Object();

/**
 * Volatile so that a manager written under the lock is seen by threads that read it without
 * locking.
 */
public volatile ActivityComponentManager componentManager;

public boolean injected = false;

  public Hilt_DictionaryMainActivity() {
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

  public final ActivityComponentManager componentManager() {
    // Double-checked: the unlocked check skips the lock once the manager exists, and the second
    // check inside the lock stops two threads from both creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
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
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((DictionaryMainComponent) generatedComponent())
          .injectDictionaryMainActivity(UnsafeCasts.<DictionaryMainActivity>unsafeCast(this));
    }
  }

  public Hilt_DictionaryMainActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
