package com.fennenex.player.letras.CustomViews.Lyrics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennenex.player.letras.Backend.API.Objs.Composer;
import com.fennenex.player.letras.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import unnamed.AdsManager;
import unnamed.AdsUtils;
import unnamed.AnimatedRecyclerAdapter;
import unnamed.Analytics;
import unnamed.BannerConfig;
import unnamed.BannerView;
import unnamed.Contributor;
import unnamed.ContributorsFormatter;
import unnamed.InfoBoxView;
import unnamed.LayoutInfo;
import unnamed.LyricsAdapter;
import unnamed.LyricsBottomBanner;
import unnamed.LyricsBottomBannerTranslated;
import unnamed.LyricsFooterView;
import unnamed.LyricsHeaderView;
import unnamed.LyricsMidBanner;
import unnamed.LyricsMidBannerTranslated;
import unnamed.LyricsTopBanner;
import unnamed.LyricsTopBannerTranslated;
import unnamed.PlayerPanel;
import unnamed.ScreenMetrics;
import unnamed.SelectionTouchHandler;
import unnamed.ServiceLocator;
import unnamed.TextSizeUtils;

/**
 * This combines the use of the adapter/recycler view and the header to make it easier to work with.
 *
 */
public class LyricsView extends RecyclerView {

    /**
     * Used to feed this view with initial data to display.
     *
     */
    public static class LyricsData {
        public final String originalLanguage;               // original language
        public final String translationLanguage;            // translation language
        public final String artistName;                     // artist name
        public final String songName;                       // song name
        public final String firstLine;                      // first line (if lyrics version is both)
        public final String secondLine;                     // second line (if lyrics version is both)
        public final ArrayList<Composer> composers;         // list of song composer (if they exist)
        public final Contributor mainContributor;           // lyrics main contributor (if exists)
        public final Contributor translator;                // translation contributor (if exists)
        public final boolean hasTranslation;                // whether the song has translation
        public final ArrayList<Contributor> contributors;   // can include lyrics contributors and translation contributor
        public final ArrayList<Contributor> translators;    // can include only translation contributor

        public LyricsData(String originalLanguage, String translationLanguage, String artistName, String songName,
                          String firstLine, String secondLine, ArrayList<Composer> composers,
                          Contributor mainContributor, Contributor translator, boolean hasTranslation,
                          ArrayList<Contributor> contributors, ArrayList<Contributor> translators) {
            this.originalLanguage = originalLanguage;
            this.translationLanguage = translationLanguage;
            this.artistName = artistName;
            this.songName = songName;
            this.composers = composers;
            this.mainContributor = mainContributor;
            this.translator = translator;
            this.firstLine = firstLine;
            this.secondLine = secondLine;
            this.hasTranslation = hasTranslation;
            this.contributors = contributors;
            this.translators = translators;
        }

        public boolean hasComposers() {
            return this.composers != null && this.composers.size() > 0;
        }

        public boolean hasMainContributor() {
            return this.mainContributor != null;
        }

        public boolean hasTranslator() {
            // A translator with an empty name counts as absent, unlike hasMainContributor, which
            // only checks for null.
            return this.translator != null && !TextUtils.isEmpty(this.translator.getName());
        }

        public boolean hasTranslators() {
            return this.translators != null && this.translators.size() > 0;
        }

        public boolean hasContributors() {
            return this.contributors != null && this.contributors.size() > 0;
        }

        public String composerNames() {
            String composers = "";
            if (this.composers != null) {
                // TextUtils.join uses each composer's toString. Null composers give "", and so
                // does an empty list.
                composers = TextUtils.join(" / ", this.composers);
            }
            return composers;
        }

        public String mainContributorName() {
            // Returns null when there is no main contributor, whereas translatorName returns "".
            String mainContributor = null;
            if (this.mainContributor != null) {
                mainContributor = this.mainContributor.getName();
            }
            return mainContributor;
        }

        public String translatorsText(Context context) {
            String translators = "";
            if (!this.hasTranslators()) {
                return translators;
            }
            // One translator gives the name followed by a period. More translators give the count,
            // the "people" string and a random suffix, so three translators start with "3 ".
            if(this.translators.size() == 1) {
                translators = String.format("%s.", this.translators.get(0).getName());
            }
            else {
                String suffix = randomSuffix(context);
                translators = String.format("%d %s %s", this.translators.size(),context.getString(R.string.lyrics_footer_view_people), suffix);
            }
            return translators;
        }

        public String contributorsNames(Context context) {
            String contributors = "";
            if (!this.hasContributors()) {
                return contributors;
            }
            // Up to four contributors are all named. From five on, the first three are named and
            // the rest are counted, so seven contributors give three names plus the "more people"
            // message formatted with 4.
            if (this.contributors.size() < 5) {
                ArrayList<String> contributorsList = new ArrayList<>();
                for (Contributor contributor : this.contributors) {
                    contributorsList.add(contributor.getName());
                }
                contributors = ContributorsFormatter.formatNames(context, contributorsList);
            }
            else {
                String message = context.getString(R.string.lyrics_footer_view_more_people);
                String forkedContributors = String.format(message, this.contributors.size() - 3);
                ArrayList<String> contributorsList = new ArrayList<>(4);
                for (int i = 0; i < 3; i++) {
                    contributorsList.add(this.contributors.get(i).getName());
                }
                contributorsList.add(forkedContributors);
                contributors = ContributorsFormatter.formatNames(context, contributorsList);
            }
            return contributors;
        }

        public final String randomSuffix(Context context) {
            Random random = new Random();
            // A new Random is made on every call, so the suffix can differ each time the text is
            // built. The array must not be empty, or nextInt throws IllegalArgumentException.
            String[] arrays = context.getResources().getStringArray(R.array.lyrics_footer_view_many_contributors_suffix);
            String suffix = arrays[random.nextInt(arrays.length)];
            return suffix;
        }

        public String translatorName() {
            String translator = "";
            if (this.translator != null && !TextUtils.isEmpty(this.translator.getName())) {
                translator = this.translator.getName();
            }
            return translator;
        }
    }

    public enum LyricsVersion {ORIGINAL, TRANSLATED, BOTH}

    /**
     * Used instead of null data, so accessors can read fields without checking data itself. All
     * lists are null and hasTranslation is false.
     */
    public static final LyricsView.LyricsData EMPTY = new LyricsView.LyricsData(null, null, null, null, null, null,
            null, null, null, false, null, null);

    // Listener to the view click event.
    public View.OnClickListener onClickListener;
    public RemoveAdsListener removeAdsListener;
    public View.OnClickListener submitReviewClickListener;

    // Recycler/Lyrics adapters.
    public AnimatedRecyclerAdapter adapter;
    public LyricsAdapter lyricsAdapter;

    // Custom layout manager
    public LinearLayoutManager layoutManager;

    // Banners
    public BannerView topBanner;
    public BannerView midBanner;
    public BannerView bottomBanner;

    public SelectionTouchHandler touchHandler;

    // Headers
    public LyricsHeaderView headerView;
    public InfoBoxView infoBoxView = null;                                  // info box about the translation
    public View translationHeader = null;                                   // header with first and second line of lyrics
    public TextView textLine1 = null, textLine2 = null;                     // first and second translation line

    public LyricsData data = LyricsView.EMPTY;
    public boolean bannersSetup = false;

    /**
     * Listener to the remove ads text view click.
     *
     */
    public interface RemoveAdsListener {

        /**
         * Fires when the remove ads text view is clicked.
         *
         * @param placement Banner placement.
         */
        void onRemoveAdsClicked(Analytics.BannerPlacement placement);
    }

    /**
     * Listener to simple selection changement.
     */
    public interface SelectionListener {

        /**
         * Fires when the selection has changed.
         *
         * @param selectionS: Valor inicial da seleção.
         * @param selectionE: Valor final da seleção.
         */
        void onSelectionChanged(int selectionS, int selectionE);
    }

    /**
     * Custom constructor using the inflater.
     *
     * @param context Context from which this view was instantiated.
     */
    public LyricsView(Context context) {
        super(context);
        this.setup(context);
    }

    /**
     * Custom constructor using the inflater.
     *
     * @param context Context from which this view was instantiated.
     * @param attrs   Attributes from the widget configuration.
     */
    public LyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setup(context);
    }

    /**
     * Scrolls to the top of the view.
     */
    public void scrollToTop() {
        this.scrollToPosition(0, 0);
    }

    /**
     * Selects the default version of lyrics.
     * This method should be used after the lyrics text has been set and requires
     * that all of the text data has been set beforehand.
     */
    public void selectDefaultVersion() {
        // Falls back to TRANSLATED even when that version has no lines either.
        if (this.lyricsAdapter.getLineCount(LyricsVersion.ORIGINAL) > 0) {
            showLyricsVersion(LyricsVersion.ORIGINAL);
        }
        else {
            showLyricsVersion(LyricsVersion.TRANSLATED);
        }
    }

    /**
     * Sets the current lyrics version on the adapter and the touch handler.
     *
     * @param lyricsVersion Lyrics version.
     */
    public void showLyricsVersion(LyricsView.LyricsVersion lyricsVersion) {

        this.lyricsAdapter.setCurrentVersion(lyricsVersion);
        // The selection config is switched together with the version, so touches map to that
        // version's lines.
        this.touchHandler.setSelectionConfig(this.lyricsAdapter.getSelectionConfig(lyricsVersion));
        this.lyricsAdapter.notifyDataSetChanged();
    }

    /**
     * Shows banners at top context.
     */
    public void showTopBannerAndAds() {

        if (this.topBanner != null) {
            // Same index as in setupTopBanner, so the banner lands after the first header.
            this.adapter.insertHeader(1, this.topBanner);
        }
        if (!this.lyricsAdapter.isShowingAds()) {
            this.lyricsAdapter.setShowingAds(true);
        }
    }

    /**
     * Restores the last scroll position before replacing adapters data.
     *
     * @param oldView Old lyrics view (to get info about last scroll position)
     */
    public void restoreScrollPosition(LyricsView oldView) {
        // oldView must use a LinearLayoutManager. The offset starts at minus the old top padding,
        // and the old row's top is added to it when a row is restored.
        LinearLayoutManager oldLayoutManager;
        int currentFirstVisibleViewPosition, firstVisibleViewPositionOffset;

        oldLayoutManager = (LinearLayoutManager) oldView.getLayoutManager();
        currentFirstVisibleViewPosition = oldLayoutManager.findFirstVisibleItemPosition();
        firstVisibleViewPositionOffset = -oldView.getPaddingTop();

        // Now verify which case are we treating
        if (currentFirstVisibleViewPosition == 0) {
            // We are showing header view, so we should show header view again...

            View firstVisibleView = oldLayoutManager.findViewByPosition(currentFirstVisibleViewPosition);
            // At position 0 the offset is that row's top, so a partly scrolled header stays partly
            // scrolled.
            firstVisibleViewPositionOffset = firstVisibleView.getTop();

            this.layoutManager.scrollToPositionWithOffset(0, firstVisibleViewPositionOffset);
        }
        else {
            if (this.getLinesCount() == oldView.getLinesCount()) {
                // We are in some specific lyrics line

                if (currentFirstVisibleViewPosition <= oldView.getHeaderCount()) {
                    // We are showing first lyrics line (maybe second, or third...)
                    // So, it should scroll to position corresponding to the first lyrics line
                    currentFirstVisibleViewPosition = this.getHeaderCount();
                }
                else if (currentFirstVisibleViewPosition >= oldView.getHeaderCount() + oldView.getLinesCount()) {
                    // We are showing last lyrics line (maybe next, or previous...)
                    // So, it should scroll to position corresponding to the last lyrics line
                    currentFirstVisibleViewPosition = this.getHeaderCount() + this.getLinesCount();
                }
                else {
                    // Regular case, we know we can restore exact position :)
                    if (currentFirstVisibleViewPosition - oldView.getHeaderCount() > 0 ||
                            oldLayoutManager.findViewByPosition(currentFirstVisibleViewPosition).getTop() != 0) {
                        int linePosition = currentFirstVisibleViewPosition - oldView.getHeaderCount();
                        // With top padding 10 and a row top of -30, the offset becomes -40.
                        firstVisibleViewPositionOffset += oldLayoutManager.findViewByPosition(currentFirstVisibleViewPosition).getTop();
                        currentFirstVisibleViewPosition = linePosition + this.getHeaderCount();
                    }
                    else {
                        currentFirstVisibleViewPosition = 0;
                    }
                }
                this.layoutManager.scrollToPositionWithOffset(currentFirstVisibleViewPosition, firstVisibleViewPositionOffset);
            }
            else if (this.layoutManager.findFirstVisibleItemPosition() == 0) {
                // We are showing header (maybe bottom banner or senders, or translated by, etc...)
                this.layoutManager.scrollToPositionWithOffset(1, 0);
            }
        }
    }

    /**
     * Returns how many padding item this view has at header.
     */
    public int getHeaderPaddingCount() {
        // Returns 1 exactly when the translation header is shown; this mirrors the condition in
        // setLyricsVersion.
        return (this.lyricsAdapter.getLyricsVersion() == LyricsVersion.BOTH && this.lyricsAdapter.hasBothVersions() ? 1 : 0);
    }

    /**
     * Returns the visible line offset.
     */
    public int getFirstVisibleLineOffset() {
        int firstVisibleLineOffset = 0;
        // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when nothing is
        // shown, and the offset is then 0.
        if (this.getFirstVisibleLinePos() >= 0) {
            firstVisibleLineOffset = this.layoutManager.findViewByPosition(this.getFirstVisibleLinePos()).getTop();
        }
        return firstVisibleLineOffset;
    }

    /**
     * Returns the first visible line position.
     */
    public int getFirstVisibleLinePos() {
        // This is an adapter position with headers included, not a lyric line index.
        return this.layoutManager.findFirstVisibleItemPosition();
    }

    /**
     * Returns the footer count of the adapter.
     */
    public int getFooterCount() {
        return this.adapter.getFooterCount();
    }

    /**
     * Returns the header count of the adapter.
     */
    public int getHeaderCount() {
        return this.adapter.getHeaderCount();
    }

    /**
     * Returns the lines count of the adapter.
     */
    public int getLinesCount() {
        // Counts only the lyrics adapter's rows, without the wrapper's headers and footers.
        return this.lyricsAdapter.getItemCount();
    }

    /**
     * Returns the lyrics text, preferring the original version.
     *
     * @return Lyrics text.
     */
    public String getLyricsAsString() {
        if (this.lyricsAdapter.getLineCount(LyricsVersion.ORIGINAL) > 0) {
            return this.getLyricsText(LyricsVersion.ORIGINAL);
        }
        else {
            return this.getLyricsText(LyricsVersion.TRANSLATED);
        }
    }

    /**
     * Returns the current lyrics size.
     *
     * @return Lyrics text size.
     */
    public int getLyricsTextSize() {
        return this.lyricsAdapter.getTextSize();
    }

    /**
     * Original language of the song.
     *
     * @return Language tag.
     */
    public String getOriginalLanguage() {
        return this.data.originalLanguage;
    }

    /**
     * Selected text.
     *
     * @return String.
     */
    public StringBuilder getSelectedText() {
        return this.lyricsAdapter.getSelectedText();
    }

    /**
     * Retrieves the state to persist between activity launches.
     *
     * @return Current state.
     */
    public Bundle getState() {
        // Positions are stored without the translation header padding; restoreState adds back the
        // padding current at restore time. With padding 1 and first visible 4, the value 3 is
        // stored.
        Bundle state = new Bundle();
        int firstVisibleItemPos = this.layoutManager.findFirstVisibleItemPosition();
        // IMPORTANT: if lyrics view has header padding, we must discount it from the
        // equation, otherwise it will scroll to the first line of lyrics.
        int firstVisibleItemOffset = 0;

        // now discount header padding
        firstVisibleItemPos = Math.max(firstVisibleItemPos - this.getHeaderPaddingCount(), 0);

        View firstVisibleItemView = this.layoutManager.findViewByPosition(firstVisibleItemPos);
        // The offset stays 0 at position 0 or when that row is not laid out.
        if (firstVisibleItemView != null && firstVisibleItemPos > 0) {
            firstVisibleItemOffset = firstVisibleItemView.getTop();
        }
        // These keys must match the ones read in restoreState.
        state.putInt("stpk_first_visible_item_pos", firstVisibleItemPos);
        state.putInt("stpk_first_visible_item_offset", firstVisibleItemOffset);
        state.putInt("stpk_current_text_size", this.getLyricsTextSize());
        return state;
    }

    /**
     * Translation language of the song.
     *
     * @return Language tag.
     */
    public String getTranslationLanguage() {
        return this.data.translationLanguage;
    }

    /**
     * Shows the translation header instead.
     */
    public final void showTranslationHeader() {
        // creates the view (if needed)
        if (this.translationHeader == null) {
            // Inflated once and reused. textLine1 and textLine2 are assigned only here, so they
            // are non-null whenever translationHeader is.
            this.translationHeader = ViewGroup.inflate(this.getContext(), R.layout.lyrics_recycler_view_with_translation_item, null);
            this.translationHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            this.textLine1 = (TextView) this.translationHeader.findViewById(R.id.text_line_1);
            this.textLine2 = (TextView) this.translationHeader.findViewById(R.id.text_line_2);

            this.textLine1.setTypeface(null, Typeface.BOLD);
            this.textLine2.setTypeface(null, Typeface.BOLD);
        }

        this.textLine1.setText(this.data.firstLine);
        // The default size is applied on every show; a size from setLyricsTextSize has to be
        // applied again afterwards.
        this.textLine1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getDefaultTextSize(this.getContext()));
        this.textLine2.setText(this.data.secondLine);
        this.textLine2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getDefaultTextSize(this.getContext()));

        // then updates the adapter
        this.adapter.addHeader(this.translationHeader);
    }

    /**
     * Shows the info box with text.
     *
     * @param text Text to show
     */
    public final void showInfoBox(CharSequence text) {
        // creates the view (if needed)
        if (this.infoBoxView == null) {
            this.infoBoxView = createInfoBox();
            // The listener field is read at click time, so a listener set later still applies.
            this.infoBoxView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LyricsView.this.submitReviewClickListener != null) {
                        LyricsView.this.submitReviewClickListener.onClick(v);
                    }
                }
            });
        }
        this.infoBoxView.setText(text);

        // then updates the adapter
        this.adapter.addHeader(this.infoBoxView);
    }

    /**
     * Shows the translated by info box
     */
    public final void showTranslatedByGoogle() {
        final CharSequence text = Html.fromHtml(this.getContext().getString(R.string.translation_translated_by_google));
        this.showInfoBox(text);
    }

    /**
     * Shows the not complete translation box
     */
    public final void showFewerLines() {
        final CharSequence text = Html.fromHtml(this.getContext().getString(R.string.translation_with_fewer_lines));
        this.showInfoBox(text);
    }

    /**
     * Shows the not complete translation box
     */
    public final void showMoreLines() {
        final CharSequence text = Html.fromHtml(this.getContext().getString(R.string.translation_with_more_lines));
        this.showInfoBox(text);
    }

    /**
     * Creates the banner view with default values and set a configuration.
     */
    public final synchronized BannerView createBanner(Context context,
                                                    BannerConfig bannerConfig,
                                                    final Analytics.BannerPlacement placement,
                                                    int paddingLeft,
                                                    int paddingTop,
                                                    int paddingRight,
                                                    int paddingBottom) {
        BannerView newBanner;
        Resources resources;
        int bannerWidth;
        int bannerHeight;

        // Configure the banner view according to given configurations.
        newBanner = new BannerView(context);
        newBanner.setBannerPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        newBanner.setBanner(bannerConfig);
        // Each banner captures its own placement, so the remove-ads callback reports which banner
        // was tapped. The listener field is read at click time.
        newBanner.setRemoveAdsTextViewOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LyricsView.this.removeAdsListener != null) {
                    LyricsView.this.removeAdsListener.onRemoveAdsClicked(placement);
                }
            }
        });
        newBanner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LyricsView.this.onClickListener != null) {
                    LyricsView.this.onClickListener.onClick(v);
                }
            }
        });

        // Sizes other than match parent and wrap content are given in dp.
        resources = this.getResources();
        bannerWidth = bannerConfig.getWidth();
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unchanged. Other values are dp
        // turned into pixels and truncated to int; for example, 320 dp at density 2.0 gives 640
        // px.
        if (bannerWidth != ViewGroup.LayoutParams.MATCH_PARENT && bannerWidth != ViewGroup.LayoutParams.WRAP_CONTENT) {
            bannerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerWidth, resources.getDisplayMetrics());
        }

        bannerHeight = bannerConfig.getHeight();
        if (bannerHeight != ViewGroup.LayoutParams.MATCH_PARENT && bannerHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerHeight, resources.getDisplayMetrics());
        }
        // Height is passed before width.
        newBanner.setBannerSize(bannerHeight, bannerWidth);
        newBanner.setBannerBackgroundColorResource(R.color.banner_container_background);
        return newBanner;
    }

    /**
     * Creates an info box to show any information.
     *
     * @return A new view.
     */
    public final InfoBoxView createInfoBox() {
        Resources resources;
        int padding;
        ViewGroup.LayoutParams layoutParams;
        ContextThemeWrapper contextThemeWrapper;
        InfoBoxView infoBoxView;

        resources = this.getResources();
        padding = resources.getDimensionPixelSize(R.dimen.default_padding);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contextThemeWrapper = new ContextThemeWrapper(this.getContext(), R.style.AppThemeOverlay_InfoBox);
        infoBoxView = new InfoBoxView(contextThemeWrapper);
        infoBoxView.setLayoutParams(layoutParams);
        // Full padding on the sides, none on top and half at the bottom, so 16 px padding gives 8
        // px below.
        infoBoxView.setPadding(padding, 0, padding, padding / 2);
        return infoBoxView;
    }

    /**
     * Gets the lyrics as text for a specific version.
     *
     * @param version Lyrics version.
     */
    public String getLyricsText(LyricsVersion version) {
        return this.lyricsAdapter.getLyricsText(version);
    }

    /**
     * Gets the lyrics line count for a specific version.
     *
     * @param version Lyrics version.
     */
    public int getVersionLineCount(LyricsVersion version) {
        return this.lyricsAdapter.getLineCount(version);
    }

    /**
     * Sets up the view by instantiating and initializing the required data.
     *
     * @param context Activity context.
     */
    public final void setup(Context context) {
        // headerView is built before the edit-mode check, so it exists in layout previews.
        // Everything else, including layoutManager, adapters and touchHandler, stays null there.
        this.headerView = new LyricsHeaderView(context);
        this.headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Do nothing else if the view is being instantiated in the edit mode.
        if (this.isInEditMode()) {
            return;
        }

        // Without an item animator, adapter notifications swap rows without the default change
        // animation.
        this.setItemAnimator(null);

        this.layoutManager = new LinearLayoutManager(this.getContext());

        this.setClipChildren(false);
        this.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        this.setHasFixedSize(true);
        this.setLayoutManager(this.layoutManager);

        // The RecyclerView sees positions of the wrapping adapter, which puts its headers before
        // the lyric lines. Code that talks to lyricsAdapter subtracts getHeaderCount().
        this.lyricsAdapter = new LyricsAdapter(this, context, null, null, null, TextSizeUtils.getDefaultTextSize(context));
        this.adapter = new AnimatedRecyclerAdapter(this.lyricsAdapter);
        this.setAdapter(this.adapter);

        // Adds the header view.
        this.headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LyricsView.this.onClickListener != null) {
                    LyricsView.this.onClickListener.onClick(view);
                }
            }
        });
        // headerView is registered through addHeader, before the last footer is set.
        this.adapter.addHeader(this.headerView);
        // The touch handler must exist before setDisplayData or setLyricsHeaderVisible run, since
        // both reach it.
        this.setupOnTouchListener(context);

        ViewGroup footerView = new LyricsFooterView(context);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.adapter.setLastFooter(footerView);
    }

    /**
     * Sets whether next click selection must be forcely allowed.
     */
    public void setAllowNextClickSelectionForcibly(boolean allow) {
        this.touchHandler.setAllowNextClickSelectionForcibly(allow);
    }

    /**
     * Sets up the lyrics and settings in the view.
     *
     * @param displayData Info about data to feed the view.
     */
    public void setDisplayData(LyricsData displayData) {

        // Called first to hide the lyrics header and drop any forced next-click selection.
        this.setLyricsHeaderVisible(false);
        // Null input falls back to EMPTY, so data is never null after this.
        if (displayData == null) {
            this.data = LyricsView.EMPTY;
        }
        else {
            this.data = displayData;
        }
        this.headerView.setComposerNames(this.data);
        this.headerView.setContributorsNames(this.data);
        this.lyricsAdapter.setSongInfo(this.data.artistName, this.data.songName, this.data.secondLine);
    }

    /**
     * Sets the listener that will be notified for lyricsAdapter line selection changes.
     *
     * @param listener The selection listener.
     */
    public void setLyricsSelectionListener(SelectionListener listener) {
        this.lyricsAdapter.setSelectionListener(listener);
    }

    /**
     * Sets up the text size of the lyrics.
     *
     * @param size Size of the text.
     */
    public void setLyricsTextSize(int size) {
        this.lyricsAdapter.setTextSize(size);
        // The header lines exist only after the translation header was first shown.
        if (this.translationHeader != null) {
            this.textLine1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            this.textLine2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    /**
     * Shows lyrics for the specified version.
     *
     * @param version Version to show.
     */
    public void setLyricsVersion(LyricsView.LyricsVersion version) {
        final boolean isOriginal;
        final boolean showTranslatedByGoogle;
        final boolean moreLines;
        final boolean fewerLines;

        this.lyricsAdapter.setLyricsVersion(version);

        // verify whether need to show "translated by google" info box
        isOriginal = (version == LyricsView.LyricsVersion.ORIGINAL);
        showTranslatedByGoogle = !isOriginal && !this.data.hasTranslation;
        moreLines = this.lyricsAdapter.hasMoreLines();
        fewerLines = this.lyricsAdapter.hasFewerLines();

        // Only one info box exists, so these messages replace each other. The translation notice
        // wins over the more-lines notice, which wins over the fewer-lines notice. The original
        // version always removes the box.
        if (showTranslatedByGoogle) {
            this.showTranslatedByGoogle();
        }
        else if (!isOriginal && moreLines) {
            this.showMoreLines();
        }
        else if (!isOriginal && fewerLines) {
            this.showFewerLines();
        }
        else {
            this.removeInfoBox();
        }

        // verify whether need to show translation header
        if (version == LyricsVersion.BOTH && this.lyricsAdapter.hasBothVersions()) {
            this.showTranslationHeader();
        }
        else {
            this.removeTranslationHeader();
        }
    }

    /**
     * Sets the visibility of the "not from this song" view in the header.
     */
    public void setNotFromThisSong(boolean isNotFromThisSong) {
        this.headerView.setLyricsNotFromThisSongViewVisibility(isNotFromThisSong);
    }

    /**
     * Sets the click listener of the "not from this song" view in the header.
     */
    public void setNotFromThisSongListener(OnClickListener listener) {
        this.headerView.setOnLyricsNotFromThisSongClickListener(listener);
    }

    /**
     * Sets the click listener for the view.
     *
     * @param listener The click listener.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Stored instead of passed to View. Banners, the header and tapped lines forward their
        // clicks to it.
        this.onClickListener = listener;
    }

    /**
     * Sets the click listener for the remove ads text view.
     *
     * @param removeAdsListener Click listener.
     */
    public void setRemoveAdsClickListener(RemoveAdsListener removeAdsListener) {
        this.removeAdsListener = removeAdsListener;
    }

    /**
     * Sets the click listener for the submit review action.
     *
     * @param submitReviewClickListener Click listener.
     */
    public void setSubmitReviewClickListener(View.OnClickListener submitReviewClickListener) {
        this.submitReviewClickListener = submitReviewClickListener;
        // The same listener serves the info box and the header view.
        headerView.setSubmitReviewClickListener(submitReviewClickListener);
    }

    /**
     * Sets up the banners.
     */
    public synchronized void setupBanner(Context context) {
        // Runs at most once per view. When ad-free it returns without setting bannersSetup, so a
        // later call can still create the banners.
        if (this.bannersSetup || AdsManager.isAdFree()) {
            return;
        }
        // Banner configs follow the version current at this moment: TRANSLATED uses the translated
        // configs, while ORIGINAL and BOTH use the regular ones.
        this.setupTopBanner(context);
        this.setupMidBanner(context);
        this.setupBottomBanner(context);

        this.bannersSetup = true;
        this.lyricsAdapter.setShowingAds(AdsUtils.areAdsEnabled());
    }

    /**
     * Hides the banners and ads.
     */
    public void hideBannersAndAds() {

        // The mid banner is held by the lyrics adapter and is not removed here; only the adapter's
        // ads flag is cleared.
        if (this.topBanner != null) {
            this.adapter.removeHeader(this.topBanner);
        }
        if (this.bottomBanner != null) {
            this.adapter.removeFooter(this.bottomBanner);
        }
        if (this.lyricsAdapter.isShowingAds()) {
            this.lyricsAdapter.setShowingAds(false);
        }
    }

    /**
     * Removes the top banner.
     */
    public void removeTopBanner() {

        // Also clears the lyrics adapter's ads flag, not just the top banner.
        if (this.topBanner != null) {
            this.adapter.removeHeader(this.topBanner);
        }
        if (this.lyricsAdapter.isShowingAds()) {
            this.lyricsAdapter.setShowingAds(false);
        }
    }

    /**
     * Removes the translation header.
     */
    public final void removeTranslationHeader() {
        if (this.translationHeader != null) {
            this.adapter.removeHeader(this.translationHeader);
        }
    }

    /**
     * Removes the info box.
     */
    public final void removeInfoBox() {
        if (this.infoBoxView != null) {
            this.adapter.removeHeader(infoBoxView);
        }
    }

    /**
     * Passes the flag to the lyrics adapter and resets the touch handler.
     *
     * @param visible Flag passed to the lyrics adapter.
     */
    public void setLyricsHeaderVisible(boolean visible) {
        this.lyricsAdapter.setHeaderVisible(visible);
        this.touchHandler.getSelectionHeight();
        this.setAllowNextClickSelectionForcibly(false);
    }

    /**
     * Restores state from the arguments.
     *
     * @param state State to restore.
     */
    public void restoreState(Context context, Bundle state) {
        // A null bundle leaves scroll and text size as they are.
        if (state == null) {
            return;
        }
        int firstVisibleItemPosition = state.getInt("stpk_first_visible_item_pos");
        int firstVisibleItemOffset;
        int currentTextSize;

        firstVisibleItemOffset = 0;
        // Position 0 restores to the very top with offset 0. Otherwise the current header padding
        // is added back, and the stored offset is shifted by this view's top padding.
        if (firstVisibleItemPosition > 0) {
            firstVisibleItemPosition += this.getHeaderPaddingCount();
            firstVisibleItemOffset = state.getInt("stpk_first_visible_item_offset") - this.getPaddingTop();
        }
        currentTextSize = state.getInt("stpk_current_text_size");
        this.layoutManager.scrollToPositionWithOffset(firstVisibleItemPosition, firstVisibleItemOffset);
        // The text size is applied after the scroll is requested.
        this.setLyricsTextSize(currentTextSize);
        this.touchHandler.onStateRestored(context);
    }

    /**
     * Scroll to specific line position and offset.
     *
     * @param line   Line position.
     * @param offset Scrolling offset.
     */
    public void scrollToPosition(int line, int offset) {
        // layoutManager is null in edit mode, so this is then a no-op.
        if (this.layoutManager != null) {
            this.layoutManager.scrollToPositionWithOffset(line, offset);
        }
    }

    /**
     * Creates the lyrics bottom banner for the current version and adds it to the adapter.
     */
    private synchronized void setupBottomBanner(Context context) {
        final BannerConfig bottomBannerConfig;
        int margin;

        bottomBannerConfig = this.lyricsAdapter.getLyricsVersion() != LyricsVersion.TRANSLATED ? LyricsBottomBanner.INSTANCE : LyricsBottomBannerTranslated.INSTANCE;
        margin = context.getResources().getDimensionPixelOffset(R.dimen.default_margin);


        // Margin on three sides and none at the bottom.
        this.bottomBanner = this.createBanner(context, bottomBannerConfig, Analytics.BannerPlacement.LYRICS_BOTTOM_BANNER,
                                                margin, margin, margin, 0);
        this.adapter.addFooter(this.bottomBanner);
    }

    /**
     * Creates the lyrics mid banner for the current version and hands it to the lyrics adapter.
     */
    private synchronized void setupMidBanner(Context context) {
        final BannerConfig midBannerConfig;
        int margin;

        midBannerConfig = this.lyricsAdapter.getLyricsVersion() != LyricsVersion.TRANSLATED ? LyricsMidBanner.INSTANCE : LyricsMidBannerTranslated.INSTANCE;
        margin = context.getResources().getDimensionPixelOffset(R.dimen.default_margin);

        this.midBanner = this.createBanner(context, midBannerConfig, Analytics.BannerPlacement.LYRICS_MIDDLE_BANNER,
                                            margin, margin, margin,
                                            this.getResources().getDimensionPixelSize(R.dimen.banner_default_bottom_margin));
        // The mid banner is not a header or footer here; it is handed to the lyrics adapter.
        this.lyricsAdapter.setMidBanner(this.midBanner);
    }

    /**
     * Setups the on touch listener for the this view and handles link clicks.
     */
    private void setupOnTouchListener(Context context) {

        this.touchHandler = new SelectionTouchHandler(context, this) {

            @Override
            public void onMove(int selectionOffset, int numItems, boolean[] previousSelectionHeights) {
                // Translates the selection from adapter positions to lyrics line positions.
                boolean isLeftSelection;
                int adjustedSelectionOffset;
                int adjustedSelectionMax;
                boolean[] adjustedSelectionHeights = previousSelectionHeights;

                // The selection counts as the left column when the handler's left half-width is at
                // most half of this view's width.
                isLeftSelection = this.getLeftHalfWidth() <= (LyricsView.this.getWidth() / 2);
                adjustedSelectionMax = numItems;

                // Check if this selection starts in the headers list.
                int headerCount = LyricsView.this.adapter.getHeaderCount();
                // Positions here are adapter positions, so the first headerCount of them are
                // header views. A selection that starts among the headers has its header part cut
                // off. A selection lying wholly inside the headers leaves adjustedSelectionMax at
                // 0, and no update is sent.
                if (selectionOffset < headerCount) {

                    // Then check if selection continues till lyrics list.
                    if (selectionOffset + previousSelectionHeights.length > headerCount) {
                        // With headerCount 2, selectionOffset 1 and four heights, splitIndex is 1.
                        // The last three heights are kept, adjustedSelectionMax drops by one, the
                        // line offset becomes 0 and selectionOffset becomes 2.
                        int splitIndex = headerCount - selectionOffset;
                        adjustedSelectionHeights = Arrays.copyOfRange(previousSelectionHeights, splitIndex, previousSelectionHeights.length);
                        selectionOffset += splitIndex;
                        adjustedSelectionMax -= splitIndex;
                        adjustedSelectionOffset = 0;
                    }
                    else {
                        adjustedSelectionHeights = new boolean[0];
                        adjustedSelectionOffset = 0;
                        adjustedSelectionMax = 0;
                    }
                }
                else {
                    // Selection is already in the lyric lines list.
                    adjustedSelectionOffset = selectionOffset - headerCount;
                }

                // updateSelection gets both the line-based offset and the adapter-based
                // selectionOffset, plus the trimmed heights.
                if (adjustedSelectionMax > 0) {
                    LyricsView.this.lyricsAdapter.updateSelection(adjustedSelectionOffset, selectionOffset, adjustedSelectionMax, adjustedSelectionHeights, isLeftSelection);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                this.hideSelectionIfNeeded();
            }

            @Override
            public boolean onLongPress(int selectionOffset) {
                this.clearSelectionIfNeeded();

                // first compute essential coordinates
                Resources resources = LyricsView.this.getResources();
                ScreenMetrics screenMetrics = new ScreenMetrics(LyricsView.this.getContext());
                int minY = screenMetrics.statusBarHeight + resources.getDimensionPixelSize(R.dimen.toolbar_height);
                int maxY = screenMetrics.screenHeight - LyricsView.this.getResources().getDimensionPixelSize(R.dimen.lyrics_selection_footer_height);
                LayoutInfo layoutInfo = ServiceLocator.getInstance().getAppComponent().getLayoutInfo();

                // IMPORTANT: when deciding minY, check if player panel is expanded.
                // If it is, we must consider player panel HEIGHT, otherwise, only
                // the toolbar height is enough.
                if (layoutInfo.getPlayerPanelState() == PlayerPanel.State.EXPANDED) {
                    minY += layoutInfo.getPlayerPanelBounds().height();
                }

                this.showSelectionAt(minY, maxY);
                return true;
            }

            /**
             * Clears selection if needed.
             */
            public final void clearSelectionIfNeeded() {
                boolean isLeftSelection;

                // Only acts while both columns are on screen.
                if (LyricsView.this.lyricsAdapter.getLyricsVersion() != LyricsVersion.BOTH || !LyricsView.this.lyricsAdapter.hasBothVersions()) {
                    return;
                }

                isLeftSelection = this.getLeftHalfWidth() <= (LyricsView.this.getWidth() / 2);
                if (isLeftSelection && LyricsView.this.lyricsAdapter.getLineCount(LyricsVersion.TRANSLATED) > 0) {
                    this.getSelectionHeight();

                }
                else if (!isLeftSelection && LyricsView.this.lyricsAdapter.getLineCount(LyricsVersion.ORIGINAL) > 0) {
                    this.getSelectionHeight();

                }
            }

            /**
             * Hides selection.
             */
            public final void hideSelectionIfNeeded() {
                // Shows the lyrics header again only while the adapter holds a selection.
                if (LyricsView.this.lyricsAdapter.hasSelection()) {
                    LyricsView.this.setLyricsHeaderVisible(true);
                }
            }

            @Override
            public int getSelectionOffset(int tapOffset) {
                boolean isLeftSelection;
                LyricsVersion currentVersion;
                int offsetAdjust = 0;

                // Header taps keep their adapter position. Lyrics taps are turned into a line
                // index only to ask the adapter whether the tap must move back by one row.
                int headerCount = LyricsView.this.adapter.getHeaderCount();
                // tapOffset equals to a header view tap, so return it back.
                if (tapOffset < headerCount) {
                    return tapOffset;
                }

                // tapOffset equals to a lyrics view tap, discount headers from it
                isLeftSelection = this.getLeftHalfWidth() <= (LyricsView.this.getWidth() / 2);
                currentVersion = LyricsView.this.lyricsAdapter.getLyricsVersion();
                // In BOTH mode the tapped half decides which version's lines are checked: left
                // means ORIGINAL, right means TRANSLATED.
                if (currentVersion == LyricsVersion.BOTH) {
                    currentVersion = isLeftSelection ? LyricsVersion.ORIGINAL : LyricsVersion.TRANSLATED;
                }

                if (LyricsView.this.lyricsAdapter.needsOffsetAdjust(currentVersion, tapOffset - headerCount)) {
                    offsetAdjust = -1;
                }
                return tapOffset + offsetAdjust;
            }

            @Override
            public boolean isSelectable(int position) {
                // Only lyric rows are selectable. With 2 headers and 10 lines, that is positions 2
                // to 11.
                int headerCount = LyricsView.this.adapter.getHeaderCount();
                return position >= headerCount && position < headerCount + LyricsView.this.lyricsAdapter.getItemCount();

            }

            @Override
            public boolean onSingleTap(int tapOffset) {
                this.clearSelectionIfNeeded();
                return true;
            }

            @Override
            public void onClicked(int index) {

                // A tap on a line reports this view itself as the click source.
                if (LyricsView.this.onClickListener != null) {
                    LyricsView.this.onClickListener.onClick(LyricsView.this);
                }
                this.hideSelectionIfNeeded();
            }
        };
        this.setOnTouchListener(this.touchHandler);
    }

    /**
     * Creates the lyrics top banner for the current version and inserts it when ads are enabled.
     */
    private synchronized void setupTopBanner(Context context) {
        final BannerConfig topBannerConfig;
        int margin;

        topBannerConfig = this.lyricsAdapter.getLyricsVersion() != LyricsVersion.TRANSLATED ? LyricsTopBanner.INSTANCE : LyricsTopBannerTranslated.INSTANCE;
        margin = context.getResources().getDimensionPixelOffset(R.dimen.default_margin);

        this.topBanner = this.createBanner(context, topBannerConfig, Analytics.BannerPlacement.LYRICS_TOP_BANNER,
                margin, 0, margin,
                this.getResources().getDimensionPixelSize(R.dimen.banner_default_bottom_margin));

        // The top banner is always created but only inserted when ads are enabled.
        // showTopBannerAndAds can insert it later at the same index 1, after the first header.
        if (AdsUtils.areAdsEnabled()) {
            this.adapter.insertHeader(1, this.topBanner);
        }
    }
}
