/*
 * Extends the Material TabLayout so that linking a ViewPager also applies the app's tab colors and
 * gives the tab strip's children touch listeners. setupWithViewPager records the pager and routes
 * through configureTabs, which calls the superclass version directly.
 */
package com.fennenex.player.letras.frontend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fennenex.player.letras.R;

import com.google.android.material.tabs.TabLayout;
import unnamed.ContextColors;

public class CustomTabLayout extends TabLayout {

    public ViewPager viewPager;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives each current child of the tab strip a touch listener that returns the flag, so true
     * swallows touches and false lets the tab handle them. The cast requires the layout's first
     * child to be a LinearLayout.
     */
    private void setTouchDisabled(final boolean disabled){
        LinearLayout tabStrip = (LinearLayout) this.getChildAt(0);

        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return disabled;
                }
            });
        }
    }

    public void configureTabs() {
        applyTabColors();
        setTouchDisabled(false);

        // Calls the superclass version directly, because calling the override here would loop back
        // into configureTabs.
        super.setupWithViewPager(viewPager);
    }

    public final void applyTabColors() {
        setSelectedTabIndicatorColor(ContextColors.getColor(getContext(), R.color.tab_indicator_selected));
        setTabTextColors(ContextColors.getColor(getContext(), R.color.tab_text_unselected), ContextColors.getColor(getContext(), R.color.tab_text_selected));
    }

    /**
     * Every caller that links a pager goes through configureTabs, so the colors are applied each
     * time.
     */
    @Override
    public void setupWithViewPager(ViewPager viewPager){
        this.viewPager = viewPager;

        configureTabs();
    }
}
