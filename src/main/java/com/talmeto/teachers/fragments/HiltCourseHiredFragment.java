/*
 * Injects the course-hired fragment with Hilt and gives it a wrapped context. Both onAttach
 * overloads build the wrapper around the host context and call inject, which fetches the component
 * through this fragment cast to GeneratedComponentManager. getContext and onGetLayoutInflater hand
 * out wrapped contexts so code and inflated views see the wrapper.
 */
package com.talmeto.teachers.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import unnamed.CourseHiredComponent;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.TeachersNavigableBaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

abstract public class HiltCourseHiredFragment extends TeachersNavigableBaseFragment {
 public ContextWrapper contextWrapper;

 public boolean injected = false;
 public boolean disableContextWrapper;

 /** Lazily wraps the base context of this fragment. */
 private void initContextWrapper() {
 // The wrapper and the flag are computed only on the first call; later calls keep them even if the
 // base context changes.
 if (contextWrapper == null) {
	 contextWrapper = 
			 dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
	 disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
 }
 }

 // Returns null while detached unless the context fix is disabled.
 @Override
 public Context getContext() {
 if (super.getContext() == null && !disableContextWrapper) {
	return null;
 } else {
	 initContextWrapper();
	 return contextWrapper;
 }
 }

 @Override
 public void onAttach(Activity activity) {
 super.onAttach(activity);
 ContextWrapper wrapper = contextWrapper;
 // Rejects a reattach to a different activity: an existing wrapper must resolve to the same
 // activity that is passed in now.
 Preconditions.checkState(wrapper == null || 
		 dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
	 "onAttach called multiple times with different Context! "
			 + "Hilt Fragments should not be retained.");
	 initContextWrapper();
	 inject();
 }

 @Override
 public void onAttach(Context context) {
 // This overload and the Activity one may both run for a single attach; the null check in
 // initContextWrapper and the injected flag turn the second pass into a no-op.
 super.onAttach(context);
	 initContextWrapper();
	 inject();
 }

 @Override
 public void inject() {
 if (!injected) {
	 injected = true;
	 CourseHiredComponent injector = ((CourseHiredComponent) 
	    ((GeneratedComponentManager) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
	 CourseHiredFragment iicFragment = UnsafeCasts.<CourseHiredFragment>unsafeCast(this);
	injector.injectCourseHiredFragment(iicFragment);
 }
 }

 @Override
 public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
 LayoutInflater cloneInflater = super.onGetLayoutInflater(savedInstanceState);
 return cloneInflater.cloneInContext(
		 dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(cloneInflater, this));
 }
}
