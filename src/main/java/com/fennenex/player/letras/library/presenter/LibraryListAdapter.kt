/*
 * Backs a sectioned, alphabetically indexed library list. buildSections splits the given media
 * into an optional starred section followed by runs of items that share an index letter, filling
 * items (each row keeps its section index) and sections (each header keeps its name and first
 * row). The list widget then asks for rows, in-row headers and pinned-header states, and all of
 * these map a position back to a section through getSectionForPosition. getCount reserves one
 * extra position after the items, which getViewType reports as a banner. setupWithItems must run
 * first, since it sets the lateinit inflater and the icon used for non-alphanumeric headers.
 */
package com.fennenex.player.letras.library.presenter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.foound.widget.AmazingAdapter
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.presentation.container.LetrasBaseBannerContainer
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Media
import unnamed.ContextColors
import unnamed.GetAlphabeticSectionUseCase
import unnamed.GetSingleIconSpannableStringUseCase
import unnamed.IsNotAlphanumericSectionUseCase
import unnamed.NamesBelongToSameSectionUseCase
import unnamed.SectionHeader
import unnamed.SectionedItem
import unnamed.Sorter

abstract class LibraryListAdapter<T: Media> internal constructor(
        applicationContext: Context,

        private val getAlphabeticSectionUseCase: GetAlphabeticSectionUseCase,
        private val namesBelongToSameSectionUseCase: NamesBelongToSameSectionUseCase,
        private val isNotAlphanumericSectionUseCase: IsNotAlphanumericSectionUseCase,
        private val getSingleIconSpannableStringUseCase: GetSingleIconSpannableStringUseCase
) : AmazingAdapter() {

    /**
     * Assigned only in setupWithItems, so it must not be read before that call.
     */
    lateinit var inflater: LayoutInflater
    /**
     * Shown instead of text for non-alphanumeric section headers; stays null until setupWithItems
     * runs.
     */
    private var pinnedHeaderIcon: SpannableString? = null

    var listener: OnItemActionListener<T>? = null
    /**
     * True only while the last build found starred items; replaceItems clears it before
     * rebuilding.
     */
    var hasStarredSection = false
        private set

    /**
     * Rows in display order; the third SectionedItem argument is true only for the first row
     * overall. Starred items appear here first and again within their letter section.
     */
    private val items = ArrayList<SectionedItem<T>>()
    /**
     * Headers in index order, each with the row where its section starts; a header's index here
     * equals the sectionIndex of its rows.
     */
    private val sections = ArrayList<SectionHeader>()

    /**
     * Fallback strings, read once from the application context at construction.
     */
    private val defaultTitle: String = BaseSong.getUnknownSongTitle(applicationContext)
    private val defaultSubtitle: String = Artist2.getUnknownName(applicationContext)
    private val defaultSecondary: String = Album2.getUnknownName(applicationContext)

    /**
     * The icon is built before replaceItems triggers a redraw, so header texts never pick up a
     * missing icon from this call.
     */
    open fun setupWithItems(context: Context, items: List<T>?) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val color = ContextColors.getColor(context, R.color.library_az_header)
        val drawable = ContextColors.getDrawable(context, R.drawable.icone_caractere_internacional)
        pinnedHeaderIcon = getSingleIconSpannableStringUseCase.execute(drawable, color)
        replaceItems(items)
    }

    fun replaceItems(items: List<T>?) {
        resetStarredSection()
        buildSections(items)
        notifyDataSetChanged()
    }

    /**
     * Positions at or below 0 and at or past the last item, including the trailing banner
     * position, all map to section 0.
     */
    override fun getSectionForPosition(position: Int): Int {
        return if (position <= 0 || position >= items.size)
            0
        else
            items[position].sectionIndex
    }

    /**
     * Clamps the requested section into range, so an index past the end jumps to the first row of
     * the last section.
     */
    override fun getPositionForSection(section: Int): Int {
        var realSection = section
        realSection = realSection.coerceIn(0, sections.size - 1)
        return sections[realSection].position
    }

    /**
     * Ids are positions, so they change whenever the list is rebuilt or a row is removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The trailing banner position yields null.
     */
    override fun getItem(position: Int): Any? {
        return if (position >= items.size) {
            null
        } else {
            items[position].item
        }
    }

    override fun getCount(): Int {
        // One extra position follows the items for the banner; an empty list gets no banner
        // either.
        return if (items.size > 0) items.size + 1 else 0
    }

    override fun bindSectionHeader(view: View, position: Int, isVisible: Boolean) {
        val viewType = getViewType(position)
        if (viewType != ViewType.ITEM_VIEW) {
            return
        }

        // The in-row header is shown when this row's section and the previous row's section are
        // not the same per the use case. At position 0 both lookups give section 0, so that row's
        // own header stays hidden.
        val sectionIndex = getSectionForPosition(position)
        val newSectionIndex = getSectionForPosition(position - 1)
        val sectionName = sections[sectionIndex].name
        val lastSectionName = sections[newSectionIndex].name

        val isSameSection = namesBelongToSameSectionUseCase.execute(sectionName, lastSectionName)
        val hideHeader = !isSameSection

        val header = view.findViewById<View>(R.id.az_pinned_header) as TextView
        val headerContainer = header.parent as View
        if (hideHeader) {
            headerContainer.visibility = View.VISIBLE
            setSectionHeaderText(header, sections[sectionIndex].name)
        } else {
            headerContainer.visibility = View.GONE
        }
    }

    override fun configurePinnedHeader(header: View, position: Int, alpha: Int) {
        val viewType = getViewType(position)
        if (viewType != ViewType.ITEM_VIEW) {
            return
        }

        val sectionIndex = getSectionForPosition(position)
        val sectionHeader = header.findViewById<View>(R.id.az_pinned_header) as TextView
        val sectionName = sections[sectionIndex].name
        val isBold = sectionName[0] == '\u2606'

        setSectionHeaderText(sectionHeader, sectionName)
        sectionHeader.setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun getAmazingView(position: Int, convertView: View?, parent: ViewGroup): View =
        getConfiguredView(position, convertView, parent)

    /**
     * Non-item positions, which are the banner position, get convertView back unchanged, so the
     * caller must pass a non-null view there.
     */
    open fun getConfiguredView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewType = getViewType(position)
        return when (viewType) {
            ViewType.ITEM_VIEW -> {
                bindItemView(parent, position, convertView)!!
            }
            else -> convertView!!
        }
    }

    /**
     * Returns 0 for a negative position or an empty list, 2 when the next position lies in another
     * section, and 1 otherwise. For the last item the next position is the banner, which maps to
     * section 0, so the result then depends on whether the last section matches the first.
     */
    override fun getPinnedHeaderState(position: Int): Int {
        if (position < 0 || count == 0) {
            return 0
        }

        val sectionIndex = getSectionForPosition(position)
        val newSectionIndex = getSectionForPosition(position + 1)
        val sectionName = sections[sectionIndex].name
        val newSectionName = sections[newSectionIndex].name
        return if (!namesBelongToSameSectionUseCase.execute(sectionName, newSectionName)) {
            2
        } else {
            1
        }
    }

    override fun onNextPageRequested(page: Int) {}

    /**
     * Names in the same order as sections, so an index into this array is valid for
     * getPositionForSection.
     */
    override fun getSections(): Array<String> {
        val sectionNames = ArrayList<String>()
        for (section in sections) {
            sectionNames.add(section.name)
        }
        return sectionNames.toTypedArray()
    }

    /**
     * Subclasses give the name used for the section lookup when an item's name is empty.
     */
    abstract fun getDefaultName(): String

    fun getDefaultTitle(): String {
        return defaultTitle
    }

    fun getDefaultSubtitle(): String {
        return defaultSubtitle
    }

    fun getDefaultSecondary(): String {
        return defaultSecondary
    }

    /**
     * convertView must already carry an ItemsViewHolder as its tag; a null view or any other tag
     * fails the cast.
     */
    private fun bindItemView(parent: ViewGroup, position: Int, convertView: View?): View? {
        val context = parent.context

        val holder = convertView?.tag as ItemsViewHolder
        var paddingBottom = 0

        // This is -1 when there is no starred section, a value no row's section index can equal.
        val starredSectionPosition = sections.indexOfFirst { it.name == "☆" }

        // Only the first row gets a top padding of the index-order height; every other row is
        // reset to 0 because list views are recycled.
        if (position == 0) {
            paddingBottom = context.resources.getDimensionPixelOffset(R.dimen.library_list_index_order_height)
        }
        holder.itemView.setPadding(0, paddingBottom, 0, 0)

        val item = getItem(position) as T?

        if (item != null) {
            val title = item.getDisplayName(context)

            holder.titleView?.text = title
            holder.itemView.setOnClickListener { v -> onItemClick(position, starredSectionPosition, item, v) }
            holder.itemView.setOnLongClickListener { v -> onItemLongClick(item, position, v) }
            holder.overflowView?.setOnClickListener { v -> onOverflowClick(item, position, v) }
        }

        return convertView
    }

    /**
     * Example: with two starred rows in section 0, clicking a row of section 3 passes the list
     * without those two rows, while clicking a starred row passes every row, including the
     * letter-section copies.
     */
    private fun onItemClick(position: Int, starredSectionIndex: Int, item: T, v: View) {
        val items: List<T>

        // An item of the starred section gets the whole list; any other item gets the list without the starred section.
        if (getSectionForPosition(position) == starredSectionIndex) {
            items = this.items.map { it.item }
        } else {
            items = this.items.asSequence()
                    .filter { it.sectionIndex != starredSectionIndex }
                    .map { it.item }
                    .toList()
        }

        listener?.onItemClick(v, item, items, position)
    }

    /**
     * Always consumes the long click and passes every row, starred copies included.
     */
    private fun onItemLongClick(item: T, position: Int, v: View): Boolean {
        listener?.onItemLongClick(v, item, items.map { it.item }, position)
        return true
    }

    private fun onOverflowClick(item: T, position: Int, v: View) {
        listener?.onOverflowClick(v, item, position)
    }

    /**
     * Whatever Sorter().sort returns becomes section 0, starting at row 0 because the lists were
     * just cleared; nothing is added when that result is empty.
     */
    private fun addStarredItems(items: List<T>) {
        val starred = Sorter().sort(items)

        if (starred.isNotEmpty()) {
            hasStarredSection = true
            sections.add(SectionHeader("\u2606", 0))
            for (item in starred) {
                this.items.add(SectionedItem(item, 0, this.items.isEmpty()))
            }
        }
    }

    /**
     * Both lists are cleared first, so each call rebuilds from scratch, and letter sections take
     * indexes after the starred one. Runs group only consecutive items with equal index letters,
     * so unsorted input would give one letter several sections. Example: names Abba, Alan and Beck
     * with nothing starred give A at row 0 and B at row 2; with one starred item they give ☆ at 0,
     * A at 1 and B at 3.
     */
    fun buildSections(items: List<T>?) {
        this.items.clear()
        sections.clear()

        if (!items.isNullOrEmpty()) {
            addStarredItems(items)

            val itemCount = items.size
            var sectionIndex = sections.size
            var sectionName: String

            var i = 0
            var sectionStartI: Int
            while (i < itemCount) {
                sectionName = getSectionName(items[i])

                // Add the items and a header for this section.
                sectionStartI = this.items.size

                do {
                    this.items.add(SectionedItem(items[i], sectionIndex, this.items.isEmpty()))
                    i++
                } while (i < itemCount && sectionName == getSectionName(items[i]))

                // The header is added after its run, using the start row recorded before the run
                // began.
                sections.add(SectionHeader(sectionName, sectionStartI))
                sectionIndex++
            }
        }
    }

    fun getSectionName(item: T): String {
        var name = item.name
        if (TextUtils.isEmpty(name)) {
            name = getDefaultName()
        }
        return getAlphabeticSectionUseCase.getIndexLetter(name)
    }

    /**
     * Any position past the items, which is the single extra position from getCount, is treated as
     * the banner.
     */
    fun getViewType(position: Int): ViewType {
        return if (position < items.size) {
            ViewType.ITEM_VIEW
        } else {
            ViewType.BANNER_VIEW
        }
    }

    fun resetStarredSection() {
        hasStarredSection = false
    }

    /**
     * Removes only the first row equal to item and leaves sections as built. An item shown both in
     * the starred section and in its letter section keeps its second row.
     */
    fun removeItem(item: T) {
        val it = items.iterator()
        while (it.hasNext()) {
            if (item == it.next().item) {
                it.remove()
                break
            }
        }
        notifyDataSetChanged()
    }

    private fun setSectionHeaderText(header: TextView, sectionName: String) {
        // Names the use case marks as not alphanumeric show pinnedHeaderIcon instead of their
        // text.
        if (isNotAlphanumericSectionUseCase.execute(sectionName)) {
            header.text = pinnedHeaderIcon
        } else {
            header.text = sectionName
        }
    }

    enum class ViewType {
        ITEM_VIEW,
        BANNER_VIEW
    }

    open class ItemsViewHolder(val itemView: View) {
        var titleView: TextView? = null
        var overflowView: View? = null
    }

    interface OnItemActionListener<T : Media> {
        fun onItemClick(cell: View, item: T, itemsList: List<T>, position: Int)
        fun onOverflowClick(overflow: View, item: T, position: Int)
        fun onItemLongClick(cell: View, item: T, itemsList: List<T>, position: Int)
    }

    /**
     * Looks up its banner container once, when the holder is created.
     */
    internal class BannerViewHolder(itemView: View) {
        val bannerContainer: LetrasBaseBannerContainer = itemView.findViewById(R.id.banner_container)
    }

    companion object
}
