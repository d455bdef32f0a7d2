/*
 * Shows a horizontal, selectable strip of genre filters: an all-genres item, the genres stored by
 * GenreFilterManager, and a load-more item at the end, with an optional my-genres item in front.
 * Adapter clicks arrive through GenresFilterAdapter.Listener, update activeFilter and are
 * forwarded to a GenresFilterListener. The load-more item opens GenresActivity for request code
 * 100, and the host Activity has to pass that result to handleActivityResult, which inserts the
 * picked genre after all-genres. While attached to an AppCompatActivity, each resume rebuilds the
 * list if the stored genres no longer match it.
 */
package com.fennenex.player.letras.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.activities.GenresActivity;
import com.fennenex.utillibrary.Adapters.SmoothLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AllGenresFilter;
import unnamed.Filter;
import unnamed.FilterLabelFactory;
import unnamed.GenreFilter;
import unnamed.GenreFilterManager;
import unnamed.GenresFilterAdapter;
import unnamed.HeaderFooterAdapter;
import unnamed.LoadMoreFilter;
import unnamed.MyGenresFilter;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class GenresFilterRecyclerView extends RecyclerView
        implements GenresFilterAdapter.Listener {
    /**
     * Holds the fixed and stored items in display order; the same list object is handed to the
     * adapter and is later refilled in place, never reassigned.
     */
    public ArrayList<Filter<?>> filters;
    public AllGenresFilter allGenresItem;
    public LoadMoreFilter loadMoreItem;
    public GenresFilterAdapter adapter;
    public HeaderFooterAdapter headerAdapter;
    public GenresFilterListener listener;
    /**
     * Positions of the fixed items; both start at 0, and enableMyGenres moves all-genres to 1 so
     * my-genres takes the first slot.
     */
    public int allGenresIndex = 0;
    public int myGenresIndex = 0;
    /**
     * Currently selected item; it starts as all-genres and every selection path below replaces it.
     */
    public Filter activeFilter;
    public MyGenresFilter myGenresItem;
    public FilterLabelFactory itemFactory = new FilterLabelFactory();
    public Boolean myGenresEnabled = false;

    public interface GenresFilterListener {
        void onGenreSelected(GenreFilter filter);

        void onMyGenresSelected();

        void onFilterReset();
    }

    public GenresFilterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list has to exist before initialize runs, because initialize fills it.
        filters = new ArrayList<>();
        initialize(context);
    }

    public final void initialize(Context context) {
        // In the layout editor nothing is built, so filters stays empty and adapter stays null.
        if (isInEditMode()) {
            return;
        }
        setLayoutManager(new SmoothLayoutManager(context, LinearLayout.HORIZONTAL, false, 70f));
        setHasFixedSize(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Resources resources = getResources();
        myGenresItem = new MyGenresFilter(resources);
        allGenresItem = new AllGenresFilter(resources);
        loadMoreItem = new LoadMoreFilter(itemFactory.create(context, resources, resources.getString(R.string.load_more_text)));

        filters.add(allGenresItem);
        filters.addAll(GenreFilterManager.obtain(getContext()).toFilters());
        filters.add(loadMoreItem);

        adapter = new GenresFilterAdapter(context, filters, null);
        adapter.setListener(this);
        // Wrapping lets a header view sit before the filters; once setHeader adds one, the header
        // count shifts the positions used for scrolling.
        headerAdapter = new HeaderFooterAdapter(adapter);
        headerAdapter.setMode(0);
        setAdapter(headerAdapter);
        // Index 0 is all-genres here because it was added first.
        activeFilter = filters.get(0);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code used by onMoreGenresClick; results for other codes are ignored.
        if(requestCode == 100) {
            if(resultCode == Activity.RESULT_OK && data != null) {
                String name = data.getStringExtra("bk_genre_name");
                String dns = data.getStringExtra("bk_genre_dns");

                GenreFilter filter = new GenreFilter(name, dns);
                activeFilter = filter;
                insertAndSelectFilter(filter);
                if(listener != null) {
                    listener.onGenreSelected(filter);
                }
            } else {
                // On cancel or missing data, the filter that was active before the picker opened
                // is selected again.
                selectFilter(activeFilter);
            }
        }
    }

    /**
     * Rebuilds the strip from the stored genres plus the fixed items and carries the previous
     * selection over to the new list.
     */
    public final void updateFilterList() {
        List filters = GenreFilterManager.obtain(getContext()).toFilters();
        // With my-genres enabled the inserts land at 0 and then 1, giving my-genres, all-genres,
        // stored genres, load-more; otherwise all-genres alone is inserted at 0.
        if(myGenresEnabled) {
            filters.add(myGenresIndex, myGenresItem);
        }
        filters.add(allGenresIndex, allGenresItem);
        filters.add(loadMoreItem);

        int selectedIndex = -1;

        // The old selection is found by equals, and activeFilter is switched to the matching
        // object from the new list; without a break, the last match wins.
        if(activeFilter != null) {
            for(int i = 0; i < filters.size(); ++i) {
                if(filters.get(i).equals(this.activeFilter)) {
                    selectedIndex = i;
                    this.activeFilter = (Filter) filters.get(selectedIndex);
                }
            }
        }

        this.filters.clear();
        this.filters.addAll(filters);

        adapter.notifyDataSetChanged();
        // When the old selection is gone, for instance a stored genre that was removed, selection
        // falls back to all-genres and adapter.selectItem is called for it.
        if(selectedIndex == -1) {
            activeFilter = allGenresItem;
            adapter.setSelectedPosition(allGenresIndex);
            smoothScrollToPosition(allGenresIndex);
            adapter.selectItem(null, allGenresIndex, allGenresItem,
                adapter.getMode() == 0);
        } else {
            adapter.setSelectedPosition(selectedIndex);
            // Scrolling to one position before the selection keeps its left neighbour in view:
            // index 3 scrolls to 2, and index 0 stays at 0.
            smoothScrollToPosition(Math.max(selectedIndex - 1, 0));
        }
    }

    /**
     * Walks the ContextWrapper chain, since a view's context can be a wrapper such as a theme
     * wrapper around the Activity; it returns null if no Activity is found.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /**
     * Unlike selectAllGenres, this also clears the my-genres label and tells the listener the
     * filter was reset.
     */
    public void resetToAll() {
        adapter.setSelectedPosition(allGenresIndex);
        smoothScrollToPosition(allGenresIndex);
        activeFilter = allGenresItem;
        myGenresItem.setLabel(null);
        if(listener != null) {
            listener.onFilterReset();
        }
    }

    /**
     * The adapter returns the position it selected; the scroll lands one item earlier, clamped at
     * 0.
     */
    public void selectFilter(Filter filter) {
        int adapterPos = adapter.selectFilter(filter);
        activeFilter = filter;
        smoothScrollToPosition(Math.max(adapterPos - 1, 0));
    }

    /**
     * The new item goes directly after all-genres, and the header count is added to the returned
     * position before the one-back scroll. Example: a returned 1 with one header scrolls to 1.
     */
    public void insertAndSelectFilter(Filter filter) {
        int adapterPos = adapter.insertFilter(allGenresIndex + 1, filter);
        activeFilter = filter;
        smoothScrollToPosition(Math.max(adapterPos + headerAdapter.getHeaderCount() - 1, 0));
    }

    /**
     * Chainable; it only updates state and highlight, with no listener call and no scroll.
     */
    public GenresFilterRecyclerView selectAllGenres() {
        activeFilter = allGenresItem;
        adapter.setSelectedPosition(allGenresIndex);
        return this;
    }

    public GenresFilterRecyclerView selectMyGenres() {
        activeFilter = myGenresItem;
        adapter.setSelectedPosition(myGenresIndex);
        return this;
    }

    /**
     * dns must be non-null, because it is compared with equals against each slug. A match is
     * selected and scrolled to. Otherwise, given a non-empty name, a new genre is inserted and the
     * whole list is written back through replaceFilters. With no match and an empty name, nothing
     * changes.
     */
    public GenresFilterRecyclerView selectOrCreateFilter(String dns, String name) {
        for(int i = 0; i < filters.size(); ++i) {
            Filter filter = filters.get(i);
            if(filter != null) {
                if(dns.equals(filter.getSlug())) {
                    adapter.setSelectedPosition(i);
                    smoothScrollToPosition(Math.max(i + headerAdapter.getHeaderCount() - 1, 0));
                    activeFilter = filter;
                    return this;
                }
            }
        }
        if(!TextUtils.isEmpty(name)) {
            GenreFilter filter = new GenreFilter(name, dns);
            activeFilter = filter;
            insertAndSelectFilter(filter);
            GenreFilterManager.obtain(getContext()).replaceFilters(filters);
        }
        return this;
    }

    /**
     * Moving all-genres to index 1 frees index 0 for my-genres before the list is rebuilt.
     */
    public void enableMyGenres() {
        myGenresEnabled = true;
        allGenresIndex = 1;
        updateFilterList();
    }

    public Filter getActiveFilter() {
        return activeFilter;
    }

    @Override
    public void onAllGenresClick() {
        // Without a listener the click is ignored entirely, and activeFilter is left unchanged.
        if(listener == null) {
            return;
        }
        activeFilter = allGenresItem;
        listener.onFilterReset();
        myGenresItem.setLabel(null);
    }

    @Override
    public void onGenreClick(View view, Filter item, int position) {
        if(listener == null) {
            return;
        }
        activeFilter = item;
        // Items reported here are cast to GenreFilter, so this path must only receive GenreFilter
        // items.
        listener.onGenreSelected((GenreFilter) item);
        myGenresItem.setLabel(null);
    }

    @Override
    public void onMyGenresClick() {
        if(listener == null) {
            return;
        }

        activeFilter = myGenresItem;
        listener.onMyGenresSelected();
        // Only my-genres carries a label while it is active; every other click and resetToAll set
        // it back to null.
        myGenresItem.setLabel(itemFactory.create(getContext(), getResources(), getResources().getString(R.string.my_genres_filter_name)));
    }

    @Override
    public void onMoreGenresClick() {
        Intent intent = new Intent(getContext(), GenresActivity.class);
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, 100);
        }
        myGenresItem.setLabel(null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        adapter.setItemsEnabled(enabled);
    }

    public void setListener(GenresFilterListener listener) {
        this.listener = listener;
    }

    public void setHeader(View header) {
        headerAdapter.setHeader(header);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only when the context is itself an AppCompatActivity; a wrapped context, which
        // getActivity would unwrap, skips lifecycle tracking.
        if(getContext() instanceof AppCompatActivity) {
            ((AppCompatActivity)getContext()).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Removal mirrors the attach check, so the activity's lifecycle does not keep a reference
        // to a detached view.
        if(getContext() instanceof AppCompatActivity) {
            ((AppCompatActivity)getContext()).getLifecycle().removeObserver(lifecycleObserver);
        }
        super.onDetachedFromWindow();
    }

    public final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {

        @Override
        public void onResume(LifecycleOwner owner) {
            // Stored genres can change while another screen, such as GenresActivity, is in front;
            // the list is rebuilt only when they differ from what is shown.
            if(GenreFilterManager.obtain(getContext()).filtersDiffer(filters)) {
                updateFilterList();
            }
        }
    };
}
