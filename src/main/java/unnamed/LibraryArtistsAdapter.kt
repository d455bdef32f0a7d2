/*
 * Backs an alphabetical list of local artists in which each position is either an artist row or a
 * bottom ad banner, chosen through getViewType. getConfiguredView builds or reuses the matching
 * row view, then passes it on to the base adapter. Artist rows clear their image, look the artist
 * up asynchronously in the local repository, and post the result to the main looper. There
 * loadImage prefers the stored thumbnail path and falls back to the artist's own image URL. A
 * banner row is configured once with its slot, size and a remove-ads handler that opens the
 * subscription screen with this banner as the purchase source.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.customviews.ImageContainerView
import com.fennenex.player.letras.library.presenter.LibraryListAdapter
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource

class LibraryArtistsAdapter(
    applicationContext: Context,
    getAlphabeticSectionUseCase: GetAlphabeticSectionUseCase,
    namesBelongToSameSectionUseCase: NamesBelongToSameSectionUseCase,
    isNotAlphanumericSectionUseCase: IsNotAlphanumericSectionUseCase,
    getSingleIconSpannableStringUseCase: GetSingleIconSpannableStringUseCase,
) : LibraryListAdapter<LocalArtist>(
    applicationContext,
    getAlphabeticSectionUseCase,
    namesBelongToSameSectionUseCase,
    isNotAlphanumericSectionUseCase,
    getSingleIconSpannableStringUseCase,
) {

    /**
     * Bound to the main looper so the async lookup's callback touches views only on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read once at construction; getDefaultName returns this stored value on every call.
     */
    private val listTag = getDefaultSubtitle()

    override fun setupWithItems(context: Context, items: List<LocalArtist>?) {
        super.setupWithItems(context, items)
    }

    /**
     * Reuses a recycled view only when its tag is a BannerViewHolder and returns it without
     * setting it up again. Any other view is replaced by a newly inflated banner row that is
     * configured here once.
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

            val bannerType = BannerType.LIBRARY_ARTISTS_BOTTOM
            // The width from the screen and the height for this banner type go unchanged to
            // setBannerSlot, and through DensityUtils.dpToPx with the context's resources to
            // setBannerSize.
            val bannerWidthPx = ScreenMetrics.screenWidth(context)
            val bannerHeightPx = BannerHeightResolver.heightFor(bannerType)

            holder.bannerContainer.setBannerSlot(bannerType, bannerWidthPx, bannerHeightPx)
            // Forwards the clicked view so the purchase screen starts from that view's context.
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
     * Recycles only views tagged with this class's ItemsViewHolder, so a banner view is never
     * rebound as an artist row. Every call then reloads the image for the item at this position.
     */
    private fun createItemView(position: Int, parent: ViewGroup, currentConvertView: View?): View {
        val convertView = if ((currentConvertView != null) &&
            (currentConvertView.tag != null) &&
            (currentConvertView.tag is ItemsViewHolder)
        ) {
            currentConvertView
        } else {
            inflater.inflate(R.layout.list_az_item_artist, parent, false).also { convertView ->
                val holder = ItemsViewHolder(convertView)
                convertView.tag = holder
            }
        }
        val holder = convertView.tag as ItemsViewHolder
        // Item positions must hold LocalArtist values, or this cast throws.
        val artist = getItem(position) as LocalArtist
        val artistId = artist.id

        loadArtistImage(holder, artistId, artist)
        return convertView
    }

    private fun startRemoveAdsPurchase(context: Context) {
        // Marks the artists bottom banner's remove-ads button as the origin carried by the
        // subscription intent.
        val bannerRemovalOrigin = LetrasInAppPurchaseSource.LibraryArtistsBottomBannerRemoveAdsButton()
        context.startActivity(
            SubscriptionNavigator.getInstance(context)
                .createSubscriptionIntent(context, bannerRemovalOrigin),
        )
    }

    private fun onRemoveAdsClicked(view: View) {
        val context = view.context
        startRemoveAdsPurchase(context)
    }

    private fun loadArtistImage(holder: ItemsViewHolder, artistId: String, artist: LocalArtist) {
        // Cleared first so a recycled row does not keep showing the previous artist's picture
        // while the lookup runs.
        holder.imageContainer.clear()
        // Check for offline image availability.
        ArtistRepository
            .getArtist(Media.Source.LOCAL, artistId)
            .executeAsync { artistResult ->
                when (artistResult) {
                    is AsyncQuery.Result.Failure, null -> {
                        mainHandler.post {
                            loadImage(null, artist, holder)
                        }
                    }

                    is AsyncQuery.Result.Success -> {
                        val remoteArtist = artistResult.value
                        // A success whose value or thumbnail is null also gives a null path and
                        // takes the same fallback.
                        val imagePath = remoteArtist?.thumbnail?.path
                        mainHandler.post {
                            loadImage(imagePath, artist, holder)
                        }
                    }
                }
            }
    }

    /**
     * Uses at most one source. A non-null imagePath wins, then the artist's thumbnail imageUrl,
     * and if both are null the container is cleared. For example, a null path with an imageUrl
     * present loads that URL.
     */
    private fun loadImage(
        imagePath: String?,
        localArtist: LocalArtist,
        holder: ItemsViewHolder,
    ) {
        if (imagePath != null) {
            holder.imageContainer.loadUrl(imagePath)
        } else {
            // No offline image, fall back to the artist's image URL.
            val imageUrl = localArtist.thumbnail?.imageUrl
            if (imageUrl == null) {
                holder.imageContainer.clear()
            } else {
                holder.imageContainer.loadUrl(imageUrl)
            }
        }
    }

    /**
     * The when covers both ITEM_VIEW and BANNER_VIEW, and the chosen view is then handed to
     * super.getConfiguredView.
     */
    override fun getConfiguredView(position: Int, convertView: View?, parent: ViewGroup): View {
        val convertViewResolved = when (getViewType(position)) {
            ViewType.ITEM_VIEW -> createItemView(position, parent, convertView)
            ViewType.BANNER_VIEW -> createBannerView(parent, convertView)
        }
        return super.getConfiguredView(position, convertViewResolved, parent)
    }

    override fun getDefaultName(): String {
        return listTag
    }

    /**
     * Shadows the base ItemsViewHolder name inside this adapter. It fills the inherited titleView
     * and overflowView from the artist layout and adds the image container.
     */
    class ItemsViewHolder(itemView: View) : LibraryListAdapter.ItemsViewHolder(itemView) {
        val imageContainer: ImageContainerView = itemView.findViewById(R.id.artist_image)

        init {
            titleView = itemView.findViewById(R.id.artist_name)
            overflowView = itemView.findViewById(R.id.overflow)
        }
    }
}
