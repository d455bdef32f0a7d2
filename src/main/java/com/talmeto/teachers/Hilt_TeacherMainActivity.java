/*
 * Injects the teacher main activity with Hilt: a listener added in the constructor calls inject as
 * soon as a context exists, and generatedComponent reaches the component through a single lazily
 * created ActivityComponentManager.
 */
package com.talmeto.teachers;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.TeacherMainComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

abstract public class Hilt_TeacherMainActivity extends AppCompatActivity
		implements  GeneratedComponentManager<Object> {
public final Object componentLock = new Object();

public volatile ActivityComponentManager componentManager;

public boolean injected = false;

  /**
   * Registering in the constructor means the listener is in place before any context is delivered,
   * so injection cannot be missed.
   */
  public Hilt_TeacherMainActivity() {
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
    // The first, lockless check keeps later calls cheap; the second check inside componentLock
    // keeps two racing threads from each building a manager.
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
    // Once true, later calls return without touching the component.
    if (!injected) {
      injected = true;
      ((TeacherMainComponent) generatedComponent())
          .injectTeacherMainActivity(UnsafeCasts.<TeacherMainActivity>unsafeCast(this));
    }
  }
}
