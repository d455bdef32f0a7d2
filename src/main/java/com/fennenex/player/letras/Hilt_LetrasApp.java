/*
 * Hilt base for the LetrasApp application: it holds an ApplicationComponentManager whose supplier
 * builds the app-wide Dagger component, bound to this Application as its context, and it injects
 * the subclass from onCreate.
 */
package com.fennenex.player.letras;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.LetrasAppComponent;

public abstract class Hilt_LetrasApp extends Application implements GeneratedComponentManager<Object> {
  /** Whether the Application has been injected. */
  public boolean injected = false;

  /** The Hilt ApplicationComponentManager. */
  public final ApplicationComponentManager applicationComponentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_LetrasApp.this))
          .build();
    }
  });

  public final ApplicationComponentManager getApplicationComponentManager() {
    return applicationComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getApplicationComponentManager().generatedComponent();
  }

  /** Inject this Application. */
  public void inject() {
    // Guarded by the flag so a second call never re-injects.
    if (!injected) {
      injected = true;
      LetrasAppComponent letrasAppComponent = ((LetrasAppComponent) generatedComponent());
      letrasAppComponent.injectLetrasApp((LetrasApp) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injects before the platform onCreate, so the fields are set by the time subclass code after
    // its super call runs.
    inject();
    super.onCreate();
  }
}
