/*
 * Injects the album action sheet activity at most once. A context-available listener registered in
 * the constructor triggers inject(), which fetches the AlbumComponent from the activity cast to
 * GeneratedComponentManager.
 */
package com.fennenex.player.letras.activities.bottomactionsheets;

import android.content.Context;

import unnamed.AlbumComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AlbumBottomActionSheetActivity extends BottomActionSheetActivity {
public boolean injected = false;

public Hilt_AlbumBottomActionSheetActivity() {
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
// Raising the flag first makes every later inject() call, including the listener firing again, a
// no-op.
injected = true;
    ((AlbumComponent) ((GeneratedComponentManager) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectActivity((AlbumBottomActionSheetActivity) UnsafeCasts.<Object>unsafeCast(this));
}
}
