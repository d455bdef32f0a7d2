/*
 * Shows the local library's artists in a list with a pinned header view and routes taps to the
 * artist screen or to the artist action sheet. onViewCreated builds the adapter and hooks its item
 * listener, and updateEmptyState later fills it from LocalLibrary.getArtists() or shows the empty
 * view instead. A long press or overflow tap stores the artist in selectedArtist before opening
 * the sheet with request code 1000, so onActivityResult can pass that artist to
 * ArtistActionsResultHandler. onDestroyView detaches the listener before the base class tears the
 * view down.
 */
package com.fennenex.player.letras.library.presenter.artistslist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.foound.widget.AmazingListView;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.activities.ArtistActivity;
import com.fennenex.player.letras.activities.bottomactionsheets.ArtistBottomActionSheetActivity;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon;
import com.fennenex.player.letras.backend.models.media.Artist2;
import com.fennenex.player.letras.library.presenter.LibraryListAdapter;
import com.fennenex.player.letras.library.presenter.LibraryType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArtistActionsResultHandler;
import unnamed.FragmentPresenter;
import unnamed.GetAlphabeticSectionUseCase;
import unnamed.GetSingleIconSpannableStringUseCase;
import unnamed.IsNotAlphanumericSectionUseCase;
import unnamed.NamesBelongToSameSectionUseCase;
import unnamed.LocalArtist;
import unnamed.LibraryArtistsAdapter;
import unnamed.LibraryArtistsPresenter;
import unnamed.LocalLibrary;
import unnamed.LibraryBaseFragment;
import unnamed.ListScrollUtils;
import unnamed.ScrollableContent;

public class LibraryArtistFragment extends LibraryBaseFragment
        implements ScrollableContent {
    public AmazingListView artistsList;
    /**
     * Built in onViewCreated; onResume and onDestroyView dereference it, so they rely on the view
     * having been created first.
     */
    public LibraryArtistsAdapter adapter;
    /**
     * Set when the action sheet opens, so its result applies to that same artist. Stays null until
     * a sheet has been shown, and after the fragment is recreated.
     */
    public Artist2 selectedArtist = null;

    private void handleArtistClick(Artist2 artist) {
        startArtistActivity(artist);
    }

    private void handleArtistMenu(Artist2 artist) {
        showArtistActions(artist);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only rebinds the rows the adapter already holds; the item list itself is replaced in
        // updateEmptyState.
        adapter.notifyDataSetChanged();
    }

    public final void showArtistActions(Artist2 artist) {
        selectedArtist = artist;
        // The request code 1000 must match the case handled in onActivityResult, or the sheet's
        // result falls through to the base class.
        ArtistBottomActionSheetActivity.startForResultFromFragment(this, artist, 1000);
    }

    public final void startArtistActivity(Artist2 artist) {
        Intent intent = new Intent(getContext(), ArtistActivity.class);
        // Source and searchable id together identify the artist for ArtistActivity; name and song
        // count go along with it.
        intent.putExtra("ek_artist_source", artist.getSource());
        intent.putExtra("ek_artist_source_id", artist.getSearchableId());
        intent.putExtra("ek_artist_name", artist.getName());
        intent.putExtra("ek_use_unknown_artist_name_if_needed", true);
        intent.putExtra("ek_artist_songs_count", artist.getCountSongs());
        intent.putExtra("ek_source", AnalyticsMgrCommon.LyricsSourceAction.LIBRARY);
        startActivity(intent);
    }

    @Override
    public FragmentPresenter createPresenter() {
        return new LibraryArtistsPresenter();
    }

    @Override
    public String getFragmentTag() {
        return "LibraryArtistFragment";
    }

    @Override
    public LibraryType getLibraryType() {
        return LibraryType.ARTISTS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_library_artists;
    }

    @Override
    public void onDestroyView() {
        // Drops the adapter's reference to this fragment's listener, so no item callback can reach
        // the fragment once its view is gone.
        adapter.setListener(null);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Artist action sheet
            case 1000:
                // Passes selectedArtist as showArtistActions left it; a fragment recreated while the
                // sheet showed has lost it, so the artist the sheet's result names is used.
                new ArtistActionsResultHandler().handleResult(
                        requireContext(), resultCode, data, selectedArtist != null || data == null
                                ? selectedArtist : LocalLibrary.getArtist(data.getStringExtra("rdk_artist_source_id")),
                        AnalyticsMgrCommon.LyricsSourceAction.LIBRARY);
                break;
            default:
                // Every request code other than the action sheet's is left to the base fragment.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void updateEmptyState() {
        ArrayList<LocalArtist> artists = LocalLibrary.getArtists();
        // An empty library hides the list entirely; contentShownListener is notified only when
        // there is something to show.
        if (artists.isEmpty()) {
            artistsList.setVisibility(View.GONE);
            emptyStateView.show(true);
        } else {
            emptyStateView.hide();
            artistsList.setVisibility(View.VISIBLE);
            // Each call swaps in a freshly fetched list, so additions or removals in the local
            // library appear here.
            adapter.replaceItems(artists);
            if (contentShownListener != null) {
                contentShownListener.onContentShown();
            }
        }
    }

    @Override
    public void resetScroll() {
        ListScrollUtils.scrollToTop(artistsList);
    }

    @Override
    public void onViewCreated(View view, LayoutInflater layoutInflater) {
        Context context = requireContext();
        artistsList = view.findViewById(R.id.artists_list);
        // The adapter keeps the application context, so it holds no reference to the activity
        // beyond this call.
        adapter = new LibraryArtistsAdapter(context.getApplicationContext(), new GetAlphabeticSectionUseCase(),
                new NamesBelongToSameSectionUseCase(), new IsNotAlphanumericSectionUseCase(), new GetSingleIconSpannableStringUseCase());
        // Starts with no items; updateEmptyState supplies the artists later.
        adapter.setupWithItems(context, null);
        adapter.setListener(
                new LibraryListAdapter.OnItemActionListener<LocalArtist>() {
                    @Override
                    public void onItemClick(View cell, LocalArtist item,
                            List<? extends LocalArtist> visibleItems, int position) {
                        handleArtistClick(item);
                    }

                    @Override
                    public void onItemLongClick(View cell, LocalArtist item,
                            List<? extends LocalArtist> visibleItems, int position) {
                        handleArtistMenu(item);
                    }

                    @Override
                    public void onOverflowClick(View overflow, LocalArtist item, int position) {
                        handleArtistMenu(item);
                    }
                });
        artistsList.setAdapter(adapter);
        // The list is passed as parent only to resolve layout params; attachToRoot is false
        // because the header goes to setPinnedHeaderView rather than into the list's rows.
        View headerView = LayoutInflater.from(context).inflate(R.layout.double_line_az_header,
                artistsList, false);
        artistsList.setPinnedHeaderView(headerView);
    }
}
