/*
 * Shows an artist's photos full screen in a swipeable pager, with a counter title, controls that
 * hide themselves and share and download actions. onCreate reads the artist id and start index and
 * sets up the pager with an empty adapter. loadArtist then fetches the artist, and applyArtist
 * fills the adapter and moves to the start page. PhotosPagerAdapter pads the list with copies of
 * the last and first photo so the page-change listener can wrap around. A tap toggles between
 * showControls and hideControls, which share one delayed hide runnable on the handler.
 */
package com.fennenex.player.letras.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.Unit;

import com.fennenex.player.letras.R;
import com.fennenex.player.letras.backend.ImagesManager;
import com.fennenex.player.letras.backend.ShareManager;
import com.fennenex.player.letras.backend.api.LocalizedApi;
import com.fennenex.player.letras.backend.api.protobuf.artist.Artist;
import com.fennenex.player.letras.backend.models.Photo;
import com.fennenex.player.letras.backend.retrofit.RetrofitError;
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSheetDialog;
import unnamed.AnalyticsPage;
import unnamed.LetrasArtist;
import unnamed.PhotoItemView;
import unnamed.PhotosSlideshowPage;
import unnamed.ProtoArtistItem;
import unnamed.ResponseCallback;
import unnamed.Snackbar2;

public class LetrasPhotosSlideshowActivity extends Hilt_LetrasPhotosSlideshowActivity {
    public static final String TAG = "LetrasPhotosSlideshowActivity";
    /**
     * Null until applyArtist runs; downloadPhoto and sharePhoto read its name and dns.
     */
    public LetrasArtist artist;
    public String artistSourceId;
    /**
     * True while the controls are hidden; a photo tap reads it to choose between showControls and
     * hideControls.
     */
    public boolean fullscreen;
    public ViewPager viewPager;
    public Toolbar toolbar = null;
    public PhotosPagerAdapter photosAdapter = null;
    public ActionSheetDialog actionSheet = null;
    /**
     * Counts real photos, not pager pages. It comes from the intent, or from the saved state when
     * the activity is recreated, and is -1 when neither supplies it.
     */
    public int openAtIndex;
    public final int slideIntervalMillis = 5000;
    /**
     * Built on the thread that creates the activity, so the posted hideControlsRunnable runs on
     * that thread's looper.
     */
    public final Handler handler = new Handler();
    public final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            LetrasPhotosSlideshowActivity.this.hideControls();
        }
    };
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Holds the last selected page position; onPageSelected sets it and
        // onPageScrollStateChanged reads it once scrolling stops.
        public int mScrollState = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling settles on a padding page, jump to the real page it mirrors
            if (LetrasPhotosSlideshowActivity.this.photosAdapter.isLooping() && state == 0) {
                int count = LetrasPhotosSlideshowActivity.this.photosAdapter.getCount();
                int position = this.mScrollState;
                // Example with 3 photos, count 5: settling on page 0 (a copy of the last photo)
                // jumps to page 3, and settling on page 4 (a copy of the first) jumps to page 1.
                // Both jumps are made without animation, so the swap is not seen.
                if (position == 0) {
                    LetrasPhotosSlideshowActivity.this.viewPager.setCurrentItem(count - 2, false);
                } else if (position == count - 1) {
                    LetrasPhotosSlideshowActivity.this.viewPager.setCurrentItem(1, false);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            this.mScrollState = position;
            int count = LetrasPhotosSlideshowActivity.this.photosAdapter.getCount();
            // A looping list has n+2 pages for n photos, so the title subtracts the leading pad
            // from the position and both pads from the count.
            boolean looping = LetrasPhotosSlideshowActivity.this.photosAdapter.isLooping() && count > 1;
            // Page 0 of a looping list and the last page are skipped, and the title keeps its old
            // value. When looping these are pads, and the jump made after scrolling settles then
            // selects the real page, which writes the title.
            if (count > 1 && ((looping && position == 0) || position == count - 1)) {
                return;
            }
            ActionBar supportActionBar = LetrasPhotosSlideshowActivity.this.getSupportActionBar();
            if (supportActionBar != null) {
                Object[] formatArgs = new Object[2];
                // With 3 photos (count 5), page 2 gives 2+1-1 = 2 and 5-2 = 3, so the counter is
                // formatted with 2 and 3.
                formatArgs[0] = Integer.valueOf(position + 1 + (looping ? -1 : 0));
                formatArgs[1] = Integer.valueOf(count - (looping ? 2 : 0));
                supportActionBar.setTitle(LetrasPhotosSlideshowActivity.this.getString(R.string.counter_with_of_word, formatArgs));
            }
        }
    };

    /**
     * Holds the photos the pager shows, with wrap-around pads when loop is on, and records which
     * page the pager made primary so that the activity can act on that photo.
     */
    public static class PhotosPagerAdapter extends PagerAdapter {
        /**
         * A pager index, so it includes the leading pad when looping; it is -1 until
         * setPrimaryItem runs.
         */
        public int currentPosition;
        public PhotoItemView currentView;
        public ImageLoader imageLoader;
        public PhotoClickListener listener;
        public final List<Photo> photos;
        /**
         * The setPhotos call in the constructor already reads this, so changing it later affects
         * only later setPhotos calls and isLooping.
         */
        public boolean loop = true;

        public interface PhotoClickListener {
            void onPhotoClick(PhotoItemView photoItemView, Photo photo, int position);
        }

        /**
         * The activity passes an empty list here, so nothing is padded or shown until applyArtist
         * calls setPhotos again.
         */
        public PhotosPagerAdapter(List<Photo> list, ImageLoader imageLoader, PhotoClickListener photoClickListener) {
            this.photos = new ArrayList<>();
            this.currentPosition = -1;
            this.currentView = null;
            setPhotos(list);
            this.imageLoader = imageLoader;
            this.listener = photoClickListener;
        }

        private void onItemClicked(PhotoItemView photoItemView, Photo photo, int position, View view) {
            PhotoClickListener photoClickListener = this.listener;
            // With no listener set, a tap does nothing.
            if (photoClickListener != null) {
                photoClickListener.onPhotoClick(photoItemView, photo, position);
            }
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // The page object is the view itself, so removing it undoes the addView in
            // instantiateItem.
            viewGroup.removeView((View) object);
        }

        @Override
        public int getCount() {
            return this.photos.size();
        }

        /**
         * Each page gets a new view. Because the view itself is returned as the page key,
         * isViewFromObject matches by identity and destroyItem removes it.
         */
        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            Photo photo = this.photos.get(position);
            PhotoItemView photoItemView = new PhotoItemView(viewGroup.getContext());
            photoItemView.setOnClickListener(view -> onItemClicked(photoItemView, photo, position, view));
            viewGroup.addView(photoItemView);
            // Coil loads the photo's URL into the item's image view asynchronously and crossfades
            // it in when it arrives.
            this.imageLoader.enqueue(new ImageRequest.Builder(viewGroup.getContext()).data(photo.getImageUrl()).crossfade(true).target(photoItemView.getmImageView()).build());
            return photoItemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
            super.setPrimaryItem(viewGroup, position, object);
            // The pager calls this for the page it settles on, so share and download act on the
            // shown photo through getCurrentPhoto.
            this.currentPosition = position;
            this.currentView = (PhotoItemView) object;
        }

        public Photo getCurrentPhoto() {
            // This is -1 until setPrimaryItem has run. Callers get null for that case or for an
            // out-of-range index, and then do nothing.
            int position = this.currentPosition;
            if (position < 0 || position >= this.photos.size()) {
                return null;
            }
            return this.photos.get(this.currentPosition);
        }

        /**
         * getCount counts padded pages, so a single photo (no pads, count 1) or an empty list never
         * loops.
         */
        public boolean isLooping() {
            return this.loop && getCount() > 1;
        }

        public void setPhotos(List<Photo> list) {
            // A null list is ignored and the current photos stay; any other list replaces them.
            if (list != null) {
                this.photos.clear();
                this.photos.addAll(list);
                // Pad both ends with the opposite photo so the pager can wrap around
                if (this.loop && list.size() > 1) {
                    // Example: photos A, B, C become C, A, B, C, A, count 5, where page 1 is A and
                    // page 3 is C.
                    Photo first = this.photos.get(0);
                    Photo last = this.photos.get(this.photos.size() - 1);
                    this.photos.add(0, last);
                    this.photos.add(first);
                }
                // Tells the pager that the data changed so that it rebuilds its pages.
                notifyDataSetChanged();
            }
        }
    }

    public final void scheduleHide() {
        // Removing first means repeated calls restart a single 5-second countdown rather than
        // stacking several hides.
        cancelHide();
        this.handler.postDelayed(this.hideControlsRunnable, 5000L);
    }

    public final void cancelHide() {
        this.handler.removeCallbacks(this.hideControlsRunnable);
    }

    public final void downloadPhoto() {
        Photo currentPhoto = this.photosAdapter.getCurrentPhoto();
        // With no current photo or an empty URL there is nothing to save.
        if (currentPhoto == null || TextUtils.isEmpty(currentPhoto.getImageUrl())) {
            return;
        }
        // applyArtist sets artist before the adapter gets photos, so a non-null current photo
        // means artist is set.
        String fileName = this.artist.getName() + "_" + currentPhoto.getLetrasId();
        ImageLoader imageLoader = getImageLoader();
        int size = -1;
        ImagesManager.loadImageToFile(this, imageLoader, currentPhoto.getImageUrl(), fileName, new ImagesManager.ImageCallback() {
            @Override
            public void onResult(ImagesManager.ResultCode resultCode, Bitmap bitmap, File file) {
                // Only a SUCCESS result shows a message; any other result ends silently.
                if (resultCode == ImagesManager.ResultCode.SUCCESS) {
                    Snackbar2.Toaster.from(LetrasPhotosSlideshowActivity.this).show(LetrasPhotosSlideshowActivity.this.getString(R.string.image_downloaded_message));
                }
            }
        }, size, size);
    }

    public final void enterImmersiveMode() {
        // Hides the status and navigation bars. IMMERSIVE keeps them hidden until the user swipes
        // from an edge, and the LAYOUT flags lay the content out behind the bars so it does not
        // shift.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    public final void exitImmersiveMode() {
        // Keeps the same LAYOUT flags so the photo does not move when the bars come back, and
        // drops only the hide flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public final void hideControls() {
        // Clears any pending hide, since a tap can call this before the timer fires.
        cancelHide();
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(this.toolbar);
        // Slides the toolbar up by its own height, off the top edge. The action bar is hidden only
        // when the slide ends, so the motion stays visible.
        animator.translationY(-this.toolbar.getHeight());
        animator.setInterpolator(new AccelerateInterpolator());
        animator.withEndAction(new Runnable() {
            @Override
            public void run() {
                ActionBar supportActionBar = LetrasPhotosSlideshowActivity.this.getSupportActionBar();
                // The end action can run after the activity has started finishing, so in that case
                // it skips hiding the bar.
                if (LetrasPhotosSlideshowActivity.this.isFinishing() || supportActionBar == null) {
                    return;
                }
                supportActionBar.hide();
            }
        });
        animator.start();
        // Set right away, not when the animation ends, so a quick second tap already calls
        // showControls.
        this.fullscreen = true;
        enterImmersiveMode();
    }

    /**
     * Returns Unit so it can be the body of the Kotlin callback in loadArtist. A null api fetches
     * nothing, and the activity stays open with no photos.
     */
    private Unit requestArtist(String dns, LocalizedApi.LocalizedApiEndpoints api) {
        if (api != null) {
            api.getArtist(dns).enqueue(new ResponseCallback<Artist>() {
                @Override
                public void onSuccess(Artist artist) {
                    LetrasPhotosSlideshowActivity.this.applyArtist(new ProtoArtistItem(artist));
                }

                @Override
                public void onError(RetrofitError retrofitError, int code) {
                    String string;
                    // A missing connection gets its own message and every other error gets the
                    // general API message. In both cases the activity closes because it has
                    // nothing to show.
                    if (retrofitError == RetrofitError.NO_CONNECTION) {
                        string = LetrasPhotosSlideshowActivity.this.getString(R.string.no_net_message);
                    } else {
                        string = LetrasPhotosSlideshowActivity.this.getString(R.string.api_error_message);
                    }
                    Snackbar2.Toaster.from(LetrasPhotosSlideshowActivity.this).show(string);
                    LetrasPhotosSlideshowActivity.this.finish();
                }
            });
        }
        return Unit.INSTANCE;
    }

    public final void loadArtist(final String dns) {
        // Without an artist id there is nothing to fetch, so the activity logs and closes.
        if (dns == null) {
            Log.e(TAG, "loadArtist failed because the artist dns is null.");
            finish();
            return;
        }
        // The API instance arrives asynchronously; requestArtist then fetches the artist, and
        // applyArtist runs on success.
        LocalizedApi.getInstanceAsync(this, api -> requestArtist(dns, api));
    }

    public final void applyArtist(LetrasArtist artist) {
        this.artist = artist;
        List<Photo> photos = artist.getPhotos();
        // Closing here keeps an empty list out of the adapter and stops the code from selecting a
        // page that does not exist.
        if (photos.isEmpty()) {
            Log.w(TAG, "The artist has no photos");
            finish();
            return;
        }
        this.photosAdapter.setPhotos(photos);
        int index = this.openAtIndex;
        // openAtIndex counts real photos, and the default -1 or an out-of-range value opens the
        // first photo. When looping, 1 is added to skip the leading pad, so index 0 of 3
        // photos opens page 1.
        if (index < 0 || index >= photos.size()) {
            index = 0;
        }
        if (index >= 0 && index < photos.size()) {
            this.viewPager.setCurrentItem(index + (this.photosAdapter.isLooping() ? 1 : 0), false);
            // A single photo stays on page 0, which is already current, so setting it reports no
            // selection. Calling onPageSelected(0) directly writes the 1 of 1 counter.
            if (index == 0 && photos.size() == 1) {
                this.pageChangeListener.onPageSelected(0);
            }
        }
        // Starts the auto-hide countdown once the first photo is showing.
        scheduleHide();
    }

    public final void showControls() {
        // Shows the action bar again, undoing the hide done at the end of the animation in
        // hideControls.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.show();
        }
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(this.toolbar);
        animator.translationY(0.0f);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
        // Restarts the countdown so the controls hide again 5 seconds after they appear.
        scheduleHide();
        this.fullscreen = false;
        exitImmersiveMode();
    }

    @Override
    public AnalyticsPage getAnalyticsPage() {
        return new PhotosSlideshowPage();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photos_slideshow);
        Bundle extras = getIntent().getExtras();
        // With no extras there is no artist id to load, so the activity closes.
        if (extras == null) {
            finish();
            return;
        }
        this.artistSourceId = extras.getString("ek_artist_source_id");
        this.openAtIndex = getIntent().getIntExtra("ek_open_at_index", -1);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar();
        this.viewPager = (ViewPager) findViewById(R.id.photos_slider);
        // Keeps one page built on each side, so a swipe lands on a photo that is already loading.
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.margin_16));
        PhotosPagerAdapter.PhotoClickListener photoClickListener = new PhotosPagerAdapter.PhotoClickListener() {
            @Override
            public void onPhotoClick(PhotoItemView photoItemView, Photo photo, int position) {
                if (LetrasPhotosSlideshowActivity.this.fullscreen) {
                    LetrasPhotosSlideshowActivity.this.showControls();
                } else {
                    LetrasPhotosSlideshowActivity.this.hideControls();
                }
            }
        };
        // The listener and adapter are set before loadArtist because applyArtist uses both, and
        // its callback may arrive after onCreate returns.
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        this.photosAdapter = new PhotosPagerAdapter(new ArrayList<>(), getImageLoader(), photoClickListener);
        this.viewPager.setAdapter(this.photosAdapter);
        // On recreation the saved real-photo index replaces the one from the intent, so the same
        // photo reopens once the artist reloads.
        if (bundle != null) {
            this.openAtIndex = bundle.getInt("sisk_current_photo_index", this.openAtIndex);
        }
        loadArtist(this.artistSourceId);
        setUpMiniPlayer();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending hide so hideControls does not animate the toolbar after the activity
        // is destroyed.
        cancelHide();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_white_overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            // The up button acts as back.
            super.onBackPressed();
            return true;
        } else if (itemId == R.id.action_overflow) {
            // Any open sheet is dismissed first so only one is shown, and the hide timer stops
            // while the new sheet is open.
            ActionSheetDialog actionOverflowMenu = this.actionSheet;
            if (actionOverflowMenu != null) {
                actionOverflowMenu.dismiss();
            }
            cancelHide();
            (this.actionSheet = new ActionSheetDialog.Builder().addAction(DefaultAction.SHARE).addAction(DefaultAction.DOWNLOAD).setListener(new ActionSheetDialog.Listener() {
                @Override
                public void onActionClicked(DefaultAction defaultAction) {
                    // A choice restarts the hide countdown. Only SHARE and DOWNLOAD are added to
                    // this sheet, so any other action throws.
                    LetrasPhotosSlideshowActivity.this.scheduleHide();
                    switch (defaultAction) {
                        case SHARE:
                            LetrasPhotosSlideshowActivity.this.sharePhoto();
                            break;
                        case DOWNLOAD:
                            LetrasPhotosSlideshowActivity.this.downloadPhoto();
                            break;
                        default:
                            throw new RuntimeException("This option (" + defaultAction.name() + ") should not be here");
                    }
                }

                @Override
                public void onDismiss() {
                    // Clearing the reference keeps the next overflow tap from dismissing a sheet
                    // that is already closed, and the hide countdown restarts.
                    LetrasPhotosSlideshowActivity.this.actionSheet = null;
                    LetrasPhotosSlideshowActivity.this.scheduleHide();
                }
            }).build(this)).show(findViewById(R.id.action_overflow));
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saves the index among real photos: when looping the leading pad is subtracted, so page 1
        // is saved as 0. A pad page saves -1 or n, which applyArtist treats as out of range, so
        // the first photo opens.
        int currentItem = this.viewPager.getCurrentItem();
        if (this.photosAdapter.isLooping()) {
            currentItem--;
        }
        bundle.putInt("sisk_current_photo_index", currentItem);
        super.onSaveInstanceState(bundle);
    }

    public final void setupToolbar() {
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // Left empty until onPageSelected writes the counter.
            actionBar.setTitle("");
        }
    }

    public final void sharePhoto() {
        Photo currentPhoto = this.photosAdapter.getCurrentPhoto();
        // Needs a current photo with a URL and an artist with a dns, because the share text joins
        // the app_localized_url string, a slash and that dns.
        if (currentPhoto == null || TextUtils.isEmpty(currentPhoto.getImageUrl()) || this.artist == null || TextUtils.isEmpty(this.artist.getDns())) {
            return;
        }
        ShareManager.loadImage(this, getImageLoader(), currentPhoto.getImageUrl(), getString(R.string.share_artist_photo_text, new Object[]{this.artist.getName(), getString(R.string.app_localized_url) + "/" + this.artist.getDns()}));
    }
}
