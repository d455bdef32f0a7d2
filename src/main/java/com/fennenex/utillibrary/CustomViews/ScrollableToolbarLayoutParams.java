package com.fennenex.utillibrary.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import unnamed.ScrollableToolbarStyleable;

/**
 * Layout params of a ScrollableToolbar child: how it moves when the dependent list scrolls
 * (childType, 0 fixed .. 6), where it pins (pinnedPosition), the child it follows (anchorId, then
 * dependencyView once resolved), the translation it was last given and the animator that follows
 * its progress.
 */
public class ScrollableToolbarLayoutParams extends RelativeLayout.LayoutParams {
    public int childType = 0;
    public float pinnedPosition = 0f;
    public int anchorId = -1;
    public View dependencyView;
    public float translation = 0f;
    public ScrollableToolbar.ScrollableToolbarAnimator animator;
    /** Shapes the progress handed to the animator. */
    public Interpolator interpolator = new LinearInterpolator();
    /** The distance over which the child's progress runs; -1 computes it from the layout. */
    public float cachedDistance = -1f;

    public ScrollableToolbarLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ScrollableToolbarStyleable.ScrollableToolbar_Layout);
        try {
            childType = a.getInt(ScrollableToolbarStyleable.ScrollableToolbar_Layout_layout_childType, childType);
            pinnedPosition = a.getDimension(ScrollableToolbarStyleable.ScrollableToolbar_Layout_layout_pinnedPosition, pinnedPosition);
            anchorId = a.getResourceId(ScrollableToolbarStyleable.ScrollableToolbar_Layout_layout_dependency, anchorId);
        } finally {
            a.recycle();
        }
    }

    public ScrollableToolbarLayoutParams(int width, int height) {
        super(width, height);
    }

    public ScrollableToolbarLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof ScrollableToolbarLayoutParams) {
            ScrollableToolbarLayoutParams params = (ScrollableToolbarLayoutParams) source;
            childType = params.childType;
            pinnedPosition = params.pinnedPosition;
            anchorId = params.anchorId;
        }
    }
}
