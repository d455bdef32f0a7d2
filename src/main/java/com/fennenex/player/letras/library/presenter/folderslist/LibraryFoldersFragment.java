/*
 * Presents local songs as a navigable folder tree in a SongsTreeView and turns its clicks into
 * playback or bottom action sheets. setupTreeListeners wires song taps to PlayerStarter and folder
 * or song menus to sheets; the chosen node or song is stored in selectedNode or selectedSong so
 * onActivityResult can act on it when the sheet answers. The same method maps the tree's enter and
 * back transitions onto the cell animation methods here. The current folder's path and list scroll
 * state are saved in the instance state and resolved again against
 * MediaServiceManager.getLibraryItems() on restore. Song deletion runs through pendingActions and
 * intentSenderLauncher, whose outcome callbacks are set in onCreate.
 */
package com.fennenex.player.letras.library.presenter.folderslist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.Services.media.MediaServiceManager;
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity;
import com.fennenex.player.letras.activities.bottomactionsheets.FolderBottomActionSheetActivity;
import com.fennenex.player.letras.activities.bottomactionsheets.SongBottomActionSheetActivity;
import com.fennenex.player.letras.backend.RateLetrasPopUpPresenter;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon;
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager;
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions;
import com.fennenex.player.letras.backend.models.Playlist;
import com.fennenex.player.letras.backend.models.media.BaseSong;
import com.fennenex.player.letras.backend.models.media.Media;
import com.fennenex.player.letras.backend.models.media.local.LocalSong;
import com.fennenex.player.letras.backend.player.PlayerFacade;
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader;
import com.fennenex.player.letras.enums.ShuffleMode;
import com.fennenex.player.letras.enums.StopwatchTrace;
import com.fennenex.player.letras.library.presenter.LibraryType;
import com.fennenex.utillibrary.CustomViews.SongsTreeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackPressDispatcher;
import unnamed.BackPressHandler;
import unnamed.FolderItem;
import unnamed.DefaultSongsTreeAdapter;
import unnamed.FragmentPresenter;
import unnamed.ToastHelper;
import unnamed.LibraryFoldersPresenter;
import unnamed.LibraryBaseFragment;
import unnamed.LocalSongDeleter;
import unnamed.LocalSongRepository;
import unnamed.PathTree;
import unnamed.PlayerLoadTask;
import unnamed.PlayerStarter;
import unnamed.PlaylistActionSource;
import unnamed.ScrollableContent;
import unnamed.SongActionsResultHandler;
import unnamed.StopwatchProvider;
import kotlin.Unit;

/**
 * Library tab that shows local songs as a folder tree. Tapping a folder enters it and holding it
 * opens its action sheet; tapping a song plays it within the songs passed to onSongClick. Request
 * codes: 1000 song sheet, 1001 folder sheet, 1002 song to playlist, 1003 folder to playlist.
 */
public class LibraryFoldersFragment extends LibraryBaseFragment
        implements BackPressHandler, SongActionsResultHandler.Listener, PlaylistActionSource, ScrollableContent {
    public static final String TAG = "LibraryFoldersFragment";

    public SongsTreeView songsTreeView;
    /**
     * Set only by showFolderActions; the results for request codes 1001 and 1003 read it, and it
     * stays null until a folder sheet has been opened.
     */
    public PathTree.Node<FolderItem> selectedNode;
    /**
     * Set only by showSongActions; read by the 1000 and 1002 results and by refreshTree after a
     * confirmed delete.
     */
    public BaseSong selectedSong = null;
    public final int initialDepth = 10;
    public final LocalSongDeleter pendingActions = new LocalSongDeleter();
    /**
     * Registered in a field initializer because an activity result launcher has to be registered
     * before the fragment is created; its result goes to onSongActionResult.
     */
    public final ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> onSongActionResult(result));

    private void forwardResetCell(View cell) {
        resetCellAnimation(cell);
    }

    private void forwardResetAlpha(View cell) {
        resetCellAlpha(cell);
    }

    private void forwardFadeOut(View cell, SongsTreeView.AnimationCallback callback) {
        fadeOutCell(cell, callback);
    }

    private void forwardScaleOut(View cell, SongsTreeView.AnimationCallback callback) {
        scaleOutCell(cell, callback);
    }

    private void forwardPrepareScaleOut(View cell) {
        prepareCellScaleOut(cell);
    }

    private void forwardPrepareFadeIn(View cell) {
        prepareCellFadeIn(cell);
    }

    private void forwardOpenFolderActions(PathTree.Node<FolderItem> node) {
        showFolderActions(node);
    }

    private void forwardOpenSongActions(FolderItem item) {
        showSongActions(item);
    }

/**
 * Every outcome is reported to pendingActions.
 */
private void onSongActionResult(ActivityResult result) {
        pendingActions.onDeleteActivityResult(result.getResultCode());
    }

    private List<BaseSong> getSelectedSongs() {
        // Reads selectedNode at call time, so the folder passed to the playlist sheet is the one
        // whose sheet was opened last.
        return toSongList(selectedNode);
    }

    private Unit refreshTree() {
        // Removes selectedSong, the song whose action sheet opened last, from the displayed tree.
        songsTreeView.removeSong(selectedSong);
        // Unit is returned so this and showDeleteError fit the no-argument Kotlin callbacks set on
        // pendingActions in onCreate.
        return Unit.INSTANCE;
    }

private Unit showDeleteError() {
        Snackbar.make(
                songsTreeView,
                R.string.couldnt_delete_song_snackbar_message,
                Snackbar.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The parent fragment takes precedence; the activity is used only when the parent is not a
        // dispatcher, so the handler is registered once.
        if (getParentFragment() instanceof BackPressDispatcher) {
            ((BackPressDispatcher) getParentFragment()).addBackPressHandler(this);
        } else if (getActivity() instanceof BackPressDispatcher) {
            ((BackPressDispatcher) getActivity()).addBackPressHandler(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Null when the view was never created, in which case nothing of the tree is saved.
        if (songsTreeView != null) {
            PathTree.Node<FolderItem> currentNode = songsTreeView.getCurrentNode();
            if (currentNode != null) {
                String fullPath = currentNode.getPath();
                // The path is what restores the folder; a null current node leaves the key out,
                // and onViewStateRestored then restores nothing.
                outState.putString("sisk_selected_full_path", fullPath);
            }

            Parcelable listState = songsTreeView.saveListState();
            outState.putParcelable("sisk_scroll_state", listState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState == null) {
            return;
        }

        String fullPath =
                savedInstanceState.getString("sisk_selected_full_path");
        Parcelable scrollState =
                savedInstanceState.getParcelable("sisk_scroll_state");

        if (fullPath != null) {
            // The path is resolved against the library as it is now, so a folder that no longer
            // exists yields null and neither folder nor scroll is restored.
            PathTree.Node<FolderItem> node = findNodeByPath(fullPath);
            if (node != null) {
                songsTreeView.setCurrentNode(node);
                // The saved scroll state belongs to that folder's list, so it is applied only
                // after the folder itself was found.
                if (scrollState != null) {
                    songsTreeView.restoreListState(scrollState);
                }
            }
        }
    }

    @Override
    public FragmentPresenter createPresenter() {
        return new LibraryFoldersPresenter();
    }

    @Override
    public String getFragmentTag() {
        return "LibraryFoldersFragment";
    }

    @Override
    public LibraryType getLibraryType() {
        return LibraryType.FOLDERS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_library_files;
    }

    @Override
    public void onPause() {
        // Both possible dispatchers are asked to remove the handler, whichever one onResume
        // registered with, so back presses stop reaching this fragment while it is paused.
        if (getParentFragment() instanceof BackPressDispatcher) {
            ((BackPressDispatcher) getParentFragment()).removeBackPressHandler(this);
        }
        if (getActivity() instanceof BackPressDispatcher) {
            ((BackPressDispatcher) getActivity()).removeBackPressHandler(this);
        }
        super.onPause();
    }

public final void queueFolderNext(PathTree.Node<FolderItem> node) {
        PlayerFacade player = getPlayerFacade();
        // Without a player facade the folder is not queued and no toast is shown.
        if (player == null) {
            return;
        }
        Context context = requireContext();
        Playlist playlist = new Playlist();
        playlist.setTitle(node.getPathName());
        for (FolderItem item : node.getAllObjects()) {
            // Every object under the node must be a LocalSong, or the cast throws
            // ClassCastException; the same holds in toSongList, playFolderSongs and onSongClick.
            playlist.addSong((LocalSong) item);
        }
        // Differs from queueFolderLast only here: the folder goes right after the current item
        // instead of being appended to the end of the queue.
        player.playPlaylistNext(playlist, false);
        ToastHelper.getInstance(context)
                .showMessage(getString(R.string.songs_added_to_the_queue));
    }

public final void queueFolderLast(PathTree.Node<FolderItem> node) {
        PlayerFacade player = getPlayerFacade();
        if (player == null) {
            return;
        }
        Context context = requireContext();
        Playlist playlist = new Playlist();
        playlist.setTitle(node.getPathName());
        for (FolderItem item : node.getAllObjects()) {
            playlist.addSong((LocalSong) item);
        }
        player.enqueuePlaylist(playlist, false);
        ToastHelper.getInstance(context)
                .showMessage(getString(R.string.songs_added_to_the_queue));
    }

    public final void resetCellAnimation(View cell) {
        cell.animate()
                .alpha(1f)
                .translationX(0f)
                .translationY(0f)
                .scaleY(1f)
                .scaleX(1f)
                .setDuration(200)
                .setListener(null);
    }

public final void resetCellAlpha(View cell) {
        cell.animate().alpha(1f).setDuration(200).setListener(null);
    }

public final void fadeOutCell(View cell, SongsTreeView.AnimationCallback callback) {
        cell.animate()
                .alpha(0f)
                .setDuration(100)
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animation) {
                                // The callback runs on cancel as well as on end, so the tree view
                                // is told to continue even when the fade is interrupted.
                                if (callback != null) {
                                    callback.onAnimationPrepared();
                                }
                                super.onAnimationCancel(animation);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (callback != null) {
                                    callback.onAnimationPrepared();
                                }
                                super.onAnimationEnd(animation);
                            }
                        });
    }

public final void scaleOutCell(View cell, SongsTreeView.AnimationCallback callback) {
        // Offset by half of the 20% shrink
        cell.animate()
                .alpha(0f)
                .translationX(cell.getWidth() * 0.099999994f)
                .translationY(cell.getHeight() * 0.099999994f)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .setDuration(100)
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animation) {
                                // As in fadeOutCell, both cancel and end report back so the
                                // transition never waits on an interrupted animation.
                                if (callback != null) {
                                    callback.onAnimationPrepared();
                                }
                                super.onAnimationCancel(animation);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (callback != null) {
                                    callback.onAnimationPrepared();
                                }
                                super.onAnimationEnd(animation);
                            }
                        });
    }

    public final List<BaseSong> toSongList(PathTree.Node<FolderItem> node) {
        // The capacity of 1 is only a starting size; the list grows to hold every object under the
        // node.
        List<BaseSong> songs = new ArrayList<>(1);
        for (FolderItem item : node.getAllObjects()) {
            songs.add((LocalSong) item);
        }
        return songs;
    }

    public final PathTree.Node<FolderItem> findNodeByPath(String fullPath) {
        if (fullPath == null) {
            return null;
        }

        PathTree.Node<FolderItem> node = MediaServiceManager.getLibraryItems();
        // For example "/Music/Rock" splits into "", "Music" and "Rock"; the walk starts at index
        // 1, so the empty first segment is skipped and the node is found by descending into Music
        // and then Rock.
        String[] pathItems = fullPath.split("/");
        PathTree.Node<FolderItem> targetNode = null;

        try {
            for (int i = 1; i < pathItems.length; i++) {
                String pathItem = pathItems[i];
                // If findChild yields null before the last segment, the next call throws
                // NullPointerException, which the catch turns into a null result.
                node = node.findChild(pathItem);
            }
            targetNode = node;
        } catch (NullPointerException e) {
            // Only logged; callers receive null and keep whatever node is already shown.
            Log.e(TAG, "Failed to recover selected node from path");
        }

        return targetNode;
    }

    public final void prepareCellScaleOut(View cell) {
        // Puts the cell straight into the pose scaleOutCell ends in (for a 300 pixel wide cell,
        // about 30 pixels to the right, 80% size, invisible), so resetCellAnimation can grow it
        // back from there.
        cell.setAlpha(0f);
        cell.setTranslationX(cell.getWidth() * 0.099999994f);
        cell.setTranslationY(cell.getHeight() * 0.099999994f);
        cell.setScaleY(0.8f);
        cell.setScaleX(0.8f);
    }

    public final void prepareCellFadeIn(View cell) {
        // Full size and untransformed but invisible, so resetCellAlpha only has to animate the
        // alpha back to 1.
        cell.setAlpha(0f);
        cell.setScaleX(1f);
        cell.setScaleY(1f);
        cell.setTranslationX(0f);
        cell.setTranslationY(0f);
    }

    public final void openAddToPlaylist() {
        // Request code 1003 routes the chosen playlist back to onActivityResult, which adds the
        // songs from getSelectedSongs.
        AddSongsToAPlaylistBottomSheetActivity.startFolderFromFragment(
                this,
                Media.Source.LOCAL,
                1003);
    }

    @Override
    public PlaylistActionSource getCallbackHost() {
        return this;
    }

public final void showFolderActions(PathTree.Node<FolderItem> node) {
        selectedNode = node;
        // The folder's name and object count go to the sheet; the name comes back with the result
        // and is checked against selectedNode.
        FolderBottomActionSheetActivity.startForResult(
                this, node.getPathName(), node.getObjectCount(), 1001);
    }

    public final void showSongActions(FolderItem item) {
        // Tapping a folder item that is not a song does nothing and leaves selectedSong unchanged.
        if (!(item instanceof BaseSong)) {
            return;
        }

        selectedSong = (BaseSong) item;
        SongBottomActionSheetActivity.startFromFragment(
                this, selectedSong, 1000);
    }

    public final void playFolderSongs(
            PathTree.Node<FolderItem> node,
            ShuffleMode shuffleMode
    ) {
        Context context = requireContext();

        List<LocalSong> songs = new ArrayList<>();
        for (FolderItem item : node.getAllObjects()) {
            songs.add((LocalSong) item);
        }
        Playlist playlist = new Playlist(songs);
        playlist.setTitle(node.getPathName());

        // Only shuffled playback passes NoneSource as the source; unshuffled playback passes null.
        PlayerLoader.PlaybackSource.NoneSource source = shuffleMode.isEnabled()
                ? PlayerLoader.PlaybackSource.NoneSource.INSTANCE
                : null;
        // The whole folder is loaded as one playlist titled with the folder's name, started
        // automatically, persisted and tagged with the library as its source action.
        PlayerLoadTask playerLoadTask = new PlayerLoadTask.TaskBuilder(
                new PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
                .setSource(source)
                .setOpenLyricsActivity(true)
                .setAutoPlay(true)
                .setShuffleMode(shuffleMode)
                .setPersist(true)
                .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.LIBRARY)
                .build(context);
        PlayerStarter.start(context, playerLoadTask);
    }

    @Override
public void onViewCreated(View rootView, LayoutInflater inflater) {
        songsTreeView = rootView.findViewById(R.id.songs_tree_view);
        // Listeners are attached right after the adapter, before any cell of the tree can be
        // clicked.
        songsTreeView.setSongsTreeAdapter(new DefaultSongsTreeAdapter(rootView.getContext()));
        setupTreeListeners();
    }

    public final void setupTreeListeners() {
        songsTreeView.setOnCellClickListener(new SongsTreeView.OnCellClickListener() {
            @Override
            public void onFolderCellClick(View clickedView, PathTree.Node<FolderItem> node) {
                // A tap on a folder and a tap on its overflow both open the same folder action
                // sheet.
                forwardOpenFolderActions(node);
            }

            @Override
            public void onFolderOverflowClick(View clickedView, PathTree.Node<FolderItem> node) {
                forwardOpenFolderActions(node);
            }

            @Override
            public void onSongOverflowClick(View clickedView, FolderItem item) {
                forwardOpenSongActions(item);
            }

            @Override
            public void onSongClick(FolderItem item, List<? extends FolderItem> items, String source) {
                // The lyrics display trace starts before the player load begins, so the
                // measurement includes loading.
                StopwatchProvider.INSTANCE.getStopwatch().startTraces(StopwatchTrace.DISPLAY_LYRICS);

                Context context = requireContext();
                List<LocalSong> songs = new ArrayList<>(items.size());
                for (FolderItem folderItem : items) {
                    songs.add((LocalSong) folderItem);
                }
                Playlist playlist = new Playlist(songs);
                // item must be one of items; indexOf would give -1 otherwise and songs.get would
                // throw.
                int index = items.indexOf(item);
                BaseSong firstSong = songs.get(index);
                // The playlist is titled with the source string the tree view passes, and the
                // tapped song is the playback source so playback starts from it.
                playlist.setTitle(source);
                PlayerLoadTask playerLoadTask =
                        new PlayerLoadTask.TaskBuilder(
                                new PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
                                .setSource(new PlayerLoader.PlaybackSource.SongSource(firstSong))
                                .setOpenLyricsActivity(true)
                                .setAutoPlay(true)
                                .setPersist(true)
                                .setSourceAction(
                                        AnalyticsMgrCommon.LyricsSourceAction.LIBRARY)
                                .build(context);
                PlayerStarter.start(context, playerLoadTask);
                RateLetrasPopUpPresenter.setLyricsUseCase(
                        RateLetrasPopUpPresenter.LyricsUseCase.OPENED_LOCAL_SONG_FROM_LIBRARY);
                // Reads autoPlay back from the built task rather than repeating the true set
                // above.
                AutoPlayAcceptanceManager.INSTANCE.beginAcceptance(
                        playerLoadTask.getAutoPlay(),
                        AnalyticsMgrCommon.DirectLyricsSourceAction.LIBRARY_FOLDERS);
            }

            @Override
            public void onSongLongClick(FolderItem item, List<? extends FolderItem> items, String source) {
                forwardOpenSongActions(item);
            }
        });

        // As wired here, entering a folder shrinks and fades cells, then sets cells transparent at
        // full size and fades them in; going back fades cells out, then places cells in the shrunk
        // pose and grows them back to normal.
        songsTreeView.setAnimationListener(new SongsTreeView.AnimationListener() {
            @Override
            public void onInPrepare(View cell, final SongsTreeView.AnimationCallback callback) {
                forwardScaleOut(cell, callback);
            }

            @Override
            public void onInStart(View cell) {
                forwardPrepareFadeIn(cell);
            }

            @Override
            public void onBackStart(View cell) {
                forwardPrepareScaleOut(cell);
            }

            @Override
            public void onInEnd(View cell) {
                forwardResetAlpha(cell);
            }

            @Override
            public void onBackPrepare(View cell, final SongsTreeView.AnimationCallback callback) {
                forwardFadeOut(cell, callback);
            }

            @Override
            public void onBackEnd(View cell) {
                forwardResetCell(cell);
            }
        });
    }

    public final void ensureRootNode() {
        if (songsTreeView == null) {
            return;
        }

        // Any node already set, such as one restored in onViewStateRestored, is kept; only a tree
        // without a current node is moved to the library root.
        if (songsTreeView.getCurrentNode() == null) {
            songsTreeView.setCurrentNode(MediaServiceManager.getLibraryItems());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Confirmation removes selectedSong from the tree; cancellation shows the could-not-delete
        // snackbar.
        pendingActions.setOnDeleteConfirmed(() -> refreshTree());
        pendingActions.setOnDeleteCancelled(() -> showDeleteError());
    }

    @Override
    public void onPlaySong(LocalSong song) {
        // The request goes out through intentSenderLauncher, and its result code reaches
        // pendingActions through onSongActionResult.
        pendingActions.deleteSongFromFragment(this, song, intentSenderLauncher);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Song action sheet
            case 1000:
                // Request code 1002 is handed on, so choosing add-to-playlist in the song sheet
                // leads back to the 1002 case with selectedSong.
                songActionsResultHandler.handleResult(
                        this,
                        resultCode,
                        data,
                        selectedSong,
                        AnalyticsMgrCommon.LyricsSourceAction.LIBRARY,
                        1002,
                        this);
                break;
            // Folder action sheet
            case 1001:
                // The name check below keeps the result from acting on a different folder if
                // selectedNode changed while the sheet was open.
                if (resultCode == Activity.RESULT_CANCELED) {
                    return;
                }
                if (data == null) {
                    return;
                }
                String folderName = data.getStringExtra("rdk_folder_name");
                PathTree.Node<FolderItem> node = selectedNode;
                if (TextUtils.isEmpty(folderName) || node == null) {
                    return;
                }
                if (!folderName.equals(node.getPathName())) {
                    return;
                }

                // Result codes 100 to 104 are play in order, play shuffled, play next, add to the
                // end of the queue and add to a playlist.
                switch (resultCode) {
                    case 100:
                        playFolderSongs(node, ShuffleMode.FORCIBLY_DISABLED);
                        break;
                    case 101:
                        playFolderSongs(node, ShuffleMode.FORCIBLY_ENABLED);
                        break;
                    case 102:
                        queueFolderNext(node);
                        break;
                    case 103:
                        queueFolderLast(node);
                        break;
                    case 104: {
                        openAddToPlaylist();
                        break;
                    }
                    default:
                        // Any other result code from the folder sheet ends in this exception.
                        throw new RuntimeException("Unknown result code: " + resultCode);
                }
                break;
            // Add the selected song to a playlist
            case 1002:
                // The local copy captures the song as it is when this result arrives, so the
                // provider below still returns it if the field changes later.
                BaseSong selectedSong = this.selectedSong;
                AddSongsToAPlaylistDefaultCallbackActions.SongsProvider songsProvider =
                        new AddSongsToAPlaylistDefaultCallbackActions.SongsProvider() {
                            @Override
                            public List<BaseSong> getSongs() {
                                List<BaseSong> songs = new ArrayList<>(1);
                                songs.add(selectedSong);
                                return songs;
                            }
                        };
                new AddSongsToAPlaylistDefaultCallbackActions()
                        .onMediaActivityResult(
                                (AppCompatActivity) requireActivity(),
                                resultCode,
                                data,
                                selectedSong,
                                songsProvider);
                break;
            // Add the selected folder to a playlist
            case 1003:
                AddSongsToAPlaylistDefaultCallbackActions actions =
                    new AddSongsToAPlaylistDefaultCallbackActions();
                // getSelectedSongs is passed as a method reference, so selectedNode is read when
                // the callback asks for songs rather than now.
                actions.onActivityResult(
                    (AppCompatActivity) requireActivity(),
                    resultCode,
                    data,
                    this::getSelectedSongs);
                break;
        }
        // Runs after every handled case as well, but the early returns in the 1001 case skip it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Its return value tells the dispatcher whether the tree view consumed the back press.
        return songsTreeView.handleBackPress();
    }

    @Override
    public void updateEmptyState() {
        // Emptiness is judged by the song count in the repository, not by whether the tree has a
        // current node.
        if (LocalSongRepository.getSongCount() == 0) {
            songsTreeView.setVisibility(View.GONE);
            emptyStateView.show(true);
        } else {
            emptyStateView.hide();
            songsTreeView.setVisibility(View.VISIBLE);
            ensureRootNode();
            if (contentShownListener != null) {
                contentShownListener.onContentShown();
            }
        }
    }

    @Override
    public void resetScroll() {
        if (songsTreeView != null) {
            // The list is moved with scrollListTo(initialDepth) before smoothScrollToTop animates
            // it up to the top.
            songsTreeView.scrollListTo(initialDepth);
            songsTreeView.smoothScrollToTop();
        }
    }
}
