/*
 * Injects the add-songs bottom sheet activity's dependencies at most once. The constructor
 * registers a listener that calls inject() when a Context becomes available. inject() then casts
 * the activity to a GeneratedComponentManager and passes it to the AddSongsComponent for
 * injection.
 */
package com.fennenex.player.letras.activities.bottomactionsheets;

import android.content.Context;

import com.fennenex.player.letras.activities.BottomSheetActivity;

import unnamed.AddSongsComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddSongsToAPlaylistBottomSheetActivity extends BottomSheetActivity {
public boolean injected = false;

public Hilt_AddSongsToAPlaylistBottomSheetActivity() {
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
    if (injected) {
return;
    }
// The flag is set before injecting, so a repeat or re-entrant call returns early instead of
// injecting twice.
injected = true;
    ((AddSongsComponent) ((GeneratedComponentManager) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectActivity((AddSongsToAPlaylistBottomSheetActivity) UnsafeCasts.<Object>unsafeCast(this));
}
}
