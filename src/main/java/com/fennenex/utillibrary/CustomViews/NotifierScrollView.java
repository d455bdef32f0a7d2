/*
 * ScrollView that reports registered items once each, in list order, as the visible bottom edge
 * (scroll position plus view height) passes their offsets. Items must be sorted by ascending
 * offset, because the scan stops at the first item not yet reached. After the last item is
 * reported, checking stops until setItems is called again.
 */
package com.fennenex.utillibrary.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

public class NotifierScrollView extends ScrollView {

    public static  class NotifierItem {

        /**
         * Offset is compared with scrollY plus view height, in content pixels.
         */
        private int offset;
        private View view;

        public NotifierItem(View view, int offset) {
            this.view = view;
            this.offset = offset;
        }

        public int getOffset() {
            return offset;
        }
    }

    public interface OnItemVisibleListener {
        public void onItemVisible(View view);
    }

    private ArrayList<NotifierItem> items;
    private OnItemVisibleListener itemListener;
    private int viewHeight;
    private int scrollY;
    private boolean active = false;
    private int nextItemIndex = 0;

    public NotifierScrollView(Context context) {
        super(context);
    }

    public NotifierScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifierScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Progress resets to the first item and is checked at once; before the first layout,
     * viewHeight is still 0.
     */
    public void setItems(ArrayList<NotifierItem> itms, OnItemVisibleListener itmListener) {
        items = itms;
        itemListener = itmListener;

        // Disabling here leaves nextItemIndex as it was.
        if (itmListener == null  || items == null || items.size() <= 0) {
            active = false;
        } else {
            active = true;
            nextItemIndex = 0;
            if (active) {
                notifyVisibleItems(scrollY + viewHeight);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewHeight = h;

        if (active) {
            notifyVisibleItems(scrollY + viewHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        scrollY = t;

        if (active) {
            notifyVisibleItems(scrollY + viewHeight);
        }
    }

    private void notifyVisibleItems(int bottom) {
        int numbersOfItems = items.size();
        for (int index = nextItemIndex; index < numbersOfItems; index++) {
            NotifierItem item = items.get(index);

            // The test is strict: with height 800 and scrollY 0 the bottom is 800, so offset 799
            // is reported but 800 is not.
            if (bottom > item.offset) {
                itemListener.onItemVisible(item.view);

                nextItemIndex++;
                if (nextItemIndex == numbersOfItems) {
                    active = false;
                }
            } else {
                // Stopping here relies on the ascending order of offsets.
                break;
            }
        }
    }
}
