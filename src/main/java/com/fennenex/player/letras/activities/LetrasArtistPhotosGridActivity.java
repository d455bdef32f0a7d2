/*
 * Shows one artist's photos in a three-column grid. onCreate reads the launching intent's extras
 * (name, source id, color, and an optional photo to open by index or by id), sizes the columns
 * from the screen width, wires the adapter and starts loadArtist. The result comes back through
 * ArtistLoadCallback, which either fills the grid via populateGrid or shows an InfoView error
 * whose dismissal re-runs the same load through RetryListener. Tapping a photo opens the slideshow
 * at that position. The options button stores selectedPhoto and opens a bottom sheet with request
 * code 1001, and onActivityResult hands that result plus selectedPhoto to PhotoActionHandler.
 */
package com.fennenex.player.letras.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennenex.player.letras.Activities.BottomActionSheets.PhotoBottomSheetActivity;
import com.fennenex.player.letras.Backend.API.Protobuf.artist.Artist;
import com.fennenex.player.letras.Backend.Models.Photo;
import com.fennenex.player.letras.Backend.Utils.Colors.CompoundColor;
import com.fennenex.player.letras.CustomViews.InfoView;
import com.fennenex.player.letras.CustomViews.LoadingView;
import com.fennenex.player.letras.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarHelper;
import unnamed.Analytics;
import unnamed.ArtistInfo;
import unnamed.ArtistModel;
import unnamed.ArtistSource;
import unnamed.CompoundColors;
import unnamed.ErrorType;
import unnamed.GridSpacingDecoration;
import unnamed.ImageRequestManager;
import unnamed.ImageRequester;
import unnamed.LetrasApi;
import unnamed.LetrasArtist;
import unnamed.PhotoActionHandler;
import unnamed.PhotosGridAdapter;
import unnamed.RequestCallback;
import unnamed.SupportActionBar;
import unnamed.TaskStack;
import unnamed.UpNavigation;

public class LetrasArtistPhotosGridActivity extends LetrasBaseActivity {
    public static final String TAG = LetrasArtistPhotosGridActivity.class.getSimpleName();

    public LoadingView loadingView;
    public InfoView infoView;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ImageRequestManager mediaHelper;
    public PhotosGridAdapter adapter;
    public Toolbar toolbar;

    public ArtistInfo artistData;

    /**
     * margin and columnWidth stay -1 until computeGridSizes runs, so it must run before the
     * adapter and the spacing decoration are built from them.
     */
    public int margin = -1;
    public int columnWidth = -1;
    /**
     * A value of -1 means no photo is opened automatically once the grid loads; at most one of the
     * two is acted on, with openAtIndex taking precedence.
     */
    public int openAtIndex = -1;
    public int openWithId = -1;

    public String artistSourceId = null;

    /**
     * Set by openPhotoBottomSheet so the 1001 result can be applied to the photo the sheet was
     * opened for.
     */
    public Photo selectedPhoto = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_photos_grid);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no artist to load, so the screen closes immediately.
        if (extras == null) {
            finish();
            return;
        }

        mediaHelper = ImageRequester.with(this);

        String artistName = extras.getString("ek_artist_name");
        // An empty name becomes the unknown-artist string unless the caller passes false, in which
        // case artistName can stay null and setupToolbar leaves the title unset.
        if (TextUtils.isEmpty(artistName) && extras.getBoolean("ek_use_unknown_artist_name_if_needed", true)) {
            artistName = getString(R.string.unknown_artist);
        }
        artistSourceId = extras.getString("ek_artist_source_id");
        CompoundColor bkgColor = extras.getParcelable("ek_artist_color");
        // Reading these only on first creation keeps a recreated activity (for example after
        // rotation) from reopening the slideshow, since the new instance's fields start at -1.
        if (savedInstanceState == null) {
            openAtIndex = extras.getInt("ek_open_at_index", -1);
            openWithId = extras.getInt("ek_open_with_id", -1);
        }

        recyclerView = (RecyclerView) findViewById(R.id.grid_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        infoView = (InfoView) findViewById(R.id.info_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // toolbar must be assigned before this call and before applyArtistColor, which colors the
        // same field.
        setupToolbar(toolbar, artistName);
        applyArtistColor(bkgColor);
        computeGridSizes();
        setupMiniPlayer();

        adapter = new PhotosGridAdapter(this, ImageRequester.with(this), new ArrayList<Photo>(), columnWidth);
        adapter.setListener(new PhotosGridAdapter.OnPhotoClickListener() {
            @Override
            public void onOptionsClick(Photo photo, int position) {
                openPhotoBottomSheet(photo);
            }

            @Override
            public void onPhotoClick(Photo photo, int position) {
                // Uses the source id from the intent, while populateGrid's automatic open passes
                // the loaded artist's dns instead.
                openSlideshowAtIndex(artistSourceId, position);
            }
        });

        // The span count 3 must match the divisor in computeGridSizes and the column count given
        // to GridSpacingDecoration; changing one without the others misaligns the tiles.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(margin, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        loadArtist(artistSourceId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                super.onBackPressed();
                return true;
            }

            // Up from a screen entered through the app redirector first opens the Letras artist
            // page for the ek_artist_dns extra, rebuilding the task if needed. Either way, control
            // falls through to onBackPressed, so this screen closes; without the flag, Up acts
            // like Back.
            if (extras.getBoolean("bk_is_from_app_redirector", false)) {
                Intent intentToOpenArtist = new Intent(this, ArtistActivity.class);
                intentToOpenArtist.putExtra("ek_artist_source", ArtistSource.Type.LETRAS);
                intentToOpenArtist.putExtra("ek_artist_source_id", extras.getString("ek_artist_dns"));
                intentToOpenArtist.putExtra("ek_source", Analytics.AnalyticsSource.APP_INDEXING);
                intentToOpenArtist.putExtra("bk_is_from_app_redirector", true);

                if (UpNavigation.shouldRecreateTask(this, intentToOpenArtist))
                    TaskStack.create(this).addIntent(intentToOpenArtist).startActivities();
                else {
                    intentToOpenArtist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentToOpenArtist);
                }
            }
        } else
            return super.onOptionsItemSelected(item);

        super.onBackPressed();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 1001 is the request code passed to PhotoBottomSheetActivity.launch in
            // openPhotoBottomSheet.
            case 1001:
                new PhotoActionHandler().handleResult(this, resultCode, data, selectedPhoto, mediaHelper);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(this, Analytics.Screen.ARTIST_PHOTO_GRID_ACTIVITY);
    }

    public final void computeGridSizes() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);

        int pixelWidth = displayMetrics.widthPixels;
        margin = getResources().getDimensionPixelSize(R.dimen.default_margin);

        // Four margins are subtracted: left edge, two inner gaps and right edge. Example: 1080 px
        // wide with a 16 px margin gives (1080 - 64) / 3 = 338 px per column; integer division
        // drops any remainder.
        columnWidth = (pixelWidth - 4 * margin) / 3;
    }

    /**
     * Also called on error before an error message is shown, so that the loading spinner is hidden
     * first.
     */
    public final void showContent() {
        infoView.hide();
        loadingView.hide();
        recyclerView.setVisibility(View.VISIBLE);
    }

    public final void showLoading() {
        infoView.hide();
        loadingView.show();
        // INVISIBLE rather than GONE keeps the grid's layout size while loading.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    public final void loadArtist(String sourceId) {
        showLoading();
        // The callback keeps sourceId so a retry reloads the same artist.
        LetrasApi.getInstance().getArtist(sourceId).enqueue(new ArtistLoadCallback(this, sourceId));
    }

    public final void populateGrid(ArtistModel artistData) {
        this.artistData = artistData;
        showContent();
        SupportActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
            supportActionBar.setTitle(artistData.getDisplayName(this));

        List<Photo> photos = artistData.getPhotos();
        // With no photos the grid stays empty and no automatic slideshow is opened.
        if (photos.isEmpty())
            return;
        this.adapter.addPhotos(photos);

        // openAtIndex wins over openWithId. The id search stops at the first match and skips
        // photos whose id is null before the comparison unboxes it.
        if (openAtIndex != -1)
            openSlideshowAtIndex(artistData.getDns(), openAtIndex);
        else if (openWithId != -1) {
            for (int i = 0; i < photos.size(); ++i) {
                if (photos.get(i).getLetrasId() != null && photos.get(i).getLetrasId() == openWithId) {
                    openSlideshowAtIndex(artistData.getDns(), i);
                    break;
                }
            }
        }
    }

    public final void openPhotoBottomSheet(Photo photo) {
        selectedPhoto = photo;
        PhotoBottomSheetActivity.launch(this, photo, artistData.getName(), artistData.getUrlName(), 1001);
    }

    public final void openSlideshowAtIndex(String l_artistId, int index) {
        int itemCount = adapter.getItemCount();
        // Guards against an index past the loaded photos, for example an ek_open_at_index larger
        // than the artist's photo count; the request is only logged.
        if (index >= itemCount) {
            Log.w(TAG, "openPhotosSlideshowAtIndex: tried to open a photo at a index that does not exists. " +
                    "Index=" + index + ", adapterItemCount=" + itemCount);
            return;
        }

        // The temporary model exists only to turn the given id, set as dns, into the source-id
        // extra the slideshow expects.
        ArtistModel artistData = new ArtistModel();
        artistData.setDns(l_artistId);
        Intent intent = new Intent(this, LetrasPhotosSlideshowActivity.class);
        intent.putExtra("ek_artist_source_id", artistData.getSourceId());
        intent.putExtra("ek_open_at_index", index);
        startActivity(intent);
    }

    public final void applyArtistColor(CompoundColor bkgColor) {
        if (bkgColor == null)
            bkgColor = CompoundColors.getDefault();

        toolbar.setBackgroundColor(bkgColor.getColor());
        // Window.setStatusBarColor exists only from Lollipop on, so older devices color just the
        // toolbar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(bkgColor.getColor());
    }

    public final void setupToolbar(Toolbar toolbar, String artistName) {
        setSupportActionBar(toolbar);
        ActionBarHelper actionBar = ActionBarHelper.of(this, true);
        if (actionBar != null) {
            if (artistName != null)
                actionBar.setTitle(artistName);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Subtitle is the localized "photos" string in lower case.
            actionBar.setSubtitle(getString(R.string.photos).toLowerCase());
        }
    }

    private static class ArtistLoadCallback extends RequestCallback<Artist> {

        private final LetrasArtistPhotosGridActivity activity;
        private final String sourceId;

        private ArtistLoadCallback(LetrasArtistPhotosGridActivity activity, String sourceId) {
            this.activity = activity;
            this.sourceId = sourceId;
        }

        @Override
        public void onSuccess(Artist result) {
            activity.populateGrid(new LetrasArtist(result));
        }

        /**
         * showContent hides the spinner first. A CANCELED error then leaves the screen with no
         * message and no retry, while every other type shows an error with a retry action.
         */
        @Override
        public void onError(ErrorType errorType, int x9Code) {
            activity.showContent();
            RetryListener listener = new RetryListener(this);
            if (errorType == ErrorType.NO_CONNECTION)
                activity.infoView.showNoConnectionError(listener);
            else if (errorType == ErrorType.SERVER_ERROR)
                activity.infoView.showServerError(listener);
            else if (errorType != ErrorType.CANCELED)
                activity.infoView.showGenericError(listener);
        }
    }

    /**
     * Dismissing the error view calls loadArtist again with the original source id, which shows
     * the loading state and issues a new request.
     */
    private static class RetryListener implements InfoView.DismissCallback {

        private final ArtistLoadCallback callback;

        private RetryListener(ArtistLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void dismiss() {
            callback.activity.loadArtist(callback.sourceId);
        }
    }
}
