/*
 * A ScrollView that does not scroll to a child that gains focus, and that reports scroll and
 * layout changes to one optional listener each.
 */
package com.fennenex.player.letras.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class NonFocusingScrollView extends ScrollView {

	public NonFocusingScrollView(Context context) {
		super(context);
	}

	public NonFocusingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NonFocusingScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Skipping the superclass call means that focusing a child does not scroll the view to it.
	 */
	@Override
	public void requestChildFocus(View child, View focused) {
		// no op, do not request focus for the container
	}

	private OnScrollListener scrollListener;

	/**
	 * The listener receives the new and old offsets before the superclass handles the change.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (scrollListener != null)
			scrollListener.onScrollChanged(l, t, oldl, oldt);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	private OnLayoutListener layoutListener;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Called after the children are laid out, so the listener sees their final positions.
		super.onLayout(changed, l, t, r, b);
		if (layoutListener != null)
			layoutListener.onLayout();
	}

	public void setOnLayoutListener(OnLayoutListener l) {
		this.layoutListener = l;
	}

	/**
	 * Only one scroll listener is held; a new call replaces it, and null removes it.
	 */
	public void setOnScrollScrolledListener(OnScrollListener l) {
		this.scrollListener = l;
	}

	public interface OnLayoutListener {
		public void onLayout();
	}

	public interface OnScrollListener {
		public void onScrollChanged(int l, int t, int oldl, int oldt);
	}
}
