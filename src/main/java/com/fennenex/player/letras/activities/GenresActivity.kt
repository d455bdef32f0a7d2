/*
 * Shows the localized list of genres: at most six top genres, then all genres, then a bottom
 * banner ad and a footer view. onCreate binds the views, builds the adapter chain, starts the
 * request and then attaches the selection listener. loadData shows the loading state and passes
 * the API response to showGenres or its error to showError, and both of those end by revealing the
 * list. Picking a genre saves it as recent and tracks it, then either returns its slug and label
 * to an activity that started this one for a result, or opens InternalActivity hosting a
 * suggestions screen for that genre.
 */
package com.fennenex.player.letras.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.DefaultFooterView
import com.talmeto.letrasdesignsystem.customviews.InfoView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.api.protobuf.genre.GenreList
import com.fennenex.player.letras.backend.models.Genre
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.frontend.BannerAdapter
import com.fennenex.player.letras.frontend.GenresAdapter
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.GenreFilterManager
import unnamed.GenresAnalyticsPage
import unnamed.HeaderFooterAdapter
import unnamed.ProtoConverters
import unnamed.ResponseCallback
import unnamed.SubscriptionNavigator
import unnamed.SuggestionsFragment
import unnamed.ActionBarHelper

class GenresActivity : LetrasBaseActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingView: LoadingView
    private lateinit var infoView: InfoView
    private lateinit var toolbar: Toolbar

    // Data
    private lateinit var topsAndAllGenresAdapter: GenresAdapter
    /**
     * Wraps the concatenated genres and banner adapters so that a footer view can be attached; it
     * is set up in setUpRecyclerView.
     */
    private lateinit var hFRecyclerViewAdapter: HeaderFooterAdapter

    //region Logic

    private fun showContent() {
        // Runs at the end of both the success and the error path, so the loading indicator is
        // dismissed however the request ends.
        loadingView.hideAnimated()
        recyclerView.visibility = View.VISIBLE
    }

    private fun buildFooterBanner(context: Context): BannerAdapter {
        val footerBanner = BannerAdapter(
            BannerType.GENRES_BOTTOM,
            SubscriptionNavigator.getInstance(context)
        )
        // Sends the banner's remove-ads button to the subscription screen, using the same context
        // the banner was built with.
        footerBanner.setListener(object : BannerAdapter.Listener {
            override fun onRemoveAdsClick() {
                openRemoveAds(context)
            }
        })
        return footerBanner
    }

    private fun loadData() {
        infoView.hide()
        this.showLoading()

        // The API instance is handed over in a callback and the request is enqueued
        // asynchronously; a retry from the error view calls loadData again, which hides the error
        // and shows the loading state once more.
        LocalizedApi.getInstance(this@GenresActivity) { api ->
           api.getGenres().enqueue(object : ResponseCallback<GenreList>() {
               override fun onSuccess(response: GenreList) {
                   showGenres(response)
               }
               override fun onError(error: RetrofitError, code: Int) {
                   showError(error)
               }
           })

        }
    }

    private fun openRemoveAds(context: Context) {
        // The purchase source marks the genres bottom-banner remove-ads button as where the
        // subscription flow started.
        startActivity(SubscriptionNavigator.getInstance(context)
            .createSubscriptionIntent(
                context,
                LetrasInAppPurchaseSource.GenresBottomBannerRemoveAdsButton()
            )
        )
    }

    private fun showError(error: RetrofitError) {
        val retryListener: InfoView.RetryListener = object : InfoView.RetryListener {
            override fun onRetry() {
                loadData()
            }
        }
        // Errors are compared by identity with the RetrofitError constants; a CANCELED request
        // shows no message but still falls through to showContent, so loading is dismissed.
        if (error === RetrofitError.NO_CONNECTION) {
            infoView.showNoInternet(retryListener)
        } else if (error === RetrofitError.SERVER_ERROR) {
            infoView.showServerError(retryListener)
        } else if (error !== RetrofitError.CANCELED) {
            infoView.showGenericError(retryListener)
        }
        this.showContent()
    }

    private fun showGenres(response: GenreList) {
        var tops = ProtoConverters.topGenresFromProto(response)
        val all = ProtoConverters.genresFromProto(response)

        // For example, if the response holds 10 top genres, only the first 6 go to the adapter;
        // subList returns a view over the converted list rather than a copy.
        if (tops.size > 6) {
            tops = tops.subList(0, 6)
        }

        topsAndAllGenresAdapter.updateGenres(this, tops, all)

        this.showContent()
    }

    override fun getAnalyticsPage(): AnalyticsPage {
        return GenresAnalyticsPage()
    }

    private fun onGenreSelected(genre: Genre) {
        val genreFilterMgr = GenreFilterManager.obtain(this)
        genreFilterMgr.addRecentGenre(genre)

        // Analytics
        AnalyticsMgr.trackGenresItemClick(
            AnalyticsMgrCommon.GenresItemClick.GENRES_INTERNAL_SELECTED,
            genre.getSlug()
        )

        // Open suggestions screen
        if (callingActivity != null) {
            // The caller reads the genre slug from "bk_genre_dns" and the label from
            // "bk_genre_name".
            val result = Intent()
            result.putExtra("bk_genre_dns", genre.getSlug())
            result.putExtra("bk_genre_name", genre.getLabel())
            setResult(RESULT_OK, result)
            finish()
        } else {
            // InternalActivity builds the fragment from the class extra and hands it the args
            // bundle; the genre filter is turned off for this screen.
            val intent = Intent(this, InternalActivity::class.java)
            val args = Bundle()
            args.putBoolean("bk_should_show_genre_filter", false)
            args.putString("bk_genre_name", genre.getLabel())
            args.putString("bk_genre_dns", genre.getSlug())

            // A Class object is Serializable, which is why InternalActivity reads it back with
            // getSerializable.
            intent.putExtra("ik_fragment_class", SuggestionsFragment::class.java)
            intent.putExtra("ik_title", genre.getLabel())
            intent.putExtra("ik_fragment_tag", "suggestions_internal_frag")
            intent.putExtra("ik_fragment_arguments", args)
            startActivity(intent)
        }
    }

    //endregion

    //region UI

    private fun setUpRecyclerView() {
        topsAndAllGenresAdapter = GenresAdapter(
            this,
            imageLoader
        )
        topsAndAllGenresAdapter.setSelectedTopGenre(6)
        hFRecyclerViewAdapter = HeaderFooterAdapter(
            ConcatAdapter(
                topsAndAllGenresAdapter, buildFooterBanner(this)
            )
        )

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = hFRecyclerViewAdapter
        recyclerView.setHasFixedSize(true)

        // setup footer
        val footerView: View = DefaultFooterView(this)
        footerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        hFRecyclerViewAdapter.setFooter(footerView)
    }

    private fun setUpToolbar() {
        this.setSupportActionBar(toolbar)
        this.supportActionBar?.also {
            // If the helper returns null, the up button and the title are left unset.
            ActionBarHelper.setup(it, this)?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setTitle(resources.getString(R.string.bar_title_musical_styles))
            }
        }
    }

    private fun showLoading() {
        loadingView.scheduleShow()
        // INVISIBLE rather than GONE keeps the list's layout space while loading.
        recyclerView.visibility = View.INVISIBLE
    }

    //endregion

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_genres)

        // Setup layout
        recyclerView = this.findViewById(R.id.recyclerview)
        loadingView = this.findViewById(R.id.loading_view)
        toolbar = this.findViewById(R.id.toolbar)
        infoView = this.findViewById(R.id.info_view)
        // Must run before loadData and before the listener assignment, because both use the
        // lateinit genres adapter and would throw if it were still uninitialized.
        setUpRecyclerView()
        setUpMiniPlayer()

        // Load data
        loadData()

        topsAndAllGenresAdapter.listener = (object : GenresAdapter.GenreListener {
            override fun onTopGenreSelected(genre: Genre) {
                onGenreSelected(genre)
            }

            override fun onAllGenreSelected(genre: Genre) {
                onGenreSelected(genre)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home button acts as back, and every menu item is reported as consumed, because
            // true is returned whatever the item.
            super.onBackPressed()
        }
        return true
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the toolbar and its title are applied again each time the
        // activity returns to the foreground.
        setUpToolbar()
    }

    //endregion

    companion object
}
