/*
 * A dismissible warning banner whose dismissal is remembered in the default shared preferences.
 * Inflation wires the dismiss button to dismiss(). dismiss() writes SHOULD_SHOW_WARNING as false,
 * plays an exit animation that ends by setting the view GONE, and notifies the outside listener.
 * shouldShowWarning reads the same flag with a default of true, so callers can decide whether to
 * show the view at all.
 */
package com.fennenex.player.letras.CustomViews;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

public class OtherPlayersWarning extends FrameLayout {

	private OnDismissListener dismissListener;
	private View warningView;


	public OtherPlayersWarning(Context context) {
		super(context);
		setupView();
	}

	public OtherPlayersWarning(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView();
	}

	public OtherPlayersWarning(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupView();
	}

	public void setOnDismissListener(OnDismissListener l) {
		dismissListener = l;
	}

	private void setupView() {
		if(!this.isInEditMode()) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(2130968713, this, true);
			warningView = findViewById(2131820925);

			View dismiss = warningView.findViewById(2131820903);
			dismiss.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	/**
	 * Loads an animation resource, applies the duration and listener, and starts it on v. Returns
	 * null without doing anything when v is null.
	 */
	public Animation animateView(Context context, int duration, View v,
			int resourceId, Animation.AnimationListener listener) {
		if (v == null)
			return null;

		Animation animation = AnimationUtils.loadAnimation(context, resourceId);
		animation.setDuration(duration);
		animation.setAnimationListener(listener);
		v.startAnimation(animation);

		return animation;
	}

	private void dismiss() {
		// Store that we shouldn't show the message again
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getContext());
		// commit writes synchronously, so the flag is saved before the view starts animating.
		preferences.edit()
				.putBoolean("SHOULD_SHOW_WARNING",
						false).commit();

		// Animate for dismiss
		animateView(getContext(), 300, this,
				2131034149,
				new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						setVisibility(View.GONE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

		// The listener is called right away, not when the animation ends, so the view is still
		// visible when it runs.
		if (dismissListener != null)
			dismissListener.onDismiss();
	}

	public boolean shouldShowWarning() {
		// Check if we should show the message
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getContext());
		// Defaults to true, so the warning shows until the first dismissal.
		return preferences.getBoolean(
				"SHOULD_SHOW_WARNING", true);
	}

	public interface OnDismissListener {
		public void onDismiss();
	}
}
