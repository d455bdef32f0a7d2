/*
 * Lists the moments handed over in the intent in a vertical list, followed by a bottom banner. The
 * RecyclerView holds a HeaderFooterAdapter that wraps a ConcatAdapter of the moments adapter and
 * the banner adapter. onCreate builds these adapters first, then fills them from the
 * bk_moments_array extra and adds a spacer header and a loading footer around the list. Tapping a
 * moment starts MomentActivity with the moment's slug and name under the extra keys that activity
 * reads.
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeto.letrasdesignsystem.customviews.DefaultFooterView
import com.talmeto.letrasdesignsystem.customviews.InfoView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.search.SearchActivity
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.api.objs.Moment
import com.fennenex.player.letras.frontend.BannerAdapter
import com.fennenex.player.letras.frontend.MomentsAdapter
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import unnamed.ActionBarHelper
import unnamed.AnalyticsPage
import unnamed.HeaderFooterAdapter
import unnamed.MomentsDestination
import unnamed.SubscriptionNavigator

class MomentsActivity : LetrasBaseActivity() {
    private var momentsAdapter: MomentsAdapter? = null
    /**
     * Outer adapter set on the RecyclerView; it adds the header spacer and the footer around the
     * moments and the banner.
     */
    private var hfRecyclerAdapter: HeaderFooterAdapter? = null

    private lateinit var toolbar: Toolbar
    private lateinit var loadingView: LoadingView
    private lateinit var infoView: InfoView
    private lateinit var recyclerView: RecyclerView
    /**
     * Filled only from the bk_moments_array extra; stays null when the intent lacks it.
     */
    private var moments: ArrayList<Moment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_moments)
        toolbar = findViewById(R.id.toolbar)
        loadingView = findViewById(R.id.loading_view)
        infoView = findViewById(R.id.info_view)
        recyclerView = findViewById(R.id.recycler_view)

        // Must run before the header and footer are added below, since it creates
        // hfRecyclerAdapter; in the other order the safe calls would skip both views without any
        // error.
        setUpMomentsList()
        loadMomentsFromIntent()
        setUpMiniPlayer()

        // The header spacer spans the full width and is as tall as the margin_8 dimension, in
        // pixels.
        val spacerHorizontalSize = View(this@MomentsActivity).apply {
            val height = this.resources.getDimensionPixelOffset(R.dimen.margin_8)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
        }

        hfRecyclerAdapter?.addHeader(spacerHorizontalSize)

        val loadingFooterView = DefaultFooterView(this@MomentsActivity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        hfRecyclerAdapter?.setFooter(loadingFooterView)
    }

    override fun getAnalyticsPage(): AnalyticsPage {
        return MomentsDestination()
    }

    override fun onResume() {
        super.onResume()
        // The action bar is set up on every resume, not only in onCreate, so the title and up
        // button are applied again each time the screen comes back.
        setUpToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_black, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                openSearchActivity()
                true
            }

            android.R.id.home -> {
                // Up navigation goes straight to super.onBackPressed.
                super.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    // region -------------------- screen setup -------------------- //

    private fun setUpToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            ActionBarHelper.setup(it, this)?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(true)

                setTitle(getString(R.string.moments))
            }
        }
    }

    private fun createBottomBanner() =
        BannerAdapter(BannerType.MOMENTS_BOTTOM, SubscriptionNavigator.getInstance(this@MomentsActivity))
            .apply {
                setListener(object : BannerAdapter.Listener {
                    override fun onRemoveAdsClick() {
                        openRemoveAdsPurchase()
                    }
                })
            }

    private fun setUpMomentsList() {
        val albumImagesLoader = imageLoader
        momentsAdapter = MomentsAdapter(albumImagesLoader)
        // The banner adapter follows momentsAdapter in the ConcatAdapter, so the banner rows come
        // after the last moment.
        hfRecyclerAdapter = HeaderFooterAdapter(ConcatAdapter(momentsAdapter, createBottomBanner()))

        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = hfRecyclerAdapter
        }

        momentsAdapter?.apply {
            spacerHeight = RecyclerView.LayoutParams.MATCH_PARENT
            listener = (object : MomentsAdapter.MomentsListener {
                override fun onMoreClick() {
                }

                override fun onMomentClick(moment: Moment, moments: ArrayList<Moment>) {
                    val intent = Intent(this@MomentsActivity, MomentActivity::class.java)
                    // These keys match what MomentActivity reads: the slug drives its request, and
                    // the name becomes its toolbar title without the MomentNames lookup.
                    intent.putExtra("param_moment_dns", moment.slug)
                    intent.putExtra("param_moment_name", moment.name)
                    startActivity(intent)
                }
            })
        }
    }

    private fun loadMomentsFromIntent() {
        val extras = intent.extras
        if (extras != null && extras.containsKey("bk_moments_array")) {
            moments = extras.getParcelableArrayList("bk_moments_array")
        }
        // Passes null when the extra was missing; what the list shows then is up to setMoments.
        momentsAdapter?.setMoments(moments)
    }

    private fun openRemoveAdsPurchase() {
        // Opens the subscription screen tagged with the moments bottom-banner source; it is
        // reached from the banner's remove-ads click.
        val purchaseIntent = SubscriptionNavigator.getInstance(this@MomentsActivity).createSubscriptionIntent(
            this@MomentsActivity,
            LetrasInAppPurchaseSource.MomentsBottomBannerRemoveAdsButton()
        )
        startActivity(purchaseIntent)
    }


    // endregion -------------------- screen setup -------------------- //

    private fun openSearchActivity() {
        val intent = Intent(this, SearchActivity::class.java)
        startActivity(intent)
    }

    companion object
}
