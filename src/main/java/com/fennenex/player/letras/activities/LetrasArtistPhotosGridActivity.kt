/*
 * Shows an artist's photos in a three-column grid: the artist is fetched by source id, and its
 * photos fill the grid. onCreate reads the launch extras, sizes the cells from the screen width,
 * and builds the adapter before starting the request. When the request succeeds, bindArtist stores
 * the artist and fills the adapter, and it may jump straight to the slideshow. Tapping a photo
 * opens the slideshow at that position. Tapping a photo's menu opens a bottom sheet, and its
 * result comes back through onActivityResult using the photo remembered in selectedPhoto.
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.InfoView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.bottomactionsheets.PhotoBottomSheetActivity
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.ads.banner.presentation.container.LetrasBaseBannerContainer
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.artist.Artist
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.backend.utils.colors.CompoundColor
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.ArtistPhotoParam
import unnamed.BannerHeightResolver
import unnamed.CompoundColorPalette
import unnamed.DensityUtils
import unnamed.GridSpacingItemDecoration
import unnamed.LetrasArtist
import unnamed.PhotoSharer
import unnamed.PhotosAdapter
import unnamed.ProtoArtistItem
import unnamed.ResponseCallback
import unnamed.ScreenMetrics
import unnamed.SubscriptionNavigator
import java.util.ArrayList
import java.util.Locale

class LetrasArtistPhotosGridActivity : LetrasBaseActivity() {
    private lateinit var photosGridView: RecyclerView
    private var gridLayoutManager: GridLayoutManager? = null
    private var photosAdapter: PhotosAdapter? = null
    private lateinit var loadingView: LoadingView
    private lateinit var infoView: InfoView
    private lateinit var toolbar: Toolbar
    private lateinit var bottomBannerContainer: LetrasBaseBannerContainer
    // parametros recebidos
    private var artistSourceId: String? = null
    private var currentMedia: Artist2? = null
    /**
     * Both use -1 to mean "not requested". They are read from the extras only on a fresh start, so
     * a recreated activity does not reopen the slideshow.
     */
    private var openAtIndex = -1
    private var openWithId = -1
    // foto que foi seleciona para abrir o bottomActionSheet
    private var selectedPhoto: Photo? = null
    /**
     * Both stay -1 until computePhotoSize runs, and the adapter is built with photoSize, so the
     * sizing must happen first.
     */
    private var photoMargin = -1
    private var photoSize = -1

    override fun getAnalyticsPage(): AnalyticsPage = ArtistPhotoParam()

    /**
     * Divides the screen width, minus one margin per gap, evenly across the row. For example, with
     * a 1080 px width, a 40 px margin and 3 photos per row, there are 4 gaps, so (1080 - 160) / 3
     * = 306 px per photo, using integer division.
     */
    private fun computePhotoSize() {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        photoMargin = resources.getDimensionPixelSize(R.dimen.margin_16)
        photoSize = (metrics.widthPixels - photoMargin * (MAX_PHOTOS_PER_ROW + 1)) / MAX_PHOTOS_PER_ROW
    }

    /**
     * Hides the info view as well, so any error view shown later has to be shown after this call,
     * as onError does.
     */
    private fun showContent() {
        infoView.hide()
        loadingView.hideAnimated()
        photosGridView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        infoView.hide()
        loadingView.scheduleShow()
        // INVISIBLE rather than GONE keeps the grid's layout space while loading.
        photosGridView.visibility = View.INVISIBLE
    }

    /**
     * The retry listener calls this method again with the same id, so each retry shows the loading
     * state and sends a new request.
     */
    private fun loadArtist(sourceId: String) {
        val retryListener = object : InfoView.RetryListener {
            override fun onRetry() {
                loadArtist(sourceId)
            }
        }

        showLoading()
        LocalizedApi.getInstanceAsync(this@LetrasArtistPhotosGridActivity) {
            it.getArtist(sourceId)
                .enqueue(object : ResponseCallback<Artist>() {
                    override fun onError(error: RetrofitError, errorCode: Int) {
                        // The loading view is cleared first, because showContent also hides the
                        // info view; the error view is shown only after that.
                        showContent()
                        when (error) {
                            RetrofitError.NO_CONNECTION -> infoView.showNoInternet(retryListener, true)
                            RetrofitError.SERVER_ERROR -> infoView.showServerError(retryListener, true)
                            // A canceled request shows no error view.
                            RetrofitError.CANCELED -> { }
                            else -> infoView.showGenericApiError(retryListener, true)
                        }
                    }

                    override fun onSuccess(artist: Artist) {
                        // A null artist shows the server-error view with retry and is not bound.
                        if (artist == null) {
                            infoView.showServerError(retryListener, true)
                            return
                        }

                        bindArtist(ProtoArtistItem(artist))
                    }
                })
        }
    }

    /**
     * The artist is stored before the photos reach the adapter. A photo can only be clicked once
     * it is in the adapter, so currentMedia is already set by the time openPhotoBottomSheet reads
     * it.
     */
    private fun bindArtist(artist: LetrasArtist) {
        // salva referencia do media
        currentMedia = artist

        // esconde o loading view
        showContent()

        // muda o titulo da activity
        val actionBar = supportActionBar
        actionBar?.title = artist.getDisplayName(this)

        // tenta renderizar as fotos
        val photos: List<Photo> = artist.photos
        // With no photos the grid stays empty, and the subtitle keeps the plain text set in
        // setUpToolbar.
        if (photos.isEmpty()) {
            // nao faz nada
            return
        }

        // muda subtitulo da activity
        actionBar?.subtitle = "${photos.size} ${getString(R.string.photos).lowercase()}"

        // seta as fotos no adapter
        photosAdapter!!.setPhotos(photos)

        // abre o slideshow de imagens
        when {
            // openAtIndex takes priority, and openWithId is checked only when no index was given.
            openAtIndex != -1 -> {
                // abre através da propriedade openAtIndex
                openPhotosSlideshowAtIndex(source_id = artist.artistId, index = openAtIndex)
            }
            openWithId != -1 -> {
                // abre através do parametro recebido
                val numPhotos = photos.size
                // Finds the first photo whose letrasId equals the requested id. For example, if
                // openWithId is 42 and photos[2].letrasId is 42, the slideshow opens at index 2.
                // If nothing matches, nothing opens.
                for (i in 0 until numPhotos) {
                    if (photos[i].letrasId != null && photos[i].letrasId == openWithId) {
                        openPhotosSlideshowAtIndex(source_id = artist.artistId, index = i)
                        break
                    }
                }
            }
        }
    }

    private fun openRemoveAds() {
        val intent = SubscriptionNavigator.getInstance(this).createSubscriptionIntent(
            this,
            LetrasInAppPurchaseSource.ArtistPhotosBottomBannerRemoveAdsButton()
        )
        startActivity(intent)
    }

    /**
     * Called from the adapter's menu click, so the photo is always one that bindArtist has already
     * loaded.
     */
    private fun openPhotoBottomSheet(photo: Photo) {
        // guarda a foto para ser usada após receber resposta do intent startActivityForResult
        selectedPhoto = photo

        // obtém nome do artista atual
        val name = currentMedia!!.name

        // abre o bottom sheet para foto
        PhotoBottomSheetActivity.start(this, photo, name, currentMedia!!.artistId, 1001)
    }

    /**
     * Returns early when the index is at or beyond the adapter's item count. For example, index 5
     * with 5 items is skipped and only logged.
     */
    private fun openPhotosSlideshowAtIndex(source_id: String?, index: Int) {
        // verifica se pode abrir as fotos no indice informado
        val adapterItemCount = photosAdapter?.itemCount ?: 0
        if (index >= adapterItemCount) {
            Log.w(LOG_TAG, "openPhotosSlideshowAtIndex: tried to open a photo at a index that does not exists. Index=$index, adapterItemCount=$adapterItemCount")
            return
        }

        // cria obj de artista
        val artist = LetrasArtist().apply {
            artistId = source_id
        }

        // abre activity para as fotos
        startActivity(Intent(this, LetrasPhotosSlideshowActivity::class.java).apply {
            // These extra keys are the same strings as BundleKey.ARTIST_SOURCE_ID and
            // BundleKey.OPEN_AT_INDEX.
            putExtra("ek_artist_source_id", artist.artistId)
            putExtra("ek_open_at_index", index)
        })
    }

    private fun applyToolbarColor(color: CompoundColor?) {
        // A missing artist color falls back to the palette default, and the same color is used for
        // both the toolbar and the status bar.
        val paletteColor = color ?: CompoundColorPalette.defaultColor
        toolbar.setBackgroundColor(paletteColor.color)
        window.statusBarColor = paletteColor.color
    }

    private fun setUpAdapter() {
        val adapter = PhotosAdapter(this, imageLoader, ArrayList(), photoSize)
        adapter.setOnPhotoClickListener(object : PhotosAdapter.OnPhotoClickListener {
            override fun onPhotoClick(photo: Photo, index: Int) {
                // A grid tap passes the source id taken from the intent extras, while the
                // automatic open in bindArtist passes the loaded artist's id.
                openPhotosSlideshowAtIndex(artistSourceId, index)
            }

            override fun onPhotoMenuClick(photo: Photo, index: Int) {
                openPhotoBottomSheet(photo)
            }
        })
        photosAdapter = adapter
    }

    /**
     * A null title leaves the action bar's title unchanged. The lowercase "photos" subtitle is a
     * placeholder that bindArtist replaces with the photo count.
     */
    private fun setUpToolbar(toolbar: Toolbar, title: String?) {
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            if (title != null) {
                actionBar.title = title
            }
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.subtitle = getString(R.string.photos).lowercase(Locale.getDefault())
        }
    }

    /**
     * The slot receives the width and height in dp, while the container's size is given in pixels
     * converted from those same dp values.
     */
    private fun setUpBottomBanner() {
        val bannerType = BannerType.ARTIST_PHOTOS_BOTTOM
        val widthDp = ScreenMetrics.getBannerWidth(this)
        val heightDp = BannerHeightResolver.heightFor(bannerType)

        bottomBannerContainer.setBannerSlot(bannerType, widthDp, heightDp)
        bottomBannerContainer.setRemoveAdsTextViewOnClickListener {
            openRemoveAds()
        }

        val densityUtils = DensityUtils
        bottomBannerContainer.setBannerSize(densityUtils.dpToPx(widthDp, resources), densityUtils.dpToPx(heightDp, resources))
        bottomBannerContainer.setBannerBackgroundColorResource(R.color.banner_container_background)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 1001 is the request code passed by openPhotoBottomSheet, so selectedPhoto is the
            // photo whose menu was tapped.
            1001 -> {
                PhotoSharer().onActivityResult(this, resultCode, data, selectedPhoto, imageLoader)
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // seta layout
        setContentView(R.layout.activity_artist_photos_grid)

        // recupera parametros
        val b = intent.extras
        // Without extras there is no artist to load, so the activity closes at once.
        if (b == null) {
            finish()
            return
        }

        var artistName = b.getString(BundleKey.ARTIST_NAME)
        // An empty or missing name becomes the "unknown artist" text, unless the caller sets the
        // flag to false. The flag defaults to true when absent.
        if (TextUtils.isEmpty(artistName) && b.getBoolean(BundleKey.USE_UNKNOWN_ARTIST_NAME_IF_NEEDED, true)) {
            artistName = getString(R.string.unknown_artist)
        }

        artistSourceId = b.getString(BundleKey.ARTIST_SOURCE_ID)
        val color = b.getParcelable<CompoundColor>(BundleKey.ARTIST_COLOR)

        // recupera indice a ser aberto
        if (savedInstanceState == null) {
            openAtIndex = b.getInt(BundleKey.OPEN_AT_INDEX, -1)
            openWithId = b.getInt(BundleKey.OPEN_WITH_ID, -1)
        }

        // busca referencias de views
        photosGridView = findViewById(R.id.grid_view)
        loadingView = findViewById(R.id.loading_view)
        infoView = findViewById(R.id.info_view)
        toolbar = findViewById(R.id.toolbar)
        bottomBannerContainer = findViewById(R.id.banner_container)

        // executa setup
        setUpToolbar(toolbar, artistName)
        applyToolbarColor(color)
        // The order matters here: the photo size must be computed before the adapter is built, and
        // the adapter must exist before it is attached and before loadArtist can bind photos into
        // it with photosAdapter!!.
        computePhotoSize()
        setUpMiniPlayer()
        setUpAdapter()
        gridLayoutManager = GridLayoutManager(this, MAX_PHOTOS_PER_ROW)

        // seta tudo no recyclerview
        photosGridView.layoutManager = gridLayoutManager
        // The spacing decoration uses the same margin and column count that computePhotoSize used,
        // so cells and gaps add up to the screen width.
        photosGridView.addItemDecoration(GridSpacingItemDecoration(photoMargin, MAX_PHOTOS_PER_ROW))
        photosGridView.setHasFixedSize(true)
        photosGridView.adapter = photosAdapter

        // inicializa chamada de recuperacao do artista
        artistSourceId?.let {
            loadArtist(it)
        }

        // inicializando banners
        setUpBottomBanner()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation is handled here and always returns true.
        if (item.itemId == android.R.id.home) {
            // verifica se existe um bundle
            val b = intent.extras
            if (b == null) {
                super.onBackPressed()
                return true
            }

            val isFromRedirection = b.getBoolean(BundleKey.IS_FROM_APP_REDIRECTOR, false)
            // When the screen was opened through the app redirector, an artist screen is started
            // for the artist's route value, so going up has somewhere to land.
            if (isFromRedirection) {
                // Cria intent para atividade a qual irá entrar como principal
                val upIntent = Intent(this, ArtistActivity::class.java)
                upIntent.putExtra("ek_artist_source", Media.Source.LETRAS)
                upIntent.putExtra(
                    "ek_artist_source_id",
                    b.getString(BundleKey.ARTIST_DNS)
                )
                upIntent.putExtra(
                    "ek_source",
                    AnalyticsMgrCommon.LyricsSourceAction.APP_INDEXING
                )
                upIntent.putExtra("bk_is_from_app_redirector", true)

                // If the intent resolves, TaskStackBuilder starts it as a new stack. Otherwise it
                // is started directly with CLEAR_TOP.
                if (upIntent.resolveActivity(packageManager) != null) {
                    // Ensure that the stack of activities is not broken
                    TaskStackBuilder
                        .create(this)
                        .addNextIntent(upIntent)
                        .startActivities()
                } else {
                    // open normally
                    upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(upIntent)
                }
            }
            // This screen is closed through back handling in every case, including after the
            // artist screen was started.
            super.onBackPressed();
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * One value drives the grid's span count, the spacing decoration and the photo width
         * calculation.
         */
        private const val MAX_PHOTOS_PER_ROW = 3
        private val LOG_TAG: String = LetrasArtistPhotosGridActivity::class.java.simpleName
    }

    /**
     * Extra keys read by onCreate and onOptionsItemSelected.
     */
    object BundleKey {
        const val ARTIST_SOURCE_ID = "ek_artist_source_id"
        const val ARTIST_NAME = "ek_artist_name"
        const val ARTIST_COLOR = "ek_artist_color"
        const val OPEN_AT_INDEX = "ek_open_at_index"
        const val OPEN_WITH_ID = "ek_open_with_id"
        const val USE_UNKNOWN_ARTIST_NAME_IF_NEEDED = "ek_use_unknown_artist_name_if_needed"
        const val IS_FROM_APP_REDIRECTOR = "bk_is_from_app_redirector"

        //keys para acesso a dados de rota do app de letras
        const val ARTIST_DNS = "ek_artist_dns"
    }
}
