/*
 * Performs Dagger Hilt member injection for MyTeachersFragment and routes its context and layout
 * inflation through Hilt wrappers. On either onAttach overload the ContextWrapper is created once
 * from the host context, then inject runs once. Because the wrapper is kept, onAttach(Activity)
 * fails its state check if the fragment is attached again to another activity.
 */
package com.talmeto.teachers.teachers.myteachers.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.MyTeachersComponent;
import dagger.hilt.internal.Preconditions;
import unnamed.TeachersNavigableBaseFragment;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyTeachersFragment extends TeachersNavigableBaseFragment {
  public ContextWrapper contextWrapper;

  /**
   * Records whether the get-context fix flag is disabled; when true, getContext still returns the
   * stale wrapper once the fragment has lost its host context.
   */
  public boolean hasValidContext;

  public boolean injected = false;

  private void initializeContext() {
    // Built only once, so a reattach reuses the wrapper bound to the first context.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasValidContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((MyTeachersComponent) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).inject(UnsafeCasts.<MyTeachersFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null is returned before any attach, or after detach while the fix is enabled.
    if (super.getContext() == null && !hasValidContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment see a wrapped context instead of the raw inflater context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
