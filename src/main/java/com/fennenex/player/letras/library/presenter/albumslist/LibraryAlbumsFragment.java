/*
 * Albums page of the library: it shows the local albums in a sectioned list, and opens an album on
 * tap or an action sheet on long click or overflow. populateContent, called by the base class once
 * the library has loaded, fills the adapter from LocalLibrary or shows the empty-library view.
 * Opening the sheet first fetches the album art, then stores the album in selectedAlbum and
 * launches the sheet with request 1000. The sheet's result starts the add-to-playlist flow with
 * request 1001, whose result adds copies of the album's songs, and other request codes go to the
 * base class.
 */
package com.fennenex.player.letras.library.presenter.albumslist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.foound.widget.AmazingListView;
import com.fennenex.player.letras.R;
import com.fennenex.player.letras.activities.AlbumActivity;
import com.fennenex.player.letras.activities.bottomactionsheets.AlbumBottomActionSheetActivity;
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon;
import com.fennenex.player.letras.backend.api.AlbumArtFetcher;
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions;
import com.fennenex.player.letras.backend.models.Photo;
import com.fennenex.player.letras.backend.models.media.Album2;
import com.fennenex.player.letras.library.presenter.LibraryListAdapter;
import com.fennenex.player.letras.library.presenter.LibraryContentFragment;
import com.fennenex.player.letras.library.presenter.LibraryType;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlaylistAddLauncher;
import unnamed.AnalyticsPage;
import unnamed.GetAlphabeticSectionUseCase;
import unnamed.GetSingleIconSpannableStringUseCase;
import unnamed.IsNotAlphanumericSectionUseCase;
import unnamed.NamesBelongToSameSectionUseCase;
import unnamed.LibraryAlbumsAdapter;
import unnamed.LibraryAlbumsPage;
import unnamed.ListScrollUtils;
import unnamed.LocalAlbum;
import unnamed.LocalLibrary;
import unnamed.PlaylistActionSource;
import unnamed.ScrollableContent;

public class LibraryAlbumsFragment extends LibraryContentFragment implements PlaylistActionSource, ScrollableContent {

    public AmazingListView albumsList;
    /**
     * Created in setupViews; onResume and populateContent use it, so both need the view to have
     * been created.
     */
    public LibraryAlbumsAdapter adapter;

    /**
     * Album that the open action sheet and the playlist flow after it act on; it is set just
     * before each sheet launch.
     */
    public Album2 selectedAlbum = null;
    private Album2 getSelectedAlbum() {
        return selectedAlbum;
    }

    private void setSelectedAlbum(Album2 album) {
        selectedAlbum = album;
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume runs refreshContent first, and the adapter then redraws its current rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            // A fragment recreated while the sheet showed has lost selectedAlbum, so the album the
            // sheet's result names is used, and kept for the 1001 result that may follow.
            if (getSelectedAlbum() == null && data != null) {
                setSelectedAlbum(LocalLibrary.getAlbum(data.getStringExtra("rdk_album_source_id")));
            }
            // The result goes to PlaylistAddLauncher, which may start request 1001; asCallback
            // supplies this fragment as the PlaylistActionSource.
            new PlaylistAddLauncher().launch((AppCompatActivity) requireActivity(), resultCode, data, getSelectedAlbum(), AnalyticsMgrCommon.LyricsSourceAction.LIBRARY, 1001, this::asCallback);
        } else if (requestCode == 1001) {

            // Uses the album stored for the 1000 result; the lambda copies its songs into a new
            // list for the default playlist actions.
            Album2 album = getSelectedAlbum();

            new AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(
                    (AppCompatActivity) requireActivity(),
                    resultCode,
                    data,
                    album,
                    () -> copyAlbumItems(album)
            );
        } else {
            // Any other code, such as 239, goes to LibraryContentFragment.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public AnalyticsPage getAnalyticsScreen() {
        return new LibraryAlbumsPage();
    }

    @Override
    public String getScreenName() {
        return "LibraryAlbumsFragment";
    }

    @Override
    public LibraryType getLibraryType() {
        return LibraryType.ALBUMS;
    }

    @Override
    public void setupViews(View view, LayoutInflater inflater) {
        albumsList = view.findViewById(R.id.albums_list);
        // The adapter gets the application context, while setupWithItems below takes the
        // fragment's context.
        adapter = new LibraryAlbumsAdapter(requireContext().getApplicationContext(), new GetAlphabeticSectionUseCase(),
                new NamesBelongToSameSectionUseCase(), new IsNotAlphanumericSectionUseCase(), new GetSingleIconSpannableStringUseCase());

        // Starts with no items; populateContent replaces them once the library has loaded.
        adapter.setupWithItems(requireContext(), null);
        adapter.setListener(new LibraryListAdapter.OnItemActionListener<LocalAlbum>() {
            @Override
            public void onItemClick(View view, LocalAlbum element, List<? extends LocalAlbum> elements, int position) {
                onAlbumSelected(element);
            }

            @Override
            public void onItemLongClick(View view, LocalAlbum element, List<? extends LocalAlbum> elements, int position) {
                // Long click and the overflow button both open the action sheet.
                onAlbumMenuRequested(element);
            }

            @Override
            public void onOverflowClick(View view, LocalAlbum element, int position) {
                onAlbumMenuRequested(element);
            }
        });
        albumsList.setAdapter(adapter);

        // The header layout is inflated against the list without being attached, then given to the
        // list as its pinned header.
        View headerView = LayoutInflater.from(getActivity()).inflate( R.layout.double_line_az_header, albumsList, false);
        albumsList.setPinnedHeaderView(headerView);
    }

    @Override
    public void populateContent() {
        ArrayList<LocalAlbum> albums = LocalLibrary.getAlbums();
        // An empty library hides the list and shows the empty view; dataDisplayListener is
        // notified only when albums are shown.
        if (albums.isEmpty()) {
            albumsList.setVisibility(View.GONE);
            infoView.showEmptyLibrary(true);
        } else {
            infoView.hide();
            albumsList.setVisibility(View.VISIBLE);

            adapter.replaceItems(albums);
            if (dataDisplayListener != null) dataDisplayListener.onDataDisplayed();
        }
    }

    @Override
    public void scrollToTop() {
        ListScrollUtils.scrollToTop(albumsList);
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_library_albums;
    }

    private PlaylistActionSource asCallback() {
        return this;
    }

    public static List copyAlbumItems(Album2 album2) {
        // Returns a new list, so the caller gets its own list of the album's songs.
        return new ArrayList<>(album2.getAllSongs());
    }

    private void onAlbumSelected(final Album2 album) {
        openAlbum(album);
    }

    public final void openAlbum(Album2 album) {
        // AlbumActivity receives the album's source, its searchable id and LIBRARY as the source
        // action.
        Intent intent = new Intent(getActivity(), AlbumActivity.class);
        intent.putExtra("ek_album_source", album.getSource());
        intent.putExtra("ek_album_source_id", album.getSearchableId());
        intent.putExtra("ek_source", AnalyticsMgrCommon.LyricsSourceAction.LIBRARY);
        startActivity(intent);
    }

    private void onAlbumMenuRequested(final Album2 album) {
        showAlbumActionSheet(album);
    }

    public final void showAlbumActionSheet(final Album2 album) {
        final Context context = getContext();

        // Each of the three callbacks ends by storing the album and launching the sheet with
        // request 1000, so the sheet opens even when no art is found.
        AlbumArtFetcher.fetchForAlbum((LocalAlbum) album, context, new AlbumArtFetcher.AlbumArtListener() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                // A fetched bitmap is written to a temp file, and the Photo keeps both that path
                // and the bitmap as the album cover.
                final String photoPath = AlbumArtFetcher.saveBitmapToTempFile(bitmap, context);
                final Photo photo = new Photo();
                photo.setPath(photoPath);
                photo.setBitmap(bitmap);
                album.setCover(photo);

                setSelectedAlbum(album);
                AlbumBottomActionSheetActivity.launchFromFragment(LibraryAlbumsFragment.this, getSelectedAlbum(), 1000);
            }

            @Override
            public void onPhoto(Photo photo) {
                album.setCover(photo);

                setSelectedAlbum(album);
                AlbumBottomActionSheetActivity.launchFromFragment(LibraryAlbumsFragment.this, getSelectedAlbum(), 1000);
            }

            @Override
            public void onError(AlbumArtFetcher.AlbumArtError e) {
                // On error the album keeps whatever cover it had.
                setSelectedAlbum(album);
                AlbumBottomActionSheetActivity.launchFromFragment(LibraryAlbumsFragment.this, getSelectedAlbum(), 1000);
            }
        });
    }

}
