/*
 * Linear layout manager whose smooth scrolls use one reusable scroller with a configurable speed,
 * given as time per inch of scrolling.
 */
package com.fennenex.utillibrary.Adapters;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLayoutManager extends LinearLayoutManager {

    public float scrollSpeed;
    public LinearSmoothScroller smoothScroller;

    public SmoothLayoutManager(Context context, int orientation, boolean reverseLayout,
            float scrollSpeed) {
        super(context, orientation, reverseLayout);
        this.scrollSpeed = scrollSpeed;
        initScroller(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The same scroller instance is retargeted and restarted on each call.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void initScroller(Context context) {
        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to LinearLayoutManager so the direction honours orientation and
                // reverseLayout.
                return SmoothLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            // Time per pixel of scrolling, scaled by the screen density
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Dividing by dots per inch turns scrollSpeed into milliseconds per pixel: with
                // scrollSpeed 50 and densityDpi 400 each pixel takes 0.125 ms, so 800 px scroll in
                // about 100 ms.
                return scrollSpeed/ displayMetrics.densityDpi;
            }
        };
    }
}
