/*
 * Pages through lyrics, with page 0 for the original and page 1 for the translation when the
 * adapter has a second page, using a LyricsPagerAdapter built in init. Most methods delegate to
 * that adapter. Lifecycle calls keep the adapter's listeners in step with the host: onResume
 * unregisters them and registers them again so they are never added twice, and onStop unregisters
 * them. Page changes are reported to a single pageChangeListener as original or translation, after
 * which the adapter refreshes the current page. In the layout editor no adapter is created.
 */
package com.fennenex.player.letras.CustomViews.Lyrics;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import unnamed.LyricsPagerAdapter;
import unnamed.Song;
import unnamed.Styleable;

public class LyricsPagerView extends ViewPager {

    // Debug
    public static final String TAG = LyricsPagerView.class.getSimpleName();
    public LyricsPagerAdapter adapter;
    public Song song = null;
    public LyricsPagerAdapter.PageChangeListener pageChangeListener = null;

    public LyricsPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        boolean startInExternalMode = true;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.LyricsPagerView);
            try {
                // Reads index 0 of the LyricsPagerView styleable. It defaults to true when the
                // attribute is absent or when there are no attrs.
                startInExternalMode = a.getBoolean(0, true);
            } finally {
                a.recycle();
            }
        }

        if (isInEditMode()) {
            return;
        }

        adapter = new LyricsPagerAdapter(this, context, startInExternalMode);
        // Keeps one page on each side of the current page alive, so with two pages both stay
        // created.
        setOffscreenPageLimit(1);
        setAdapter(adapter);
        setPageMargin(getContext().getResources()
                .getDimensionPixelSize(com.fennenex.player.letras.R.dimen.default_margin));
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    // The adapter decides whether the current item is the translation, rather than
                    // assuming a page index.
                    if (adapter.isTranslationPage(getCurrentItem())) {
                        pageChangeListener.onTranslationPageSelected();
                    } else {
                        pageChangeListener.onOriginalPageSelected();
                    }
                }

                adapter.refreshCurrentPage();
                adapter.notifyPageChanged();
            }
        });
    }

    public void onResume() {
        adapter.onResume();
        unregisterListeners();
        registerListeners();
    }

    public void onPause() {
        adapter.onPause();
    }

    public void onStop() {
        unregisterListeners();
    }

    public void unregisterListeners() {
        adapter.unregisterListeners();
    }

    public void registerListeners() {
        adapter.registerListeners();
    }

    public void restoreState(Context context, Bundle savedInstanceState) {
        adapter.restoreState(context, savedInstanceState);
    }

    public void refreshPages() {
        adapter.refresh(0, 0);
    }

    public void destroyPages() {
        adapter.destroyPages();
    }

    public void setSong(Song song, boolean updateLanguages) {
        this.song = song;
        // song must be non-null, because getLyricsInfo is called on it directly.
        adapter.setLyrics(song.getLyricsInfo(), updateLanguages);
    }

    public void clearPages() {
        adapter.clearPages();
    }

    public void showOriginalLyrics() {
        adapter.prepareForPageSwitch();
        // When the item actually changes, ViewPager also calls onPageSelected, which notifies
        // pageChangeListener.
        setCurrentItem(0, true);
        adapter.refreshCurrentPage();
        adapter.notifyPageChanged();
    }

    public void showTranslatedLyrics() {
        // Example: with a count of 1 there is no translation page, so a warning is logged and the
        // current page is left as it is.
        if (1 >= adapter.getCount()) {
            Log.w(TAG, "showTranslatedLyrics: tried to show the translated lyrics, but it does not exists");
            return;
        }

        adapter.prepareForPageSwitch();
        setCurrentItem(1, true);
        adapter.refreshCurrentPage();
        adapter.notifyPageChanged();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Routes clicks to the adapter's pages instead of registering them on the pager itself.
        adapter.setOnClickListener(listener);
    }

    public void setRemoveAdsClickListener(LyricsView.RemoveAdsListener listener) {
        adapter.setRemoveAdsClickListener(listener);
    }

    public void setSubmitReviewClickListener(OnClickListener listener) {
        adapter.setSubmitReviewClickListener(listener);
    }

    public void setOnLyricsNotFromThisSongClickListener(OnClickListener listener) {
        adapter.setOnLyricsNotFromThisSongClickListener(listener);
    }

    public StringBuilder getSelectedText() {
        return adapter.getSelectedText();
    }

    public Song getSong() {
        return song;
    }

    public Bundle getState() {
        return adapter.getState();
    }

    public void refreshCurrentPage() {
        adapter.refreshCurrentPage();
    }

    public void setLyricsSelectionListener(LyricsView.SelectionListener listener) {
        adapter.setLyricsSelectionListener(listener);
    }

    public void setLyricsTextSize(int size) {
        adapter.setLyricsTextSize(size);
    }

    public void setOnPageChangeListener(LyricsPagerAdapter.PageChangeListener listener) {
        // Holds only one listener and replaces the previous one. It is separate from the
        // ViewPager's own page-change listener list.
        pageChangeListener = listener;
    }
}
