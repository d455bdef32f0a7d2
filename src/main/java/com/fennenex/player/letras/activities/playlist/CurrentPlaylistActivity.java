/*
 * Shows the player's current queue in a bottom sheet and lets the user pick, reorder or remove
 * songs. The list is built only when the player service connects: setupRecyclerView wraps a
 * CurrentPlaylistAdapter in a HeaderFooterAdapter with a transparent spacer header and a title
 * header, then attaches drag and drop. Taps, drags and snackbar removals go to the PlayerFacade,
 * and the results come back through setResult: 1 with an index, or 2 when the queue empties. Every
 * exit path hides the sheet, and the STATE_HIDDEN callback finishes the activity without
 * animation. Scroll position and checked songs are saved to the bundle and reapplied after the
 * adapter exists.
 */
package com.fennenex.player.letras.activities.playlist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.fennenex.player.letras.Services.PlayerService;
import com.fennenex.player.letras.activities.LetrasBaseActivity;
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager;
import com.fennenex.player.letras.backend.models.media.BaseSong;
import com.fennenex.player.letras.backend.player.PlayerFacade;
import com.fennenex.player.letras.customviews.DrawableRecyclerView;
import com.fennenex.player.letras.frontend.playlist.CurrentPlaylistAdapter;

import java.util.List;

import unnamed.AnalyticsPage;
import unnamed.ContextColors;
import unnamed.CurrentPlaylistAnalytics;
import unnamed.Dimensions;
import unnamed.DragAndDropCallback;
import unnamed.DragTouchHelper;
import unnamed.HeaderFooterAdapter;
import unnamed.IntegrationHeaderView;
import unnamed.PlaylistHeaderView;

public class CurrentPlaylistActivity extends LetrasBaseActivity implements CurrentPlaylistAdapter.Listener {

    /**
     * Root of the sheet; it also anchors the selection snackbar.
     */
    public FrameLayout bottomSheetLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    public DrawableRecyclerView recyclerView;
    public View stretchableView;
    public View maskView;
    public CurrentPlaylistAdapter adapter;
    public HeaderFooterAdapter wrapperAdapter;
    public LinearLayoutManager layoutManager;
    public DragTouchHelper itemTouchHelper;
    public Snackbar snackbar;
    /**
     * Filled in onRestoreInstanceState but applied only at the end of setupRecyclerView, because
     * layoutManager and adapter do not exist until the service connects.
     */
    public Parcelable savedLayoutManagerState = null;
    public Parcelable savedCheckedSongs = null;
    /**
     * While true, onSongClicked ignores taps.
     */
    public boolean clicksDisabled = false;

    /**
     * Each callback hands its work to runOnUiThread, because it touches the adapter or the sheet,
     * and views must be changed on the UI thread.
     */
    public PlayerFacade.PlayerListener playerListener = new PlayerFacade.PlayerListenerAdapter() {
        @Override
        public void onSongChanged(BaseSong beforeLast, BaseSong last, boolean isPlaying) {
            // The playing index is read back from the facade rather than derived from the
            // callback's songs.
            runOnUiThread(() -> adapter.setPlayingIndex(getFacade().getCurrentIndex()));
        }

        @Override
        public void onSongsRemoved(List<? extends BaseSong> songsRemoved, List<? extends BaseSong> setPlaylist, final int setIdx) {
            final List<? extends BaseSong> finalSetPlaylist = setPlaylist;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If removal emptied the queue, result code 2 is set and the sheet is hidden,
                    // which finishes the activity; otherwise the adapter drops its checked rows,
                    // given setIdx.
                    if (finalSetPlaylist.isEmpty()) {
                        setResult(2);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    } else {
                        adapter.removeCheckedItems(setIdx);
                    }
                }
            });
        }
    };

    @Override
    public AnalyticsPage getAnalyticsPage() {
        return new CurrentPlaylistAnalytics();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Suppresses the enter transition; closeWithoutAnimation does the same on exit.
        overridePendingTransition(0, 0);
        setContentView(com.fennenex.player.letras.R.layout.activity_current_playlist);

        bottomSheetLayout = (FrameLayout) findViewById(com.fennenex.player.letras.R.id.bottom_sheet);
        recyclerView = (DrawableRecyclerView) findViewById(com.fennenex.player.letras.R.id.recyclerview);
        maskView = findViewById(com.fennenex.player.letras.R.id.mask_view);
        // The list and mask stay invisible until animateRecyclerViewIn runs after the service
        // connects.
        recyclerView.setVisibility(View.INVISIBLE);
        maskView.setVisibility(View.INVISIBLE);
        setupBottomSheet();
    }

    @Override
    public void onDestroy() {
        // The listener is added only once the service is available, so it is removed under the
        // same condition.
        if (isPlayerServiceAvailable()) {
            getFacade().removeListener(playerListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPlayerServiceAvailable(PlayerService playerService) {
        super.onPlayerServiceAvailable(playerService);
        // If the sheet was already dismissed before the service connected, the list is not built
        // and no listener is registered.
        if (!isFinishing()) {
            setupRecyclerView();
            getFacade().addListener(playerListener);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keys match onSaveInstanceState; a missing entry leaves the field null, so nothing is
        // restored.
        savedLayoutManagerState = savedInstanceState.getParcelable("sisk_layout_manager_state");
        savedCheckedSongs = savedInstanceState.getParcelable("sisk_checked_songs");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both may still be null if the service never connected, and then there is nothing to
        // save.
        if (layoutManager != null) {
            outState.putParcelable("sisk_layout_manager_state", layoutManager.onSaveInstanceState());
        }
        if (adapter != null) {
            outState.putParcelable("sisk_checked_songs", adapter.saveState());
        }
    }

    @Override
    public void onBackPressed() {
        // Back only hides the sheet; the STATE_HIDDEN callback does the finishing.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A handled configuration change dismisses the sheet just as back does, rather than laying
        // it out again.
        onBackPressed();
    }

    /**
     * CurrentPlaylistAdapter.Listener callback
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // Starts a drag on the touch helper for the row the adapter reports.
        itemTouchHelper.startDrag(holder);
    }

    /**
     * CurrentPlaylistAdapter.Listener callback
     */
    @Override
    public void onSongClicked(BaseSong song, int position) {
        if (clicksDisabled) {
            return;
        }
        // Notifies AutoPlayAcceptanceManager through acceptIfPending before the chosen song is
        // returned.
        AutoPlayAcceptanceManager.INSTANCE.acceptIfPending();
        Intent data = new Intent();
        // Result code 1 returns the tapped position under "rek_song_index"; hiding the sheet then
        // finishes the activity.
        data.putExtra("rek_song_index", position);
        setResult(1, data);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * CurrentPlaylistAdapter.Listener callback
     */
    @Override
    public void onCheckedSongsChanged(final List<Integer> checkedIndices) {
        // An empty selection dismisses the snackbar and drops the reference, so the next selection
        // builds a fresh one.
        if (checkedIndices.isEmpty()) {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
            return;
        }

        // The plural form is chosen by count, and the same count fills the format, e.g. 3 checked
        // songs select the "many" form with 3 in it.
        String snackBarMessage = String.format(getResources().getQuantityString(com.fennenex.player.letras.R.plurals.selected_songs, checkedIndices.size()), checkedIndices.size());
        // The message is wrapped in a white font tag and parsed with the legacy HTML mode to
        // colour the text.
        Spanned spanned = Html.fromHtml("<font color=\"" + "#FFFFFF" + "\">" + snackBarMessage + "</font>", Html.FROM_HTML_MODE_LEGACY);
        // One indefinite snackbar is reused while songs stay checked; later changes only replace
        // its text.
        if (snackbar == null) {
            snackbar = Snackbar.make(bottomSheetLayout, spanned, Snackbar.LENGTH_INDEFINITE);
            snackbar.getView().setBackgroundColor(ContextColors.getColor(this, com.fennenex.player.letras.R.color.current_playlist_snack_bar_background_color));
            snackbar.setActionTextColor(ContextColors.getColor(this, com.fennenex.player.letras.R.color.current_playlist_snack_bar_action_text_color));
        } else {
            snackbar.setText(spanned);
        }

        // The action is rebound on every change, so a click removes the checkedIndices list passed
        // to this call.
        snackbar.setAction(getString(com.fennenex.player.letras.R.string.remove), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal runs on a new thread, off the UI thread; the UI is updated later through
                // onSongsRemoved.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PlayerFacade facade = getFacade();
                        // The facade can be null by the time the thread runs, and then nothing is
                        // removed.
                        if (facade == null) {
                            return;
                        }
                        facade.removeSongs(checkedIndices, false);
                    }
                });
                thread.start();
            }
        }).show();
    }

    public final View createHeaderView() {
        PlayerFacade facade = getFacade();
        // Both the Spotify mode and the generic integration mode use the integration header.
        boolean isSpotifyMode = facade.getPlayerMode().isSpotifyMode() || facade.getPlayerMode().isGenericIntegrationMode();
        View headerView;
        if (isSpotifyMode) {
            headerView = new IntegrationHeaderView(this);
        } else {
            PlaylistHeaderView playlistHeaderView = new PlaylistHeaderView(this);
            // The title comes from the facade's playlist id.
            playlistHeaderView.setTitle(facade.getPlaylistId());
            headerView = playlistHeaderView;
        }
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    /**
     * Builds the transparent spacer above the header, a third of the screen tall in either
     * integration mode (e.g. 1920 px gives 640 px) and a fixed dimension otherwise.
     */
    public final View createStretchableView(PlayerFacade playerFacade) {
        View view = new View(this);
        view.setBackgroundResource(com.fennenex.player.letras.R.color.transparent);
        boolean isSpotifyMode = playerFacade.getPlayerMode().isSpotifyMode() || playerFacade.getPlayerMode().isGenericIntegrationMode();
        if (isSpotifyMode) {
            Dimensions dimensions = new Dimensions(this);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensions.getScreenHeight() / 3));
        } else {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(com.fennenex.player.letras.R.dimen.current_playlist_item_stretchable_view_height)));
        }
        return view;
    }

    /**
     * Finishes and then overrides the transition, so the activity closes without an exit
     * animation.
     */
    public final synchronized void closeWithoutAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }

    public final void setupBottomSheet() {
        // The layout must attach a BottomSheetBehavior to the sheet's CoordinatorLayout params, or
        // this cast or the next call fails.
        bottomSheetBehavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) bottomSheetLayout.getLayoutParams()).getBehavior();
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float v) {

            }

            @Override
            public void onStateChanged(View view, int newState) {
                // Only STATE_HIDDEN matters: reaching it from back, a tap, a drag or a removal
                // closes the activity.
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        closeWithoutAnimation();
                        break;
                }
            }
        });

        bottomSheetLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // A one-shot listener sets the peek height to the sheet's measured height, so the
                // collapsed sheet shows fully. Returning false skips this frame, so the next draw
                // uses the new peek height.
                bottomSheetLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                bottomSheetBehavior.setPeekHeight(bottomSheetLayout.getHeight());
                return false;
            }
        });
    }

    public final void animateRecyclerViewIn() {
        // Skipped if the views were not found.
        if (recyclerView == null || maskView == null) {
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        Animation slideInAnimation = AnimationUtils.loadAnimation(this, com.fennenex.player.letras.R.anim.slide_in_bottom);
        // Both animations last 300 ms; setFillAfter keeps the mask at the fade's final state.
        slideInAnimation.setDuration(300);
        recyclerView.startAnimation(slideInAnimation);

        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, com.fennenex.player.letras.R.anim.fade_in);
        fadeInAnimation.setDuration(300);
        fadeInAnimation.setFillAfter(true);
        maskView.startAnimation(fadeInAnimation);
    }

    public final void setupRecyclerView() {
        PlayerFacade facade = getFacade();
        List<BaseSong> playlistSongs = facade.getPlaylistSongs();
        int songIndex = facade.getCurrentIndex();

        layoutManager = new LinearLayoutManager(this);
        animateRecyclerViewIn();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        String customPlaylistID = null;
        // The custom playlist name is the Spotify string, or, in generic integration mode, the
        // label of the app named by the first song.
        if (facade.getPlayerMode() == PlayerFacade.PlayerMode.SPOTIFY) {
            customPlaylistID = getResources().getString(com.fennenex.player.letras.R.string.spotify);
        } else if (facade.getPlayerMode() == PlayerFacade.PlayerMode.GENERIC_INTEGRATION) {
            customPlaylistID = getSourceAppLabel(playlistSongs.get(0));
        }
        // The boolean tells the adapter whether either integration mode is active.
        adapter = new CurrentPlaylistAdapter(this, playlistSongs, songIndex, facade.getPlayerMode() == PlayerFacade.PlayerMode.SPOTIFY || facade.getPlayerMode() == PlayerFacade.PlayerMode.GENERIC_INTEGRATION, this, customPlaylistID);
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        final Paint paint = new Paint();
        paint.setColor(ContextColors.getColor(this, com.fennenex.player.letras.R.color.cosmos_background));

        // Paints the list background only below the title header. While position 0 or 1 is the
        // first visible item, top moves to the bottom of position 1, leaving the transparent
        // spacer clear. Once both have scrolled away, the whole height is painted.
        recyclerView.setOnDrawListener(new DrawableRecyclerView.OnDrawListener() {
            @Override
            public void onDraw(Canvas c) {
                if (wrapperAdapter.getItemCount() > 0) {
                    float left = 0, top = 0;
                    float right = c.getWidth();
                    float bottom = recyclerView.getHeight();

                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                    if (firstVisiblePosition <= 1 && stretchableView != null) {
                        View v = layoutManager.findViewByPosition(1);
                        if (v != null) {
                            top = v.getBottom();
                        }
                    }
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        });

        stretchableView = createStretchableView(facade);
        if (stretchableView != null) {
            stretchableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the transparent spacer dismisses the sheet, like tapping outside it.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            });

            // The spacer becomes header 0.
            wrapperAdapter.addHeader(stretchableView);
        }

        // index 1 (secondary header)
        View headerView = createHeaderView();
        wrapperAdapter.addHeader(headerView);

        DragAndDropCallback callback = new DragAndDropCallback(new DragAndDropCallback.Callback() {
            // Drag state spans one gesture: the first source and last target in song coordinates,
            // plus the row background to restore.
            private int dragStartPosition = RecyclerView.NO_POSITION;
            private int dragEndPosition = RecyclerView.NO_POSITION;
            private Drawable savedBackground = null;

            // Only the song rows drag: not the headers, nor the external player's warning row.
            @Override
            public boolean canDrag(RecyclerView.ViewHolder viewHolder) {
                // The binding position is shifted to a song index, e.g. with 2 headers position 5
                // is song 3. The view-type test matches the first song row's type.
                int position = viewHolder.getBindingAdapterPosition() - wrapperAdapter.getHeaderCount();
                return position >= 0 && position < adapter.getItemCount()
                        && viewHolder.getItemViewType() == wrapperAdapter.getItemViewType(wrapperAdapter.getHeaderCount());
            }

            @Override
            public void onSelectedChanged(int actionState) {
            }

            @Override
            public boolean onMove(int fromPos, int toPos) {
                int headerCount = wrapperAdapter.getHeaderCount();

                int realFromPos = fromPos - headerCount;
                int realToPos = toPos - headerCount;
                // Moves whose source or target lies in the headers or past the last song are
                // refused.
                if (realFromPos < 0 || realToPos < 0 || realToPos >= adapter.getItemCount()) {
                    return false;
                }
                // Only the first source of a gesture is kept, while the target updates each step:
                // dragging song 2 through 3 to 4 records 2 and 4.
                if (dragStartPosition == RecyclerView.NO_POSITION) {
                    dragStartPosition = realFromPos;
                }
                dragEndPosition = realToPos;
                // Only the adapter changes during the drag; the facade is told once, in
                // onDragEnded.
                adapter.moveItem(realFromPos, realToPos);
                return true;
            }

            @Override
            public void onDragStarted(final RecyclerView.ViewHolder viewHolder) {
                // Reset at each new drag, so an earlier gesture's positions never leak in.
                dragStartPosition = RecyclerView.NO_POSITION;
                dragEndPosition = RecyclerView.NO_POSITION;
                savedBackground = viewHolder.itemView.getBackground();
                // Posted so that the highlight is applied after the current touch handling.
                recyclerView.post(() -> viewHolder.itemView.setBackgroundResource(com.fennenex.player.letras.R.color.current_playlist_item_dragging_background_color));
            }

            @Override
            public void onDragEnded(final RecyclerView.ViewHolder viewHolder) {
                // Commits to the player only if the song ended somewhere else; dragging it back to
                // its start sends nothing.
                if (dragStartPosition != RecyclerView.NO_POSITION && dragEndPosition != RecyclerView.NO_POSITION && dragStartPosition != dragEndPosition) {
                    if (isPlayerServiceAvailable()) {
                        getFacade().moveSong(dragStartPosition, dragEndPosition);
                    }
                }

                // The playing index is read again from the facade and every row is rebound, since
                // the move may have shifted the playing song.
                adapter.setPlayingIndex(getFacade().getCurrentIndex());
                adapter.notifyDataSetChanged();

                // Puts back the background saved in onDragStarted.
                recyclerView.post(() -> viewHolder.itemView.setBackground(savedBackground));
            }
        });
        // Every holder type is registered; canDrag does the actual filtering.
        callback.addDraggableType(RecyclerView.ViewHolder.class);

        // The dimension is truncated to whole pixels for the scroll threshold.
        int threshold = (int) getResources().getDimension(com.fennenex.player.letras.R.dimen.drag_and_drop_scroll_threshold);
        callback.setScrollThreshold(threshold);

        itemTouchHelper = new DragTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Restored only now, after the adapter and headers are in place, so the saved scroll
        // position can apply.
        if (savedLayoutManagerState != null) {
            layoutManager.onRestoreInstanceState(savedLayoutManagerState);
        }

        if (savedCheckedSongs != null) {
            adapter.restoreState(savedCheckedSongs);
        }
    }

    /**
     * Treats the song's getLyricsUrl() value as a package name and returns that app's label. It
     * returns null for a null song, an unknown package or a NullPointerException.
     */
    public final String getSourceAppLabel(BaseSong baseSong) {
        String sourceAppLabel = null;
        if (baseSong != null) {
            Context applicationContext = getApplicationContext();
            PackageManager sourceAppPackManager = applicationContext.getPackageManager();
            try {
                ApplicationInfo sourceAppInfo = sourceAppPackManager.getApplicationInfo(baseSong.getLyricsUrl(), 0);
                sourceAppLabel = sourceAppPackManager.getApplicationLabel(sourceAppInfo).toString();
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        return sourceAppLabel;
    }
}
