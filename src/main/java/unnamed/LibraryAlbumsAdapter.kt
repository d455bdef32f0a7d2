/*
 * Builds the rows of the albums library list, which mixes album rows with a bottom banner row
 * chosen by getViewType. An album row reuses a recycled view only when its tag is an
 * ItemsViewHolder, shows the first artist's name, and starts an album-art fetch whose results are
 * posted to the main thread. A banner row is sized from the screen width and a height for its
 * banner type, and its remove-ads button opens the subscription screen. Both kinds of row are then
 * passed to the base adapter's getConfiguredView.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.api.AlbumArtFetcher
import com.fennenex.player.letras.backend.models.Photo
import com.fennenex.player.letras.customviews.ImageContainerView
import com.fennenex.player.letras.library.presenter.LibraryListAdapter
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource

class LibraryAlbumsAdapter(
    applicationContext: Context,
    getAlphabeticSectionUseCase: GetAlphabeticSectionUseCase,
    namesBelongToSameSectionUseCase: NamesBelongToSameSectionUseCase,
    isNotAlphanumericSectionUseCase: IsNotAlphanumericSectionUseCase,
    getSingleIconSpannableStringUseCase: GetSingleIconSpannableStringUseCase,
) : LibraryListAdapter<LocalAlbum>(
    applicationContext = applicationContext,
    getAlphabeticSectionUseCase = getAlphabeticSectionUseCase,
    namesBelongToSameSectionUseCase = namesBelongToSameSectionUseCase,
    isNotAlphanumericSectionUseCase = isNotAlphanumericSectionUseCase,
    getSingleIconSpannableStringUseCase = getSingleIconSpannableStringUseCase
) {
    /**
     * Album-art callbacks post through this handler, so image views are only touched on the main
     * thread whatever thread the fetcher reports on.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private fun createItemView(parent: ViewGroup, position: Int, convertView: View?): View {
        val context = parent.context
        var v = convertView
        val holder: ItemsViewHolder

        val tag = convertView?.tag
        // A recycled view tagged with a BannerViewHolder, or no view at all, needs a fresh album
        // row. Only an ItemsViewHolder tag lets the row be reused.
        if (convertView == null || tag !is ItemsViewHolder) {
            v = inflater.inflate(R.layout.list_az_item_album, parent, false)
            holder = ItemsViewHolder(itemView = v!!)
            v.tag = holder
        } else {
            holder = tag
        }

        val item = getItem(position) as LocalAlbum
        // Only the first artist's name is shown. With no artists, the artist text view is
        // cleared.
        if (item.artists.isNotEmpty()) {
            val artist = item.artists[0]
            val artistName = artist.getDisplayName(context)
            holder.artistNameView.text = artistName
        } else {
            holder.artistNameView.text = ""
        }

        // The image arrives later through the listener, and this call does not wait for it.
        loadAlbumImage(item, context, holder)

        return super.getConfiguredView(position, v, parent)
    }

    private fun createBannerView(
        parent: ViewGroup,
        currentConvertView: View?,
    ): View {
        // A banner row that is already built keeps its slot and size, so it is returned as it is
        // without being configured again.
        if (currentConvertView != null && currentConvertView.tag is BannerViewHolder) {
            return currentConvertView
        }

        val context = parent.context
        val view = inflater.inflate(R.layout.viewholder_bottom_banner, parent, false)
        val holder = BannerViewHolder(view)
        view.tag = holder

        val type = BannerType.LIBRARY_ALBUMS_BOTTOM
        // The width comes from the screen and the height from the banner type. Both are then
        // passed through dpToPx for setBannerSize, so they are treated as dp values.
        val bannerWidth = ScreenMetrics.screenWidth(context)
        val bannerHeight = BannerHeightResolver.heightFor(type)

        with(holder.bannerContainer) {
            setBannerSlot(type, bannerWidth, bannerHeight)

            setRemoveAdsTextViewOnClickListener { view -> onRemoveAdsClickedWith(view) }

            setBannerSize(
                widthPx = DensityUtils.dpToPx(bannerWidth, context.resources),
                heightPx = DensityUtils.dpToPx(bannerHeight, context.resources)
            )
            setBannerBackgroundColorResource(R.color.banner_container_background)
        }

        return view
    }

    private fun onRemoveAdsClickedWith(view: View) {
        view.context.run(::startRemoveAdsPurchase)
    }

    private fun startRemoveAdsPurchase(context: Context) {
        // The purchase source names this list's bottom-banner remove-ads button as the origin of
        // the subscription flow.
        val intent = SubscriptionNavigator.getInstance(context)
            .createSubscriptionIntent(
                context = context,
                source = LetrasInAppPurchaseSource.LibraryAlbumsBottomBannerRemoveAdsButton()
            )
        context.startActivity(intent)
    }

    private fun loadAlbumImage(album: LocalAlbum, context: Context, holder: ItemsViewHolder) {
        AlbumArtFetcher.fetchForAlbum(
            album = album,
            context = context,
            listener = object : AlbumArtFetcher.AlbumArtListener {
                override fun onPhoto(photo: Photo) {
                    mainHandler.post { holder.albumImageView.loadUrl(photo.path) }
                }

                override fun onBitmap(bitmap: Bitmap) {
                    mainHandler.post { holder.albumImageView.loadBitmap(bitmap) }
                }

                override fun onError(error: AlbumArtFetcher.AlbumArtError) {
                    // On any fetch error the image view is cleared.
                    mainHandler.post { holder.albumImageView.clear() }
                }
            }
        )
    }

    override fun getConfiguredView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        // Rows of type ITEM_VIEW become album rows and BANNER_VIEW rows become the banner. The
        // view from either branch then goes through the base configuration.
        val view = when (getViewType(position)) {
            ViewType.ITEM_VIEW -> createItemView(parent, position, convertView)
            ViewType.BANNER_VIEW -> createBannerView(parent, convertView)
        }
        return super.getConfiguredView(position, view, parent)
    }

    /**
     * The default name for an album is the base adapter's default secondary text.
     */
    override fun getDefaultName(): String = getDefaultSecondary()

    class ItemsViewHolder(itemView: View) : LibraryListAdapter.ItemsViewHolder(itemView) {
        val artistNameView: TextView = itemView.findViewById<View>(R.id.artist_name) as TextView
        val albumImageView: ImageContainerView =
            itemView.findViewById<View>(R.id.album_image) as ImageContainerView

        // The base holder's title and overflow fields are filled from this layout's album name and
        // overflow views.
        init {
            titleView = itemView.findViewById<View>(R.id.album_name) as TextView
            overflowView = itemView.findViewById<View>(R.id.overflow)
        }
    }
}
