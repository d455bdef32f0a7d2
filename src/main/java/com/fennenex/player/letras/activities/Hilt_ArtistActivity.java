/*
 * Hilt base for ArtistActivity: its constructor registers a context-available listener that
 * injects the subclass once, taking the Dagger component from generatedComponent on itself.
 */
package com.fennenex.player.letras.activities;

import android.content.Context;

import unnamed.ArtistActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

/** A base Hilt activity that will inject this Activity. */
public abstract class Hilt_ArtistActivity extends LetrasBaseActivity {
  /** Whether this activity has been injected. */
  public boolean injected = false;

  /** Default constructor for Activity. */
  public Hilt_ArtistActivity() {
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

  /** Inject this Activity. */
  @Override
  public void inject() {
    // The flag limits injection to one pass. The component is read by casting this to
    // GeneratedComponentManager, so the class hierarchy must implement it or the cast fails at
    // runtime.
    if (!injected) {
      injected = true;
      ArtistActivityComponent artistActivityComponent = ((ArtistActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
      artistActivityComponent.injectArtistActivity((ArtistActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
