/*
 * Lays out adapter items as a two-column masonry grid inside a notifying scroll view and fades
 * each item in as it scrolls into sight. Each item goes into the lighter column by its Selection
 * weight. Each placed view registers a one-time layout listener that records its top offset, and
 * once every item has reported, the list is sorted by offset and passed to the scroll view. A
 * loading overlay with a star animation can be shown or hidden on request.
 */
package com.fennenex.player.letras.CustomViews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.Backend.API.Letras.GsonObjs.Selection;
import com.fennenex.utillibrary.CustomViews.NotifierScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SelectionGridView extends FrameLayout {
    private NotifierScrollView scrollView;
    private LinearLayout leftColumn, rightColumn;
    private BaseAdapter adapter;
    private View loadingView;

    public SelectionGridView(Context context) {
        super(context);
        initViews();
    }

    public SelectionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SelectionGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Adds the adapter's views without clearing the columns first; refresh is the path that clears
     * and rebuilds.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        populateColumns();
    }

    private void initViews() {
        // Inflates the grid layout into this view; it must contain the scroll view, both columns
        // and the loading overlay looked up below.
        LayoutInflater.from(getContext()).inflate(2130968764, this, true);

        scrollView = (NotifierScrollView) findViewById(R.id.scrollView);
        leftColumn = (LinearLayout) findViewById(R.id.leftColumn);
        rightColumn = (LinearLayout) findViewById(R.id.rightColumn);
        loadingView = findViewById(R.id.loadingLayout);
        ((SelectionStarLoadingView) loadingView.findViewById(R.id.loading)).startFrames();
    }

    private void populateColumns() {
        // A new list for each pass, shared by every listener from that pass so the last one to
        // report can see all items.
        ArrayList<NotifierScrollView.NotifierItem> items = new ArrayList<NotifierScrollView.NotifierItem>();
        float leftHeight = 0;
        float rightHeight = 0;
        int count = adapter.getCount();
        for(int i = 0; i < count; ++i) {
            // Column balance uses the Selection weight, not measured pixels, and requires every
            // adapter item to be a Selection.
            float itemHeight = ((Selection) adapter.getItem(i)).getWeight();
            // Ties go left. With weights 2, 1, 1, 1: item 0 goes left (0 <= 0, left 2), item 1
            // right (2 > 0, right 1), item 2 right (2 > 1, right 2), item 3 left (2 <= 2, left 3).
            if(leftHeight <= rightHeight) {
                View child = adapter.getView(i, null, leftColumn);
                leftColumn.addView(child);
                recordPosition(i, child, items, count);
                leftHeight += itemHeight;
            }
            else {
                View child = adapter.getView(i, null, rightColumn);
                rightColumn.addView(child);
                rightHeight += itemHeight;
                recordPosition(i, child, items, count);
            }
        }
    }

    private void recordPosition(final int ignoreIndex, final View view, final ArrayList<NotifierScrollView.NotifierItem> items,
                               final int count) {
        // Offsets are known only after layout, so each view reports later through a layout
        // callback.
        final ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getTop is measured within the view's own column.
                items.add(new NotifierScrollView.NotifierItem(view, view.getTop()));
                // removeOnGlobalLayoutListener exists from API 16; older devices use the
                // deprecated name. The listener is removed on its first call, so each view is
                // counted once.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                else {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Only the view that completes the count triggers sorting. With zero items no
                // listener is registered and sortAndAnimate never runs.
                if(items.size() == count) {
                    sortAndAnimate(items);
                }
            }
        });
    }

    private void sortAndAnimate(ArrayList<NotifierScrollView.NotifierItem> items) {
        Collections.sort(items, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareItems((NotifierScrollView.NotifierItem) lhs, (NotifierScrollView.NotifierItem) rhs);
            }

            public int compareItems(NotifierScrollView.NotifierItem lhs, NotifierScrollView.NotifierItem rhs) {
                // Ascending by top offset, so the scroll view receives items in top-to-bottom
                // order.
                return lhs.getOffset() - rhs.getOffset();
            }
        });
        scrollView.setItems(items, new NotifierScrollView.OnItemVisibleListener() {
            @Override
            public void onItemVisible(View view) {
                // Fades from transparent to opaque over 500 ms each time the scroll view reports
                // the item visible.
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(500);
                view.startAnimation(animation);
            }
        });
    }

    public void refresh() {
        // Clears both columns before rebuilding; with no adapter set, the grid stays empty.
        leftColumn.removeAllViews();
        rightColumn.removeAllViews();
        if (adapter != null) {
            populateColumns();
        }
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        if(loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }
}
