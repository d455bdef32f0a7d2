/*
 * Injects the lesson activity through its own component once a context is available, on top of
 * whatever IcmBaseActivity sets up. The constructor registers a listener that calls inject, and
 * inject asks this activity, viewed as a GeneratedComponentManager, for the component and passes
 * itself to it.
 */
package com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmlesson;

import android.content.Context;

import com.talmeto.cursosacademy.activities.base.IcmBaseActivity;

import unnamed.IcmLessonComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

abstract public class Hilt_IcmLessonActivity extends IcmBaseActivity {
/**
 * Guards inject so that repeated calls do nothing after the first.
 */
public boolean injected = false;

  public Hilt_IcmLessonActivity() {
    super();
    _initHiltInternal2();
  }

  
  private void _initHiltInternal2() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      IcmLessonComponent injector = ((IcmLessonComponent) 
      ((GeneratedComponentManager) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      IcmLessonActivity iActivity = (IcmLessonActivity) UnsafeCasts.<Object>unsafeCast(this);
      injector.injectIcmLessonActivity(iActivity);
    }
  }
}
