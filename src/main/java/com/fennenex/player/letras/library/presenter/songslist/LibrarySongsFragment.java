/*
 * Lists the device's local songs in a sectioned list and lets the user play one, open its action
 * sheet, add it to a playlist or delete it. setupSongsList must run before updateSongsView,
 * because it creates songsList and adapter, which updateSongsView fills from LocalSongRepository.
 * A tap builds a player load task over the whole list, starting at the tapped song. A long press
 * or overflow click stores selectedSong and opens the action sheet with request code 1000, and
 * onActivityResult routes that result and the add-to-playlist result (1001) using the stored song.
 * Deletion goes through LocalSongDeleter, which reports back through intentSenderLauncher and the
 * two callbacks set in onCreate.
 */
package com.fennenex.player.letras.library.presenter.songslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.foound.widget.AmazingListView;
import com.google.android.material.snackbar.Snackbar;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.activities.bottomactionsheets.SongBottomActionSheetActivity;
import com.fennenex.player.letras.backend.RateLetrasPopUpPresenter;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon;
import com.fennenex.player.letras.backend.analytics.AutoPlayAcceptanceManager;
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions;
import com.fennenex.player.letras.backend.models.Playlist;
import com.fennenex.player.letras.backend.models.media.BaseSong;
import com.fennenex.player.letras.backend.models.media.local.LocalSong;
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader;
import com.fennenex.player.letras.enums.StopwatchTrace;
import com.fennenex.player.letras.library.presenter.LibraryListAdapter;
import com.fennenex.player.letras.library.presenter.LibraryType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.AnalyticsPage;
import unnamed.GetAlphabeticSectionUseCase;
import unnamed.GetSingleIconSpannableStringUseCase;
import unnamed.IsNotAlphanumericSectionUseCase;
import unnamed.NamesBelongToSameSectionUseCase;
import unnamed.LibraryBaseFragment;
import unnamed.LibrarySongsAdapter;
import unnamed.LibrarySongsPage;
import unnamed.ListScrollUtils;
import unnamed.LocalSongDeleter;
import unnamed.LocalSongMenu;
import unnamed.LocalSongRepository;
import unnamed.PlayerLoadTask;
import unnamed.PlayerStarter;
import unnamed.PlaylistActionSource;
import unnamed.ScrollableContent;
import unnamed.StopwatchProvider;

public class LibrarySongsFragment extends LibraryBaseFragment implements LocalSongMenu.Listener, PlaylistActionSource, ScrollableContent
{
    public AmazingListView songsList;
    public LibrarySongsAdapter adapter;
    public List<LocalSong> songs;

    /**
     * Song last opened in the action sheet. onActivityResult and deleteSong both read it, and it
     * stays set after they finish.
     */
    public BaseSong selectedSong = null;

    public final LocalSongDeleter songActions = new LocalSongDeleter();
    /**
     * Registered in the constructor because activity result launchers must be registered during
     * fragment initialization. The deleter launches IntentSenders with it, and their results come
     * back through onIntentSenderResult.
     */
    public final ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;

    public LibrarySongsFragment()
    {
        intentSenderLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
            onIntentSenderResult(result);
        });
    }

    @Override
    public AnalyticsPage createAnalyticsPage() {
        return new LibrarySongsPage();
    }

    @Override
    public String getScreenName() {
        return "LibrarySongsFragment";
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_library_songs;
    }

    @Override
    public LibraryType getLibraryType() {
        return LibraryType.SONGS;
    }

    @Override
    public PlaylistActionSource getPlaylistActionSource() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The deleter takes Kotlin function callbacks, which is why deleteSong and
        // showDeleteFailedSnackbar return Unit.
        songActions.setOnDeleteConfirmed(this::deleteSong);
        songActions.setOnDeleteCancelled(this::showDeleteFailedSnackbar);
    }

    @Override
    public void onDeleteSong(LocalSong song)
    {
        // Only starts the deletion; the list changes later, in deleteSong, once the deleter
        // confirms.
        songActions.deleteSongFromFragment(this, song, intentSenderLauncher);
    }

    private void onIntentSenderResult(ActivityResult result)
    {
        // Every result code is forwarded; the deleter reports anything but RESULT_OK as a failure.
        songActions.onDeleteActivityResult(result.getResultCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Captured before the branches so both results act on the song the action sheet was opened
        // for.
        BaseSong song = selectedSong;
        // 1000: song action sheet, 1001: add to playlist
        if(requestCode == 1000)
            actionSheetResultHandler.handleActionSheetResult(this, resultCode, data, song, AnalyticsMgrCommon.LyricsSourceAction.LIBRARY, 1001, this);
        else if(requestCode == 1001)
        {
            // Wraps the single song in a one-element list because the playlist callback works on a
            // list of songs.
            new AddSongsToAPlaylistDefaultCallbackActions()
                    .onMediaActivityResult((AppCompatActivity) requireActivity(), resultCode, data, song, new AddSongsToAPlaylistDefaultCallbackActions.SongsProvider()
                    {
                        @Override
                        public List<BaseSong> getSongs()
                        {
                            List<BaseSong> _songs = new ArrayList<>(1);
                            _songs.add(song);
                            return _songs;
                        }
                    });
        }

        // Called after local handling, so the base class still sees every request code, including
        // 1000 and 1001.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void updateSongsView()
    {
        // Reloaded from the repository on each call rather than kept from the last one.
        songs = LocalSongRepository.getSongs();
        if(songs.isEmpty())
        {
            songsList.setVisibility(View.GONE);
            emptyStateView.show(true);
        }
        else
        {
            emptyStateView.hide();
            songsList.setVisibility(View.VISIBLE);

            adapter.replaceItems(songs);

            // Fired only when there is something to show; an empty library shows only the empty
            // state.
            if (contentShownListener != null)
                contentShownListener.onContentShown();
        }
    }

    @Override
    public void setupSongsList(View rootView, LayoutInflater layoutInflater)
    {
        songsList = rootView.findViewById(R.id.songs_list);
        // The adapter gets the application context rather than the fragment's context.
        adapter = new LibrarySongsAdapter(requireContext().getApplicationContext(), new GetAlphabeticSectionUseCase(),
                new NamesBelongToSameSectionUseCase(), new IsNotAlphanumericSectionUseCase(), new GetSingleIconSpannableStringUseCase());

        // Starts with no items; updateSongsView fills it later.
        adapter.setupWithItems(requireContext(), null);
        // The cast of items in onItemClick is unchecked and assumes the adapter's list holds
        // LocalSong.
        adapter.setListener(new LibraryListAdapter.OnItemActionListener<LocalSong>() {
            @Override public void onItemClick(View view, LocalSong data, List<? extends LocalSong> items, int position)       { openLyrics(data, (List<LocalSong>) items, position); }
            @Override public void onItemLongClick(View view, LocalSong data, List<? extends LocalSong> items, int position)   { openSongActionSheet(data); }
            @Override public void onOverflowClick(View view, LocalSong data, int position)                                    { openSongActionSheet(data); }
        });
        songsList.setAdapter(adapter);

        // Inflated with attachToRoot false, so it takes the list's layout params without being
        // added as a child; the list then pins it as the section header.
        final View headerView = LayoutInflater.from(getContext()).inflate(R.layout.double_line_az_header, songsList, false);
        songsList.setPinnedHeaderView(headerView);
    }

    @Override
    public void scrollToTop() {
        ListScrollUtils.scrollToTop(songsList);
    }

    public final void openSongActionSheet(BaseSong song)
    {
        // Stored before launching, so onActivityResult knows which song a request-code-1000 result
        // refers to.
        selectedSong = song;
        SongBottomActionSheetActivity.startFromFragment(this, song, 1000);
    }

    public final void openLyrics(LocalSong localSong, List<LocalSong> songs, int localSongListPosition)
    {
        // The DISPLAY_LYRICS trace starts at the tap, before the load task is built or started.
        StopwatchProvider.INSTANCE.getStopwatch().startTraces(StopwatchTrace.DISPLAY_LYRICS);
        Context context = requireContext();
        // The whole list passed in becomes the playlist, and the tapped song becomes the source
        // inside it.
        Playlist playlist = new Playlist(songs);
        PlayerLoadTask playerLoadTask = new PlayerLoadTask.TaskBuilder(new PlayerLoadTask.TaskBuilder.TaskType.PlaylistType(playlist))
                .setSource(new PlayerLoader.PlaybackSource.SongSource(localSong))
                .setOpenLyricsActivity(true)
                .setAutoPlay(true)
                .setPersist(true)
                .setSourceAction(AnalyticsMgrCommon.LyricsSourceAction.LIBRARY)
                .build(context);
        PlayerStarter.start(context, playerLoadTask);

        RateLetrasPopUpPresenter.setLyricsUseCase(RateLetrasPopUpPresenter.LyricsUseCase.OPENED_LOCAL_SONG_FROM_LIBRARY);
        // Reads autoPlay back from the built task instead of repeating the value set above.
        AutoPlayAcceptanceManager.INSTANCE.beginAcceptance(playerLoadTask.getAutoPlay(), AnalyticsMgrCommon.DirectLyricsSourceAction.LIBRARY);
    }

    private Unit deleteSong()
    {
        // Removes selectedSong, not the song given to onDeleteSong, so this relies on selectedSong
        // still being the song whose deletion was requested.
        adapter.removeItem((LocalSong) selectedSong);
        return Unit.INSTANCE;
    }

    private Unit showDeleteFailedSnackbar()
    {
        // Anchored to songsList, so setupSongsList must have run first.
        Snackbar.make(songsList, R.string.couldnt_delete_song_snackbar_message, Snackbar.LENGTH_SHORT)
            .show();
        return Unit.INSTANCE;
    }
}
