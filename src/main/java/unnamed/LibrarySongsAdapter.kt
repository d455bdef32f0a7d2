/*
 * Backs an alphabetical list of local songs whose positions are either song rows or a bottom ad
 * banner. getConfiguredView picks between them through getViewType, then passes the view to the
 * base adapter. Song rows are recycled by holder type and have their artist name text set on every
 * bind. A banner row is inflated and configured only once. It gets the songs banner type and a
 * remove-ads handler that opens the subscription screen with the songs banner button as its
 * source.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.library.presenter.LibraryListAdapter
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource

class LibrarySongsAdapter(
    applicationContext: Context,
    getAlphabeticSectionUseCase: GetAlphabeticSectionUseCase,
    namesBelongToSameSectionUseCase: NamesBelongToSameSectionUseCase,
    isNotAlphanumericSectionUseCase: IsNotAlphanumericSectionUseCase,
    getSingleIconSpannableStringUseCase: GetSingleIconSpannableStringUseCase,
) : LibraryListAdapter<LocalSong>(
    applicationContext,
    getAlphabeticSectionUseCase,
    namesBelongToSameSectionUseCase,
    isNotAlphanumericSectionUseCase,
    getSingleIconSpannableStringUseCase,
) {

    /**
     * Captured once at construction from getDefaultTitle and returned by every getDefaultName
     * call.
     */
    private val tag = getDefaultTitle()

    override fun setupWithItems(context: Context, items: List<LocalSong>?) {
        super.setupWithItems(context, items)
    }

    /**
     * Returns a recycled view unchanged when its tag is a BannerViewHolder, skipping setup. A new
     * view gets its slot, click handler, size and background color, in that order.
     */
    private fun createBannerView(parent: ViewGroup, currentConvertView: View?): View {
        val convertView = if ((currentConvertView != null) &&
            (currentConvertView.tag != null) &&
            (currentConvertView.tag is BannerViewHolder)
        ) {
            currentConvertView
        } else {
            val context = parent.context
            val convertView = inflater.inflate(R.layout.viewholder_bottom_banner, parent, false)
            val holder = BannerViewHolder(convertView)
            convertView.tag = holder

            val bannerType = BannerType.LIBRARY_SONGS_BOTTOM
            // The same width and height go unchanged to setBannerSlot and through
            // DensityUtils.dpToPx to setBannerSize.
            val bannerWidthPx = ScreenMetrics.screenWidth(context)
            val bannerHeightPx = BannerHeightResolver.heightFor(bannerType)

            holder.bannerContainer.setBannerSlot(bannerType, bannerWidthPx, bannerHeightPx)
            holder.bannerContainer.setRemoveAdsTextViewOnClickListener {
                onRemoveAdsClicked(it)
            }
            holder.bannerContainer.setBannerSize(
                DensityUtils.dpToPx(bannerWidthPx, context.resources),
                DensityUtils.dpToPx(bannerHeightPx, context.resources),
            )
            holder.bannerContainer.setBannerBackgroundColorResource(R.color.banner_container_background)
            convertView
        }
        return convertView
    }

    /**
     * Recycles only views tagged with this class's ItemsViewHolder, so a banner view is replaced
     * by a new row instead of being rebound as a song.
     */
    private fun createItemView(position: Int, parent: ViewGroup, currentConvertView: View?): View {
        val context = parent.context
        val convertView = if ((currentConvertView != null) &&
            (currentConvertView.tag != null) &&
            (currentConvertView.tag is ItemsViewHolder)
        ) {
            currentConvertView
        } else {
            inflater.inflate(R.layout.list_az_item_song, parent, false).also { convertView ->
                val holder = ItemsViewHolder(convertView)
                convertView.tag = holder
            }
        }

        val holder = convertView.tag as ItemsViewHolder
        val song = getItem(position) as LocalSong
        // Set on every bind, including for reused views, so a recycled row never keeps the
        // previous song's artist. The context comes from the parent.
        holder.artistNameView.text = song.resolveArtistName(context)
        return convertView
    }

    private fun startRemoveAdsPurchase(context: Context) {
        // Marks the songs bottom banner's remove-ads button as the purchase origin.
        val bannerRemovalOrigin =
            LetrasInAppPurchaseSource.LibrarySongsBottomBannerRemoveAdsButton()
        context.startActivity(
            SubscriptionNavigator.getInstance(context)
                .createSubscriptionIntent(context, bannerRemovalOrigin),
        )
    }

    private fun onRemoveAdsClicked(view: View) {
        val context = view.context
        startRemoveAdsPurchase(context)
    }

    override fun getConfiguredView(position: Int, convertView: View?, parent: ViewGroup): View {
        val convertViewResolved = when (getViewType(position)) {
            ViewType.ITEM_VIEW -> createItemView(position, parent, convertView)
            ViewType.BANNER_VIEW -> createBannerView(parent, convertView)
        }
        return super.getConfiguredView(position, convertViewResolved, parent)
    }

    override fun getDefaultName(): String {
        return tag
    }

    /**
     * Shadows the base holder name here. The init block fills the inherited titleView from
     * original_song_name and overflowView, while artistNameView is this row's own extra field.
     */
    class ItemsViewHolder(itemView: View) : LibraryListAdapter.ItemsViewHolder(itemView) {
        val artistNameView: TextView = itemView.findViewById(R.id.artist_name)

        init {
            titleView = itemView.findViewById(R.id.original_song_name)
            overflowView = itemView.findViewById(R.id.overflow)
        }
    }
}
