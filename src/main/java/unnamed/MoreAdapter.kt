/*
 * Fills a RecyclerView with the rows of a menu list, one MoreItem per row, picking one of five
 * layouts from each item's type. setItems and removeItemsOfType change moreItemList and notify the
 * view. onCreateViewHolder inflates the layout for a view type, and onBindViewHolder sends each
 * position through a bind...Row method, which packs the item into a data holder. A bind...Item
 * method then fills the views and ends in bindHeader. Row taps, the app open button and the about
 * image all look up the row's current position and pass its item to listener. The
 * players-connection row also drives an icon slideshow held in songCounter, which releaseAppLoader
 * cancels.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.DeviceInformation
import com.fennenex.player.letras.backend.MoreItem
import com.fennenex.player.letras.backend.MoreItemType
import com.fennenex.player.letras.backend.api.LetrasApi
import com.fennenex.player.letras.backend.api.protobuf.stats.Stats
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import java.util.Locale
import coil.ImageLoader
import coil.request.ImageRequest

/**
 * imageLoader is used only for the promo row image, and context only builds the inflater.
 */
class MoreAdapter(context: Context?, private val imageLoader: ImageLoader) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; each id must map to one holder class, because onBindViewHolder casts the
     * holder by this id.
     */
    companion object {
        private const val VIEW_TYPE_DRAWER_ITEM = 1
        private const val VIEW_TYPE_APP_PROMO = 2
        private const val VIEW_TYPE_SOCIAL_NETWORK = 3
        private const val VIEW_TYPE_APP = 4
        private const val VIEW_TYPE_ABOUT = 5
    }

    interface OnItemClickListener {
        fun onItemClick(clickedItem: MoreItem)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Slideshow for the players-connection row's image; it is replaced each time that row binds
     * and stopped by releaseAppLoader.
     */
    private var songCounter: ImageSlideshow? = null
    /**
     * Positions handed to the view and to listener are indices into this list, so it must change
     * only through setItems and removeItemsOfType, which notify the view.
     */
    private val moreItemList = mutableListOf<MoreItem>()

    /**
     * Receives the MoreItem of a tapped row; with no listener set, taps do nothing.
     */
    var listener: OnItemClickListener? = null

    /**
     * Writes the about-section description into the view it was built with once the stats request
     * completes.
     */
    private class StatsCallback(
        private val context: Context,
        private val view: TextView,
    ) : ResponseCallback<Stats>() {
        override fun onSuccess(response: Stats) {
            // The count is shown in millions with one decimal: 12,345,678 songs becomes 12.345678
            // and prints as 12.3. With no count, the fallback string resource is parsed as a
            // float, so it must hold a plain number.
            val total = response?.totalSongs?.toFloat()?.div(1_000_000)
                ?: context.getString(R.string.default_number_of_songs).toFloat()

            view.text = context.getString(R.string.about_app_description, String.format(Locale.getDefault(), "%.1f", total))
        }

        /**
         * On failure the fallback string is inserted as text without parsing, so it shows exactly
         * as written in the resource.
         */
        override fun onError(error: RetrofitError, statusCode: Int) {
            val totalSongs = context.getString(R.string.default_number_of_songs)
            view.text = context.getString(R.string.about_app_description, String.format(Locale.getDefault(), "%s", totalSongs))
        }
    }

    /**
     * The about image and the app open button report the same item as a tap on their row.
     */
    private fun onSectionClick(holder: RecyclerView.ViewHolder) {
        onMoreItemClick(holder.adapterPosition)
    }

    private fun onAppClick(holder: RecyclerView.ViewHolder) {
        onMoreItemClick(holder.adapterPosition)
    }

    /**
     * Takes the row's current position, so rows moved by a removal report their own item;
     * NO_POSITION (a row being removed) reports nothing.
     */
    private fun onMoreItemClick(position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            listener?.onItemClick(moreItemList[position])
        }
    }

    /**
     * Only the image gets a click listener here; bindAboutItem clears the row's own listener
     * beforehand, so the about row reacts only to image taps.
     */
    private fun bindSection(holder: AboutViewHolder, data: SectionItemData) {
        holder.title.text = data.title

        holder.image.setOnClickListener { onSectionClick(holder) }

        bindHeader(holder, data.headerInfo)
    }

    private fun bindAppItem(holder: AppViewHolder, data: AppItemData) {
        val deviceInformation = DeviceInformation()
        var imgId = data.icon

        holder.title.text = data.title
        holder.subtitle.text = data.subtitle
        holder.image.setImageResource(imgId)

        val packageManager = holder.itemView.context.packageManager
        // An app that is not installed shows the download icon and hides the open button; the row
        // click set in onBindViewHolder still reports the item in both cases.
        if (!deviceInformation.isPackageInstalled(packageManager, data.type.packageName.toString())) {
            holder.downloadIcon.visibility = View.VISIBLE
            holder.openButton.visibility = View.GONE

        } else {
            holder.downloadIcon.visibility = View.GONE

            holder.openButton.visibility = View.VISIBLE
            holder.openButton.setOnClickListener { onAppClick(holder) }
        }

        bindHeader(holder, data.headerInfo)
    }

    private fun bindMenuItem(holder: MenuViewHolder, data: MenuItemData) {
        var imgId = data.icon

        holder.title.text = data.title

        // An icon id of 0 means no icon, so the image view is left untouched.
        if (imgId != 0) {
            holder.image.setImageResource(imgId)
        }

        // The news dot shows only when the item has a news group that says it should show here;
        // otherwise it is hidden, which also resets a recycled row.
        data.integration?.let {
            if (it.shouldShow(holder.itemView.context)) {
                holder.newsIndicator.visibility = View.VISIBLE
            } else {
                holder.newsIndicator.visibility = View.GONE
            }
        } ?: kotlin.run {
            holder.newsIndicator.visibility = View.GONE
        }

        // The players-connection row is recognised by its displayed title, so it matches only when
        // the item title equals that string resource. The slideshow is built first because the
        // installed-apps query sends its result to songCounter.
        if (isPlayersConnectionItem(holder)) {
            loadAboutImage(holder)
            loadInstalledApps(holder.itemView.context)
        }

        bindHeader(holder, data.headerInfo)
    }

    private fun isPlayersConnectionItem(holder: MenuViewHolder) =
        (holder.title.text.toString() ==
                holder.itemView.context.getString(R.string.nav_item_enable_players_connection))

    private fun bindPromoItem(holder: PromoViewHolder, data: PromoItemData) {
        holder.titleLayout.setTexts(data.promoTitle, data.promoSubtitle)

        val request = ImageRequest.Builder(holder.itemView.context)
            .data(data.image)
            .target(holder.image)
            .build()
        // The image is loaded asynchronously into the holder's image view.
        imageLoader.enqueue(request)

        bindHeader(holder, data.headerInfo)

        val context = holder.itemView.context

        // bindPromoRow passes null for both title and background, so rows bound through it take
        // the else branch; when both are set, the rounded button fades in from fully transparent.
        if (data.title != null && data.background != null) {
            holder.promoNewsTag.visibility = View.GONE

            holder.roundedButton.visibility = View.VISIBLE
            holder.roundedButton.alpha = 0f
            holder.roundedButton.text = data.title
            holder.roundedButton.background = data.background
            holder.roundedButton.animate().alpha(1f)
        } else {
            holder.roundedButton.visibility = View.GONE

            // The news tag shows only while the user has no Premium.
            val isEnabled = PremiumManager.isUserPremium()
            if (!isEnabled) {
                holder.promoNewsTag.visibility = View.VISIBLE
            } else {
                holder.promoNewsTag.visibility = View.GONE
            }
        }
    }

    private fun bindSocialItem(holder: SocialViewHolder, data: SocialItemData) {
        var imgId = data.icon

        holder.title.text = data.title
        holder.subtitle.text = data.subtitle
        holder.image.setImageResource(imgId)

        bindHeader(holder, data.headerInfo)
    }

    /**
     * A header carrying the item's category title is returned only where hasHeader reports that a
     * new category starts.
     */
    private fun getHeaderInfo(position: Int): HeaderInfo? {
        return if (hasHeader(position)) {
            HeaderInfo(getMoreItem(position).categoryTitle)
        } else {
            null
        }
    }

    fun getMoreItem(id: Int): MoreItem {
        return moreItemList[id]
    }

    /**
     * The first row needs only a non-empty category title; later rows also need a category
     * different from the row above. Example: categories A, A, B, all titled, give headers at 0 and
     * 2 only.
     */
    private fun hasHeader(position: Int): Boolean {
        val currentItem = moreItemList[position]
        return if (position == 0) {
            !TextUtils.isEmpty(currentItem.categoryTitle)
        } else {
            val prevItem = moreItemList[position - 1]
            currentItem.category != prevItem.category && !TextUtils.isEmpty(currentItem.categoryTitle)
        }
    }

    private fun bindAboutItem(holder: AboutViewHolder, position: Int) {
        val item = getMoreItem(position)
        val data = SectionItemData(item.title, getHeaderInfo(position), position)

        // Clears the row listener set in onBindViewHolder, leaving the image as the only tap
        // target.
        holder.itemView.setOnClickListener(null)

        bindSection(holder, data)
    }

    private fun bindAppRow(holder: AppViewHolder, position: Int) {
        val item = getMoreItem(position)
        val data = AppItemData(
            item.title,
            item.subtitle,
            item.getDrawerIcon(),
            getHeaderInfo(position),
            item.type,
            position
        )

        bindAppItem(holder, data)
    }

    private fun bindMenuRow(holder: MenuViewHolder, position: Int) {
        val item = getMoreItem(position)
        val data = MenuItemData(
            item.title,
            item.getDrawerIcon(),
            getHeaderInfo(position),
            item.type.newsGroup
        )

        bindMenuItem(holder, data)
    }

    private fun bindPromoRow(holder: PromoViewHolder, position: Int) {
        val item = getMoreItem(position)
        // Title and background are null, so bindPromoItem takes its news-tag branch, and the
        // drawer icon is what the image loader fetches.
        val data = PromoItemData(null, null, item.title, item.subtitle, item.getDrawerIcon(), getHeaderInfo(position))

        bindPromoItem(holder, data)
    }

    private fun bindSocialRow(holder: SocialViewHolder, position: Int) {
        val item = getMoreItem(position)
        val data = SocialItemData(
            item.title,
            item.subtitle,
            item.getDrawerIcon(),
            getHeaderInfo(position)
        )

        bindSocialItem(holder, data)
    }

    /**
     * The when has no else, so a new MoreItemType value will not compile until it is mapped to a
     * view type here.
     */
    override fun getItemViewType(position: Int) = when (moreItemList[position].type) {
        MoreItemType.POPULAR,
        MoreItemType.HELP,
        MoreItemType.SETTINGS,
        MoreItemType.GENRES,
        MoreItemType.IDENTIFY_SONG,
        MoreItemType.PLAYLISTS,
        MoreItemType.SEND_LYRICS,
        MoreItemType.PLAYERS_CONNECTION,
        MoreItemType.ACADEMY -> VIEW_TYPE_DRAWER_ITEM

        MoreItemType.SUBSCRIBE -> VIEW_TYPE_APP_PROMO

        MoreItemType.INSTAGRAM,
        MoreItemType.TWITTER,
        MoreItemType.FACEBOOK,
        MoreItemType.PINTEREST,
        MoreItemType.YOUTUBE,
        MoreItemType.TIKTOK -> VIEW_TYPE_SOCIAL_NETWORK

        MoreItemType.CIFRA_CLUB,
        MoreItemType.PALCO_MP3,
        MoreItemType.PALHETA_PERDIDA,
        MoreItemType.AFINADOR,
        MoreItemType.METRONOMO -> VIEW_TYPE_APP

        MoreItemType.ABOUT -> VIEW_TYPE_ABOUT
    }

    /**
     * Replaces songCounter with a new slideshow whose frames go to this row's image; null frames
     * are skipped, so the current image stays.
     */
    private fun loadAboutImage(holder: MenuViewHolder) {
        val imageView = holder.image
        val context = imageView.context
        songCounter = ImageSlideshow(context) {
            if (it != null) {
                imageView.setImageDrawable(it)
            }
        }
    }

    private fun loadInstalledApps(context: Context) {
        val pm = context.packageManager

        // Asks which allowed player packages are installed; a null or empty result leaves the
        // slideshow without sources, and null names are dropped before icon sources are built.
        MusicPlayerPackages().queryInstalled(MusicPlayerPackages.allowedPackages).run(pm) {
            if (!it.isNullOrEmpty()) {
                val imageSources = it.filterNotNull().map { packageName ->
                    ImageSlideshow.ImageSource.PackageIconSource(packageName)
                }
                songCounter?.setImageSources(imageSources)
            }
        }
    }

    /**
     * Stops only the slideshow built by the latest players-connection bind; does nothing if that
     * row never bound.
     */
    fun releaseAppLoader() {
        songCounter?.cancel()
    }

    /**
     * A null list leaves the adapter empty, and the whole view is rebound.
     */
    fun setItems(items: List<MoreItem>?) {
        moreItemList.clear()
        if (items != null) {
            moreItemList.addAll(items)
        }
        notifyDataSetChanged()
    }

    /**
     * itemPosition counts only kept items, because each removal shifts the next item into the same
     * index and the view has already been told of earlier removals. Example: removing X from X, Y,
     * X notifies 0, then 1.
     */
    fun removeItemsOfType(itemType: MoreItemType) {
        val iterator = moreItemList.iterator()
        var itemPosition = 0

        while (iterator.hasNext()) {
            if (iterator.next().type == itemType) {
                iterator.remove()
                notifyItemRemoved(itemPosition)
            } else {
                itemPosition++
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reset on every bind, and it reads adapterPosition at tap time instead of the bound
        // position, so it stays right after removals.
        holder.itemView.setOnClickListener {
            onMoreItemClick(holder.adapterPosition)
        }

        when (getItemViewType(position)) {
            VIEW_TYPE_DRAWER_ITEM -> bindMenuRow(holder as MenuViewHolder, position)
            VIEW_TYPE_APP_PROMO -> bindPromoRow(holder as PromoViewHolder, position)
            VIEW_TYPE_SOCIAL_NETWORK -> bindSocialRow(holder as SocialViewHolder, position)
            VIEW_TYPE_APP -> bindAppRow(holder as AppViewHolder, position)
            // The stats request is started before bindAboutItem and writes to the title view when
            // it returns asynchronously; every bind of this row starts a new request.
            VIEW_TYPE_ABOUT -> {
                val aboutAppDescription = holder.itemView.findViewById<TextView>(R.id.title)
                loadAboutStats(holder.itemView.context, aboutAppDescription)
                bindAboutItem(holder as AboutViewHolder, position)
            }
            else -> throw RuntimeException("Unsupported view type")
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself; parent is still passed
     * so layout params are built for it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_DRAWER_ITEM -> MenuViewHolder(
                inflater.inflate(
                    R.layout.more_list_menu_option_item,
                    parent,
                    false
                )
            )
            VIEW_TYPE_APP_PROMO -> PromoViewHolder(
                inflater.inflate(
                    R.layout.more_list_promo_item,
                    parent,
                    false
                )
            )
            VIEW_TYPE_SOCIAL_NETWORK -> SocialViewHolder(
                inflater.inflate(
                    R.layout.more_list_social_network_item,
                    parent,
                    false
                )
            )
            VIEW_TYPE_APP -> AppViewHolder(
                inflater.inflate(
                    R.layout.more_list_app_item,
                    parent,
                    false
                )
            )
            VIEW_TYPE_ABOUT -> AboutViewHolder(
                inflater.inflate(
                    R.layout.more_about_section,
                    parent,
                    false
                )
            )
            else -> throw RuntimeException("Unsupported view type")
        }
    }

    override fun getItemCount(): Int = moreItemList.size

    /**
     * A null header hides the container, which also clears a header left on a recycled row.
     */
    private fun bindHeader(holder: BaseViewHolder, headerInfo: HeaderInfo?) {
        if (headerInfo == null) {
            holder.headerContainer.visibility = View.GONE
        } else {
            holder.headerTitle.text = headerInfo.title

            holder.headerContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The API instance arrives through a callback, and the stats request is enqueued only then.
     */
    private fun loadAboutStats(context: Context, view: TextView) {
        LetrasApi.getInstanceAsync(context) { api ->
            api.getStats().enqueue(StatsCallback(context, view))
        }
    }
}
