/*
 * Sorts an artist's songs by a cleaned-up name, groups them into alphabetic sections and feeds
 * them to an AmazingAdapter list with pinned section headers, followed by one banner row and one
 * footer row. updateSongs must run before any view is built, because it sets the lateinit inflater
 * and the icon span. submitSongs then rebuilds the songs and sections lists and notifies the list.
 * Each song entry stores an index into sections, and each section stores the sorted index of its
 * first song. Positions below songs.size are songs, songs.size is the banner, and anything above
 * is the footer.
 */
package com.fennenex.player.letras.fragments.artist

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.foound.widget.AmazingAdapter
import com.talmeto.letrasdesignsystem.customviews.DefaultFooterView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.ads.banner.presentation.container.LetrasBaseBannerContainer
import com.fennenex.player.letras.backend.models.media.Song
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import unnamed.BannerHeightResolver
import unnamed.ContextColors
import unnamed.DensityUtils
import unnamed.GetAlphabeticSectionUseCase
import unnamed.GetSingleIconSpannableStringUseCase
import unnamed.NamesBelongToSameSectionUseCase
import unnamed.RemoveHangulFromStringUseCase
import unnamed.ScreenMetrics
import unnamed.IsNotAlphanumericSectionUseCase
import unnamed.StringNormalizer
import unnamed.SubscriptionNavigator

class LetrasArtistSongsAlphabeticOrderAdapter(
    private val getAlphabeticSectionUseCase: GetAlphabeticSectionUseCase = GetAlphabeticSectionUseCase(),
    private val namesBelongToSameSectionUseCase: NamesBelongToSameSectionUseCase = NamesBelongToSameSectionUseCase(),
    private val isNotAlphanumericSectionUseCase: IsNotAlphanumericSectionUseCase = IsNotAlphanumericSectionUseCase(),
    private val removeHangulFromStringUseCase: RemoveHangulFromStringUseCase = RemoveHangulFromStringUseCase(),
    private val getSingleIconSpannableStringUseCase: GetSingleIconSpannableStringUseCase = GetSingleIconSpannableStringUseCase(),
) : AmazingAdapter() {

    /**
     * Songs in sorted order, each paired with the index of its section in sections.
     */
    private val songs = ArrayList<SongItemData<Song>>()
    /**
     * Sections in the order they first appear; position is the sorted index of the section's first
     * song.
     */
    private val sections = ArrayList<SectionItemData>()
    /**
     * Set only in initResources; creating a song or banner view before updateSongs would throw.
     */
    lateinit var inflater: LayoutInflater
    var songActionListener: SongActionListener? = null
    /**
     * Icon shown instead of the name for non-alphanumeric sections; stays null until initResources
     * runs.
     */
    private var alphabetIconSpan: SpannableString? = null

    fun updateSongs(
        context: Context,
        song: ArrayList<Song>,
    ) {
        initResources(context)
        submitSongs(song)
    }

    private fun initResources(context: Context) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val intl = ContextColors.getColor(context, R.color.library_az_header)
        val intlIcon = ContextColors.getDrawable(context, R.drawable.icone_caractere_internacional)
        alphabetIconSpan = getSingleIconSpannableStringUseCase.execute(intlIcon, intl)
    }

    /**
     * Rebuilds from a copy of the given list, so later changes to the caller's list do not reach
     * the adapter until the next call.
     */
    fun submitSongs(songs: ArrayList<Song>) {
        rebuildSections(songs.toList())
        notifyDataSetChanged()
    }

    /**
     * For song rows, shows the inline header only when this row's section differs from the
     * previous row's section. At position 0, both lookups resolve to section 0.
     */
    override fun bindSectionHeader(view: View, position: Int, displaySectionHeader: Boolean) {
        if (getViewType(position) == ViewType.SONG_VIEW_TYPE) {
            val section = getSectionForPosition(position)
            val previousSection = getSectionForPosition(position - 1)
            val sectionName = sections[section].name
            val previousSectionName = sections[previousSection].name
            val shouldDisplayHeader = !namesBelongToSameSectionUseCase.execute(sectionName, previousSectionName)

            val textHeader = view.findViewById<TextView>(R.id.az_pinned_header)
            // Toggles the header's container rather than the text view, so the header's whole
            // layout space is removed when hidden.
            val parent = textHeader.parent as View

            if (shouldDisplayHeader) {
                parent.visibility = View.VISIBLE
                setSectionHeaderText(textHeader, sectionName)
            } else {
                parent.visibility = View.GONE
            }
        }
    }

    /**
     * Refreshes the floating header with the section of the row at the top of the list and forces
     * the normal typeface.
     */
    override fun configurePinnedHeader(header: View, position: Int, alpha: Int) {
        if (getViewType(position) == ViewType.SONG_VIEW_TYPE) {
            val textHeader = header.findViewById<TextView>(R.id.az_pinned_header)
            val name = sections[getSectionForPosition(position)].name
            setSectionHeaderText(textHeader, name)
            textHeader.setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun getAmazingView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (getViewType(position)) {
            ViewType.SONG_VIEW_TYPE -> createSongView(position, parent, convertView)
            ViewType.BANNER_VIEW_TYPE -> createBannerView(parent, convertView)
            ViewType.FOOTER_VIEW_TYPE -> createFooterView(parent.context)
        }
    }

    // 0: pinned header gone, 1: visible, 2: pushed up by the next section
    override fun getPinnedHeaderState(position: Int): Int {
        // A negative position or an empty list means there is no header to pin.
        if (position < 0 || count == 0) {
            return 0
        }

        val section = getSectionForPosition(position)
        // For the last song, position + 1 equals songs.size, so getSectionForPosition returns 0
        // and the comparison is made against the first section.
        val nextSection = getSectionForPosition(position + 1)
        val sectionName = sections[section].name
        val nextSectionName = sections[nextSection].name
        return if (namesBelongToSameSectionUseCase.execute(sectionName, nextSectionName)) {
            1
        } else {
            2
        }
    }

    override fun onNextPageRequested(page: Int) {
    }

    // Songs plus the banner and the footer rows
    override fun getCount(): Int {
        // For example, 10 songs give 12 rows: 0–9 songs, 10 banner, 11 footer. With no songs, the
        // banner and footer are not shown either.
        return if (songs.size > 0) {
            songs.size + 2
        } else {
            0
        }
    }

    /**
     * Only called from createSongView, so the position always falls inside songs.
     */
    override fun getItem(position: Int): Any {
        return songs[position].data
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getPositionForSection(section: Int): Int {
        // Clamps the requested section, so with 3 sections a request for section 7 returns the
        // position of section 2.
        val itemIndex = section.coerceIn(0, sections.size - 1)
        return sections[itemIndex].position
    }

    override fun getSectionForPosition(position: Int): Int {
        // Position 0 always belongs to section 0, since the first song opens it. Banner and footer
        // positions also map to 0.
        if (position <= 0 || position >= songs.size) {
            return 0
        }

        return songs[position].sectionIndex
    }

    override fun getSections(): Array<String> {
        return sections.map { it.name }.toTypedArray()
    }

    /**
     * Compares names with Hangul removed, then trimmed, lowercased and normalized. sortedWith is
     * stable, so songs with equal keys keep their input order.
     */
    private fun List<Song>.sortSongsAlphabetically(): List<Song> {
        return sortedWith(object : Comparator<Song> {
            override fun compare(lhs: Song, rhs: Song): Int {
                val lhsString = StringNormalizer.normalize(
                    removeHangulFromStringUseCase.execute(lhs.name).trim()
                        .lowercase(),
                )
                val rhsString = StringNormalizer.normalize(
                    removeHangulFromStringUseCase.execute(rhs.name).trim()
                        .lowercase(),
                )

                return compareValues(lhsString, rhsString)
            }
        })
    }

    /**
     * Both lists are cleared first, so an empty input leaves the adapter with zero rows.
     */
    private fun rebuildSections(songs: List<Song>) {
        this.songs.clear()
        this.sections.clear()

        if (songs.isEmpty()) {
            return
        }

        val sortedSongs = songs.sortSongsAlphabetically()
        // Seeds the first section so the loop always has a last section to compare against; the
        // first song matches it and adds nothing.
        val firstSectionTitle = getAlphabeticSectionUseCase.getIndexLetter(sortedSongs[0].name)
        this.sections.add(SectionItemData(firstSectionTitle, 0))

        for (i in sortedSongs.indices) {
            val media = sortedSongs[i]

            val title = getAlphabeticSectionUseCase.getIndexLetter(media.name)

            // Compares only with the latest section. If the index letters come out X, X, Y, the
            // sections are (X,0),(Y,2) and the songs' section indices are 0,0,1. A letter that
            // returns after a different one opens a second section with the same name.
            if (title != this.sections[this.sections.size - 1].name) {
                this.sections.add(SectionItemData(title, i))
            }

            this.songs.add(
                SongItemData(
                    media,
                    this.sections.size - 1,
                    this.songs.isEmpty(),
                ),
            )
        }
    }

    private fun getViewType(position: Int): ViewType {
        return if (position < songs.size) {
            ViewType.SONG_VIEW_TYPE
        } else if (position == songs.size) {
            ViewType.BANNER_VIEW_TYPE
        } else {
            ViewType.FOOTER_VIEW_TYPE
        }
    }

    private fun createBannerView(
        parent: ViewGroup,
        currentConvertView: View?,
    ): View {
        // Reuses the recycled view only if it already holds a banner. The banner slot, margins,
        // size and click handler are set only when a view is freshly inflated.
        return currentConvertView?.takeIf { it.tag is BannerViewHolder } ?: run {
            val context = parent.context
            val bannerTopMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_24)
            inflater.inflate(R.layout.viewholder_bottom_banner, parent, false).apply {
                val holder = BannerViewHolder(this)
                tag = holder

                val bannerType = BannerType.ARTIST_SONGS_ALPHABETIC_ORDER_BOTTOM
                // Width and height are given to setBannerSlot in dp and converted to pixels for
                // setBannerSize.
                val screenWidthDp = ScreenMetrics.getBannerWidth(context)
                val bannerHeightDp = BannerHeightResolver.heightFor(bannerType)
                holder.bannerContainer.setBannerSlot(bannerType, screenWidthDp, bannerHeightDp)
                holder.bannerContainer.setMargins(0, bannerTopMargin, 0, 0)
                holder.bannerContainer.setRemoveAdsTextViewOnClickListener {
                    it.context.openRemoveAdsPurchase()
                }
                holder.bannerContainer.setBannerSize(
                    DensityUtils.dpToPx(screenWidthDp, context.resources),
                    DensityUtils.dpToPx(bannerHeightDp, context.resources),
                )
                holder.bannerContainer.setBannerBackgroundColorResource(R.color.banner_container_background)
            }
        }
    }

    private fun createSongView(
        position: Int,
        parent: ViewGroup,
        convertView: View?,
    ): View {
        val context = parent.context
        val song = getItem(position) as Song

        // Reuses the recycled view only when its tag is a SongsViewHolder; otherwise a new row is
        // inflated and tagged.
        val viewHolder = (convertView?.takeIf { it.tag is SongsViewHolder } ?: run {
            inflater.inflate(R.layout.artist_song_item, parent, false).apply {
                tag = SongsViewHolder(this)
            }
        }).tag as SongsViewHolder

        // The first row gets top padding equal to the index header height. Other rows reset it,
        // because a recycled view may still carry that padding.
        if (position == 0) {
            val padding = context.resources.getDimensionPixelOffset(R.dimen.list_index_order_height)
            viewHolder.rootView.setPadding(0, padding, 0, 0)
        } else {
            viewHolder.rootView.setPadding(0, 0, 0, 0)
        }

        val item = getItem(position) as Song
        viewHolder.titleView.text = item.getDisplayName(context)

        // Listeners are set again on every bind, so they capture this row's song and not one from
        // a recycled row.
        viewHolder.rootView.setOnClickListener {
            songActionListener?.onSongClick(song)
        }
        viewHolder.rootView.setOnLongClickListener {
            songActionListener?.onSongLongClick(song)
            // Returning true consumes the long press, so no click follows it.
            true
        }
        viewHolder.overflowView.setOnClickListener {
            songActionListener?.onOverflowClick(song)
        }

        return viewHolder.rootView
    }

    /**
     * Builds a new footer on every call; convertView is not reused for this row.
     */
    private fun createFooterView(context: Context): View {
        return DefaultFooterView(context).apply {
            enableDefaultPaddingTop = true
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    /**
     * Opens the subscription screen, tagging the purchase source as this screen's bottom banner
     * remove-ads button.
     */
    private fun Context.openRemoveAdsPurchase() {
        startActivity(
            SubscriptionNavigator.getInstance(this).createSubscriptionIntent(
                this,
                LetrasInAppPurchaseSource.ArtistSongsAlphabeticOrderBottomBannerRemoveAdsButton(),
            ),
        )
    }

    // Non-alphanumeric sections show an icon instead of their name
    private fun setSectionHeaderText(textHeader: TextView, name: String) {
        // Non-alphanumeric section names are replaced by the icon span set in initResources.
        if (isNotAlphanumericSectionUseCase.execute(name)) {
            textHeader.setText(alphabetIconSpan)
        } else {
            textHeader.setText(name)
        }
    }

    enum class ViewType {
        SONG_VIEW_TYPE,
        BANNER_VIEW_TYPE,
        FOOTER_VIEW_TYPE,
    }

    interface SongActionListener {
        fun onSongClick(song: Song)
        fun onSongLongClick(song: Song)
        fun onOverflowClick(song: Song)
    }

    /**
     * name is the section's index letter; position is the sorted index of its first song, returned
     * by getPositionForSection.
     */
    private class SectionItemData(val name: String, val position: Int)

    /**
     * sectionIndex points into sections; isFirst is true only for the first sorted song.
     */
    private class SongItemData<T>(val data: T, val sectionIndex: Int, val isFirst: Boolean)

    private class BannerViewHolder(itemView: View) {
        val bannerContainer: LetrasBaseBannerContainer = itemView.findViewById(R.id.banner_container)
    }

    private class SongsViewHolder(itemView: View) {
        val rootView = itemView
        val titleView: TextView = itemView.findViewById(R.id.original_song_name)
        val overflowView: View = itemView.findViewById(R.id.overflow)
    }
}
