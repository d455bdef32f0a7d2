/*
 * Hilt base for TeachersListFragment: on attach it wraps the host context in a component context
 * and injects the subclass once, then serves that wrapper from getContext and through its layout
 * inflater, so code using the fragment's context reaches Hilt.
 */
package com.talmeto.teachers.teachers.teacherslist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import unnamed.TeachersListFragmentComponent;
import unnamed.TeachersNavigableBaseFragment;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltTeachersListFragment extends TeachersNavigableBaseFragment {
  /**
   * Created once on the first attach and kept; onAttach(Activity) checks that it still belongs to
   * the same activity.
   */
  public ContextWrapper componentContext;

  /**
   * Read from FragmentGetContextFix when the wrapper is made; when true, getContext keeps
   * returning the wrapper after the base context is gone.
   */
  public boolean disableGetContext;

  /** Whether this fragment has been injected. */
  public boolean injected = false;

  /** Check and initialize the component context for this Hilt Fragment. */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Inject this Fragment. */
  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      TeachersListFragmentComponent teachersListFragmentComponent =
          ((TeachersListFragmentComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
      teachersListFragmentComponent.injectTeachersListFragment((TeachersListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the base context is null and the flag is false, so this returns null
    // rather than building a wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment reattached to a new activity would keep a wrapper for the old one, so
    // this fails fast instead.
    Preconditions.checkState(
        componentContext == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // If both onAttach overloads run, the injected flag makes the second inject call a no-op.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper tied to this fragment, not only to the activity.
    return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
  }
}
