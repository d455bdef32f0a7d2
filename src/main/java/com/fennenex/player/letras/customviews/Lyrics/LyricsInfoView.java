/*
 * Fills the lyrics area with one status message at a time, such as offline, lyrics not found,
 * instrumental, not saved, unauthorized, ad, or server and API errors. Each show method sets
 * state, stores a reload listener where needed, and then calls inflateStateView, which clears the
 * content container and inflates the layout for that state. showView then makes the panel visible.
 * A ConnectionMonitor listener fires the stored reload listener once when the device reports it is
 * online and then drops it; clear and detach drop it as well. Taps on the content are detected by
 * timing the touch and passed to the listener given to setOnClickListener.
 */
package com.fennenex.player.letras.CustomViews.Lyrics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.fennenex.player.letras.BroadcastReceivers.ConnectionMonitor;
import com.fennenex.player.letras.R;

import java.util.List;

import unnamed.LyricsNotFoundView;
import unnamed.MediaItem;
import unnamed.PlaybackManager;
import unnamed.Player;
import unnamed.Song;

public class LyricsInfoView extends RelativeLayout {

    /**
     * Guards clickListener between setOnClickListener and the touch handler.
     */
    public final Object lock = new Object();
    /**
     * Guards reloadListener between the setters and the connection callback.
     */
    public final Object reloadLock = new Object();
    /**
     * Does nothing when the connection goes offline or when no reload is pending.
     */
    public final ConnectionMonitor.ConnectionListener connectionListener = new ConnectionMonitor.ConnectionListener() {
        @Override
        public void onConnectionChanged(boolean online) {
            synchronized (reloadLock) {
                if (reloadListener != null && online) {
                    ReloadListener listener = reloadListener;
                    // Cleared before the call, so one show call triggers at most one reload. A
                    // listener that onReload sets again, for example through showOffline,
                    // survives, because it is stored after this clearing; the lock is reentrant,
                    // so doing that on the same thread does not deadlock.
                    reloadListener = null;
                    listener.onReload();
                }
            }
        }
    };

    public FrameLayout contentContainer;
    public ScrollView scrollView;
    /**
     * Null until a show method runs, and showView does nothing while it is null.
     */
    public InfoState state = null;
    public ReloadListener reloadListener = null;
    /**
     * The view with id info_view_blank_header in the latest inflated state, or null if that layout
     * has none.
     */
    public View blankHeader;
    public View.OnClickListener clickListener = null;

    public LyricsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        // The scroll view must exist before the content container is created, because the
        // container is added into it.
        configureLayout();
        createScrollView(context);
        createContentContainer(context);

        if (isInEditMode()) {
            showLyricsNotFound(null, null);
            return;
        }

        contentContainer.setOnTouchListener(new OnTouchListener() {

            // Time of the last ACTION_DOWN, kept per listener instance.
            public long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // a touch released within the tap timeout counts as a click
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only elapsed time counts, not movement. For example, with a tap timeout of
                    // 100 ms, a down at 1000 ms and an up at 1080 ms give 80 ms, which is less
                    // than 100, so the click fires.
                    if (System.currentTimeMillis() - downTime < ViewConfiguration.getTapTimeout()) {
                        synchronized (lock) {
                            if (clickListener != null) {
                                clickListener.onClick(v);
                            }
                        }
                    }
                }

                contentContainer.performClick();
                // Consuming every event keeps the whole gesture, including the ACTION_UP, coming
                // to this handler.
                return true;
            }
        });

        // Registered again on each attach and removed on detach.
        ConnectionMonitor.addListener(connectionListener);
    }

    public final void createScrollView(Context context) {
        scrollView = new ScrollView(context);
        scrollView.setClipChildren(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);

        // inflateStateView toggles CENTER_IN_PARENT on these layout params for each state.
        addView(scrollView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public final void createContentContainer(Context context) {
        contentContainer = new FrameLayout(context);
        contentContainer.setClipChildren(false);
        scrollView.addView(contentContainer, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public final void configureLayout() {
        setClipToPadding(false);
        setClipChildren(false);
        setVerticalScrollBarEnabled(false);
    }

    public void showGenericError() {
        state = InfoState.GENERIC_API_ERROR;
        inflateStateView();
        showView();
    }

    public void showServerError() {
        state = InfoState.SERVER_ERROR;
        inflateStateView();
        showView();
    }

    public void showInstrumental(final Player.Type player, final InfoViewListener listener) {
        state = InfoState.INSTRUMENTAL;
        inflateStateView();

        View turnOff = findViewById(R.id.not_instrumental);
        View image = findViewById(R.id.instrumental_image_view);

        // The button that turns the instrumental state off is hidden for the LETRAS player. For
        // any other player, tapping it reports onInstrumentalToggled(false).
        if (player == Player.Type.LETRAS) {
            turnOff.setVisibility(GONE);
        } else {
            turnOff.setVisibility(VISIBLE);
            turnOff.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onInstrumentalToggled(false);
                }
            });
        }

        MediaItem currentMediaItem = PlaybackManager.getInstance().getCurrentMediaItem();
        // The image is hidden only when there is a current media item in YouTube mode. With no
        // current item, it is shown.
        if (currentMediaItem != null && currentMediaItem.getPlayerMode().isYoutubeMode()) {
            image.setVisibility(GONE);
        } else {
            image.setVisibility(VISIBLE);
        }

        showView();
    }

    public void showLyricsNotFound(final InfoViewListener listener, List<Song> songOptions) {
        state = InfoState.LYRICS_NOT_FOUND;
        // The cast holds because the LYRICS_NOT_FOUND branch of inflateStateView builds a
        // LyricsNotFoundView.
        LyricsNotFoundView lyricsNotFoundView = (LyricsNotFoundView) inflateStateView();
        lyricsNotFoundView.setup(songOptions);
        lyricsNotFoundView.setActionListener(listener);
        showView();
    }

    public void showLyricsNotSaved(ReloadListener reloadListener) {
        state = InfoState.LYRICS_NOT_SAVED;
        // The listener is stored before inflation, so a connection change can trigger the reload
        // while this state is showing.
        setReloadListener(reloadListener);
        inflateStateView();
        showView();
    }

    public void showUnauthorized() {
        state = InfoState.LYRICS_UNAUTHORIZED;
        inflateStateView();
        showView();
    }

    public void showOffline(ReloadListener reloadListener) {
        state = InfoState.OFFLINE;
        setReloadListener(reloadListener);
        inflateStateView();
        showView();
    }

    public void showSpotifyAd() {
        state = InfoState.SPOTIFY_AD;
        inflateStateView();
        showView();
    }

    private void setReloadListener(ReloadListener listener) {
        synchronized (reloadLock) {
            reloadListener = listener;
        }
    }

    /**
     * state must be set first, because a switch on a null enum throws NullPointerException.
     */
    public final View inflateStateView() {
        contentContainer.removeAllViews();

        Context context = getContext();
        View inflated = null;
        LayoutParams scrollViewParams = (LayoutParams) scrollView.getLayoutParams();

        // An anchor of 0 removes the centering rule. Only LYRICS_NOT_FOUND leaves it off, so that
        // state starts at the top of the view while every other state is re-centered below.
        scrollViewParams.addRule(CENTER_IN_PARENT, 0);

        switch (state) {
            case OFFLINE:
                scrollViewParams.addRule(CENTER_IN_PARENT, TRUE);
                // View.inflate with a parent attaches the layout and returns the parent, so in
                // these branches inflated is contentContainer itself.
                inflated = RelativeLayout.inflate(context, R.layout.lyrics_offline_view, contentContainer);
                break;
            case LYRICS_NOT_FOUND:
                inflated = new LyricsNotFoundView(context);
                contentContainer.addView(inflated);
                break;
            case LYRICS_NOT_SAVED:
                scrollViewParams.addRule(CENTER_IN_PARENT, TRUE);
                inflated = RelativeLayout.inflate(context, R.layout.lyrics_not_saved_view, contentContainer);
                break;
            case INSTRUMENTAL:
                scrollViewParams.addRule(CENTER_IN_PARENT, TRUE);
                inflated = RelativeLayout.inflate(context, R.layout.lyrics_instrumental_view, contentContainer);
                break;
            case LYRICS_UNAUTHORIZED:
                scrollViewParams.addRule(CENTER_IN_PARENT, TRUE);
                inflated = RelativeLayout.inflate(context, R.layout.lyrics_unauthorized_view, contentContainer);
                break;
            case SPOTIFY_AD:
                scrollViewParams.addRule(CENTER_IN_PARENT, TRUE);
                inflated = RelativeLayout.inflate(context, R.layout.lyrics_spotify_ad, contentContainer);
                break;
            case GENERIC_API_ERROR:
                scrollViewParams.addRule(CENTER_IN_PARENT, TRUE);
                inflated = RelativeLayout.inflate(context, R.layout.info_view_generic_api_error, contentContainer);
                break;
            case SERVER_ERROR:
                scrollViewParams.addRule(CENTER_IN_PARENT, TRUE);
                inflated = RelativeLayout.inflate(context, R.layout.info_view_server_error, contentContainer);
                break;
        }

        if (inflated != null) {
            // For the layout branches these are the container's own params from
            // createContentContainer, so the container is stretched from wrap_content to
            // match_parent. For LYRICS_NOT_FOUND they belong to the added LyricsNotFoundView.
            ViewGroup.LayoutParams params = inflated.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;

            inflated.requestLayout();
            blankHeader = inflated.findViewById(R.id.info_view_blank_header);
        }

        // Needed so the changed centering rule on the scroll view takes effect.
        requestLayout();
        return inflated;
    }

    /**
     * state is left as it is, so a later showView makes the panel visible again with an empty
     * container.
     */
    public void clear() {
        contentContainer.removeAllViews();
        setVisibility(GONE);
        setReloadListener(null);
    }

    public final void showView() {
        if (state == null) {
            return;
        }

        setVisibility(VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) {
            return;
        }
        // Registered again after a detach. Removing first keeps a single registration on the
        // first attach, where init has already added it.
        ConnectionMonitor.removeListener(connectionListener);
        ConnectionMonitor.addListener(connectionListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Dropping the pending reload here means a connection change while the view is detached
        // cannot start a reload.
        ConnectionMonitor.removeListener(connectionListener);
        setReloadListener(null);
    }

    /**
     * The listener is stored instead of being set on this view. Taps reach it through the content
     * container's touch handler.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        synchronized (lock) {
            clickListener = listener;
        }
    }

    public View getBlankHeader() {
        return blankHeader;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public interface ReloadListener {
        void onReload();
    }

    public enum InfoState {
        INSTRUMENTAL,
        LYRICS_NOT_SAVED,
        OFFLINE,
        LYRICS_NOT_FOUND,
        LYRICS_UNAUTHORIZED,
        SPOTIFY_AD,
        SERVER_ERROR,
        GENERIC_API_ERROR
    }

    public interface InfoViewListener {
        void onInstrumentalToggled(boolean toggled);

        void onRemoveAdsClick();

        void onSubmitReviewClick();

        void onSongSelected(Song song);
    }
}
