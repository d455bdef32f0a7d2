/*
 * Injects the artist action sheet activity at most once. The constructor adds a context-available
 * listener that calls inject(), which asks the activity, cast to a component manager, for its
 * ArtistComponent.
 */
package com.fennenex.player.letras.activities.bottomactionsheets;

import android.content.Context;

import unnamed.ArtistComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ArtistBottomActionSheetActivity extends BottomActionSheetActivity {
public boolean injected = false;

public Hilt_ArtistBottomActionSheetActivity() {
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

@Override
  public void inject() {
    // After the first injection this guard makes every call return, so fields are never injected a
    // second time.
    if (injected) {
return;
    }
injected = true;
    ((ArtistComponent) ((GeneratedComponentManager) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectActivity((ArtistBottomActionSheetActivity) UnsafeCasts.<Object>unsafeCast(this));
}
}
