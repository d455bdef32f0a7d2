/*
 * Hilt base for PlayerService: a ServiceComponentManager holding the service's Dagger component is
 * created once, on first use, and onCreate uses it to inject the subclass before the
 * LifecycleService startup runs.
 */
package com.fennenex.player.letras.Services;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.PlayerServiceComponent;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PlayerService extends LifecycleService implements GeneratedComponentManager<Object> {

  /** The lock for creating the component manager. */
  public final Object componentManagerLock = new Object();

  /** The lazily created ServiceComponentManager. */
  public volatile ServiceComponentManager cachedComponentManager;

  /** Whether this service has been injected. */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** Returns the generated ServiceComponentManager. */
  public final ServiceComponentManager getComponentManager() {
    // The re-check under the lock keeps two threads that both saw null from building separate
    // managers.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates a new {@link ServiceComponentManager} for this service.
   */
  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /** Inject this service. */
  public void inject() {
    if (!injected) {
      injected = true;
      PlayerServiceComponent playerServiceComponent = ((PlayerServiceComponent) generatedComponent());
      playerServiceComponent.injectPlayerService((PlayerService) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injects first, so anything LifecycleService.onCreate triggers, and the subclass after its
    // super call, finds the fields already set.
    inject();
    super.onCreate();
  }
}
