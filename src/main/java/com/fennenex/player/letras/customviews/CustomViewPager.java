/*
 * A ViewPager that treats any HorizontalScrollView as able to scroll, so horizontal drags over one
 * are left to it instead of turning the page.
 */
package com.fennenex.player.letras.CustomViews;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * ViewPager that lets horizontal scroll views inside it handle horizontal scrolls.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(
            View v, boolean checkV, int dx, int x, int y) {
        // Returns true regardless of direction or whether the scroll view is at its edge, so
        // paging never starts from inside one.
        if (v instanceof HorizontalScrollView) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
