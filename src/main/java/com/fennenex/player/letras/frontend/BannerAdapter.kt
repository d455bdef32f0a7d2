/*
 * Supplies at most one banner slot to a list. The item count depends on whether the user is not
 * premium and the slot is visible. onCreateViewHolder reads the banner type, the resources and the
 * parent width to size and margin a new banner container. It stores bannerWidth and bannerHeight
 * in fields, which onBindViewHolder then passes to the container. A container with no content is
 * collapsed to zero size. Premium state is read from SubscriptionNavigator at construction and
 * again on refreshPremium. A change in premium state or visibility refreshes the whole adapter.
 */
package com.fennenex.player.letras.frontend

import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.ads.banner.presentation.container.LetrasBaseBannerContainer
import unnamed.BannerHeightResolver
import unnamed.DensityUtils
import unnamed.ScreenMetrics
import unnamed.SubscriptionNavigator
import unnamed.toInt

class BannerAdapter(private val letrasBannerType: BannerType, private val premiumManager: SubscriptionNavigator): RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    interface Listener {
        fun onRemoveAdsClick()
    }

    /**
     * Cached value; it changes only through refreshPremium.
     */
    private var isPremium: Boolean = premiumManager.isPremium()
    private var listener: Listener? = null
    private var visible = true

    /**
     * Written in onCreateViewHolder, which RecyclerView runs before any bind of that holder.
     */
    private var bannerWidth = 0
    private var bannerHeight = 0

    fun calculateBannerWidth(displayMetrics: DisplayMetrics, adHorizontalMargins: Int, bannerWidth: Int): Int {
        // Scales the width in dp by the density and adds the margin on both sides. For example,
        // 320 dp at density 2 with a 16 px margin gives 640 + 32 = 672 px.
        return ((bannerWidth * displayMetrics.density).toInt() + adHorizontalMargins * 2)
    }

    fun refreshPremium() {
        setPremium(premiumManager.isPremium())
    }

    fun canFitBanner(recyclerWidth: Int, maxBannerWidth: Int): Boolean {
        // An exactly equal width still counts as fitting.
        return !(recyclerWidth < maxBannerWidth)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Only one or none items
        holder.container.setBannerSlot(letrasBannerType, bannerWidth, bannerHeight)
        holder.container.setRemoveAdsTextViewOnClickListener { listener?.onRemoveAdsClick() }
        hideIfEmpty(holder.container)
    }

    fun isBottomBanner(bannerSlot: BannerType): Boolean {
        // The listed bottom slots get margin_24 horizontal margins in onCreateViewHolder; all
        // other slots get margin_8.
        return when(bannerSlot) {
            BannerType.ARTIST_SONGS_MOST_POPULAR_BOTTOM,
            BannerType.ARTIST_SONGS_ALPHABETIC_ORDER_BOTTOM,
            BannerType.ARTIST_ALBUMS_BOTTOM,
            BannerType.ALBUM_BOTTOM,
            BannerType.MOMENTS_BOTTOM,
            BannerType.PLAYLIST_BOTTOM,
            BannerType.PLAYLISTS_LIST_LETRAS_BOTTOM,
            BannerType.PLAYLISTS_LIST_MOMENTS_BOTTOM,
            BannerType.TRENDING_SONGS_BOTTOM,
            BannerType.TRENDING_ARTISTS_BOTTOM,
            BannerType.TRENDING_ALBUMS_BOTTOM,
            BannerType.GENRES_BOTTOM,
            BannerType.SEARCH_SONG_BOTTOM -> true
            else -> false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val resources = parent.context.resources
        val displayMetrics = resources.displayMetrics
        val adVerticalMargins = resources.getDimensionPixelSize(R.dimen.margin_16)
        val adHorizontalMargins =  if(isBottomBanner(letrasBannerType)) {
            resources.getDimensionPixelSize(R.dimen.margin_24)
        } else {
            resources.getDimensionPixelSize(R.dimen.margin_8)
        }
        val adItemBottomMargin = resources.getDimensionPixelSize(R.dimen.margin_8)
        // If the parent has not been laid out yet, this is 0, so canFitBanner returns false and no
        // side margin is applied.
        val recyclerWidth = parent.width

        bannerWidth = ScreenMetrics.getBannerWidth(parent.context)
        bannerHeight = BannerHeightResolver.heightFor(letrasBannerType)

        val maxBannerWidth = calculateBannerWidth(displayMetrics, adVerticalMargins, bannerWidth)

        val bannerContainer = LetrasBaseBannerContainer(parent.context)
        (if (canFitBanner(recyclerWidth, maxBannerWidth)) adVerticalMargins else 0).let {
            bannerWidth -= it

            bannerContainer.setBannerSize(
                    DensityUtils.dpToPx(bannerWidth, resources),
                    DensityUtils.dpToPx(bannerHeight, resources)
            )
            bannerContainer.setMargins(
                    it, adHorizontalMargins, it, adItemBottomMargin)
        }
        return BannerViewHolder(bannerContainer)
    }

    private fun hideIfEmpty(container: LetrasBaseBannerContainer) {
        // GONE banner adding 0x0 sized view
        if(!container.hasBannerContent()) {
            container.layoutParams = ViewGroup.LayoutParams(0, 0)
        }
    }

    private fun setPremium(isPremium: Boolean) {
        if (this.isPremium == isPremium) return

        this.isPremium = isPremium
        // The item count can flip between zero and one, so the whole adapter is refreshed.
        notifyDataSetChanged()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Hides or shows the slot whatever the premium state. */
    fun setVisible(visible: Boolean) {
        if (this.visible == visible) return
        this.visible = visible
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = (!isPremium && visible).toInt()

    class BannerViewHolder(val container: LetrasBaseBannerContainer): RecyclerView.ViewHolder(container)
}
