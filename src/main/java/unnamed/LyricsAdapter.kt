/*
 * Displays song lyrics in a RecyclerView as original text, romanization or translation, alone,
 * side by side, or as interleaved pairs, and tracks which lines the user has selected. setLyrics
 * splits each text into lines and sizes the selection managers. refreshDisplay then maps the
 * requested viewType to the displayType that is actually rendered. getItemCount, getItemViewType
 * and onBindViewHolder all branch on displayType, so it must be set before any binding happens.
 * Selection changes go into one of three LineSelection managers, are painted as colour spans on
 * the visible TextViews, and are reported to the listener as before/after counts.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsView
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsViewType

/**
 * The recyclerView is kept so that updateSelection can reach the holders that are on screen. The
 * context is used only in init, to resolve colours and a dimension. The four text arguments are
 * handed to setLyrics when the object is built.
 */
class LyricsAdapter(
    private val recyclerView: RecyclerView,
    context: Context,
    original: String?,
    romanized: String?,
    translated: String?,
    titleTranslated: String?,
    textSize: Int
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    companion object

    /**
     * textLine2 and container are nullable because findViewById returns null when the inflated
     * layout lacks those ids; only some of the four layouts contain them.
     */
    class LyricsViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val textLine1: TextView = itemView.findViewById(R.id.text_line_1)
        val textLine2: TextView? = itemView.findViewById(R.id.text_line_2)
        val container: ViewGroup? = itemView.findViewById(R.id.container)
    }

    private var titleTranslated: String? = null
    private var selectionListener: LyricsView.LyricsSelectionListener? = null
    /**
     * Assigning a value recomputes displayType, clears all selections and rebinds everything, even
     * when the same value is set again.
     */
    var viewType: LyricsViewType = LyricsViewType.ORIGINAL
        set(value) {
            field = value
            refreshDisplay()
        }
    /**
     * This is the mode actually drawn, which can differ from viewType. refreshDisplay changes it
     * only when the requested layout cannot be shown with the current lines.
     */
    var displayType: LyricsViewType = LyricsViewType.ORIGINAL
        private set
    /**
     * The setter rebinds every item because bindLine applies textSize on each bind. Nothing
     * already on screen changes size until it is rebound.
     */
    var textSize: Int = textSize
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * These hold one entry per line of the source text; blank lines stay in as empty strings so
     * that indexes line up across the three texts.
     */
    private val originalLines = mutableListOf<String>()
    private val romanizedLines = mutableListOf<String>()
    private val translatedLines = mutableListOf<String>()
    /**
     * There is one selection manager per text. In the paired layouts the translated or romanized
     * manager is keyed by item position, not lyric row, so both lines of a pair have their own
     * index.
     */
    private val originalSelectionMgr = LineSelection()
    private val romanizedSelectionMgr = LineSelection()
    private val translatedSelectionMgr = LineSelection()
    /**
     * These are assigned in init from resources, before setLyrics runs.
     */
    private val selectedBackgroundColor: Int
    private val selectedTextColor: Int
    private val unselectedTextColor: Int
    private val blankItemHeight: Int

    /**
     * Kotlin's split keeps trailing empty strings, so dropLastWhile removes them. For example,
     * "a\n\nb\n\n" splits to [a, "", b, "", ""] and ends as [a, "", b], keeping the inner blank
     * line.
     */
    private fun splitLines(text: String): List<String> = text.split("\\r\\n|\\r|\\n".toRegex()).dropLastWhile { it.isEmpty() }

    /**
     * This trims whitespace and control characters at both ends and removes any remaining "\n".
     * Null becomes "", so callers can test isEmpty directly.
     */
    private fun clean(text: String?): String = text?.trim { it <= ' ' }?.replace("\n", "") ?: ""

    // Paired layouts show two items per lyric row, so the row index is half the item position.
    private fun pairBlank(primary: List<String>, secondary: List<String>, line: Int): Boolean {
        val row = line / 2
        if (row >= primary.size || clean(primary[row]).isNotEmpty() || row >= secondary.size) return false
        return clean(secondary[row]).isEmpty()
    }

    /**
     * Whether the item is blank is judged from originalLines at row = position / 2. A missing row
     * is logged and treated as blank rather than thrown. A blank item is given a fixed height and
     * its text hidden. onBindViewHolder undoes both before each bind, because holders are reused.
     */
    private fun bindPairedItem(holder: LyricsViewHolder, position: Int, viewType: Int, primary: List<String>, secondary: List<String>, mgr: LineSelection) {
        val row = position / 2
        val isBlank = try {
            originalLines[row]?.isEmpty()
        } catch (e: IndexOutOfBoundsException) {
            CrashlyticsHelper.logException(e)
            true
        }
        if (isBlank == false) {
            bindLineByViewType(holder, position, viewType, primary, secondary, mgr)
        } else {
            holder.itemView.layoutParams.height = blankItemHeight
            holder.textLine1.visibility = View.GONE
        }
    }

    /**
     * A null type falls into the else branch and gets the original count plus the translated
     * count. The paired romanization modes add the original and romanized counts.
     */
    fun getSelectedCount(type: LyricsViewType?): Int {
        return when (type) {
            LyricsViewType.ORIGINAL -> originalSelectionMgr.getSelectedCount()
            LyricsViewType.ROMANIZED -> romanizedSelectionMgr.getSelectedCount()
            LyricsViewType.DEFAULT_TRANSLATED -> translatedSelectionMgr.getSelectedCount()
            LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION, LyricsViewType.BOTH_ROMANIZATION_ABOVE_ORIGINAL -> originalSelectionMgr.getSelectedCount() + romanizedSelectionMgr.getSelectedCount()
            else -> originalSelectionMgr.getSelectedCount() + translatedSelectionMgr.getSelectedCount()
        }
    }

    /**
     * In the four paired modes the text is built from both lists, upper line first. If that
     * manager has nothing selected, the when falls through to the empty builder without trying the
     * others. Every other mode returns the first non-empty selection, checked in the order
     * original, translated, romanized.
     */
    fun getSelectedText(): StringBuilder {
        when (displayType) {
            LyricsViewType.BOTH_ORIGINAL_ABOVE_TRANSLATION -> if (translatedSelectionMgr.getSelectedCount() > 0) {
                return translatedSelectionMgr.buildText(originalLines, translatedLines)
            }
            LyricsViewType.BOTH_TRANSLATION_ABOVE_ORIGINAL -> if (translatedSelectionMgr.getSelectedCount() > 0) {
                return translatedSelectionMgr.buildText(translatedLines, originalLines)
            }
            LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION -> if (romanizedSelectionMgr.getSelectedCount() > 0) {
                return romanizedSelectionMgr.buildText(originalLines, romanizedLines)
            }
            LyricsViewType.BOTH_ROMANIZATION_ABOVE_ORIGINAL -> if (romanizedSelectionMgr.getSelectedCount() > 0) {
                return romanizedSelectionMgr.buildText(romanizedLines, originalLines)
            }
            else -> {
                if (originalSelectionMgr.getSelectedCount() > 0) return originalSelectionMgr.buildSelectedText(originalLines)
                if (translatedSelectionMgr.getSelectedCount() > 0) return translatedSelectionMgr.buildSelectedText(translatedLines)
                if (romanizedSelectionMgr.getSelectedCount() > 0) return romanizedSelectionMgr.buildSelectedText(romanizedLines)
            }
        }
        return StringBuilder()
    }

    /**
     * The paired romanization modes share the romanized manager with ROMANIZED. Null and every
     * other type use the translated manager.
     */
    fun getSelectedPositions(type: LyricsViewType?): List<Int> {
        return when (type) {
            LyricsViewType.ORIGINAL -> originalSelectionMgr.selectedIndices
            LyricsViewType.ROMANIZED, LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION, LyricsViewType.BOTH_ROMANIZATION_ABOVE_ORIGINAL -> romanizedSelectionMgr.selectedIndices
            else -> translatedSelectionMgr.selectedIndices
        }
    }

    /**
     * This calls isTranslatedShorter, which does not check hasTranslation. So if there are no
     * translated lines but at least one original line, the result is true.
     */
    fun hasLineCountMismatch(): Boolean = isTranslatedShorter() || isTranslationLonger()

    fun isRomanizedShorter(): Boolean = romanizedLines.size < originalLines.size

    fun isTranslatedShorter(): Boolean = translatedLines.size < originalLines.size

    fun isRomanizedLonger(): Boolean = romanizedLines.size > originalLines.size

    /**
     * A translated title alone counts as a translation, even when translatedLines is empty.
     */
    fun hasTranslation(): Boolean = translatedLines.isNotEmpty() || !TextUtils.isEmpty(titleTranslated)

    fun isTranslationShorter(): Boolean = hasTranslation() && translatedLines.size < originalLines.size
    fun isTranslationLonger(): Boolean = hasTranslation() && translatedLines.size > originalLines.size

    /**
     * This returns true when the line at that index is blank after clean, and false when it has
     * text or lies past the end of the list. BOTH_SIDE_BY_SIDE needs both the original and
     * translated lines at that index to be blank. Paired modes go through pairBlank, so line is an
     * item position there.
     */
    fun hasSelectableText(type: LyricsViewType?, line: Int): Boolean {
        when (type) {
            LyricsViewType.ORIGINAL -> {
                if (line >= originalLines.size) return false
                return clean(originalLines[line]).isEmpty()
            }
            LyricsViewType.ROMANIZED -> {
                if (line >= romanizedLines.size) return false
                return clean(romanizedLines[line]).isEmpty()
            }
            LyricsViewType.DEFAULT_TRANSLATED -> {
                if (line >= translatedLines.size) return false
                return clean(translatedLines[line]).isEmpty()
            }
            LyricsViewType.BOTH_SIDE_BY_SIDE -> {
                if (line >= originalLines.size) return false
                val orig = clean(originalLines[line])
                if (orig.isNotEmpty() || line >= translatedLines.size) return false
                return clean(translatedLines[line]).isEmpty()
            }
            LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION -> return pairBlank(originalLines, romanizedLines, line)
            LyricsViewType.BOTH_ROMANIZATION_ABOVE_ORIGINAL -> return pairBlank(romanizedLines, originalLines, line)
            else -> return pairBlank(originalLines, translatedLines, line)
        }
    }

    /**
     * Outside the paired modes, the first manager found with a selection decides, in the order
     * romanized, original, translated. With nothing selected anywhere the result is true.
     */
    fun canSelectAll(): Boolean {
        return if (displayType.isTranslationVerticalLyricsViewType()) {
            when (displayType) {
                LyricsViewType.BOTH_ORIGINAL_ABOVE_TRANSLATION -> translatedSelectionMgr.areSelectedLinesBlank(originalLines, translatedLines)
                LyricsViewType.BOTH_TRANSLATION_ABOVE_ORIGINAL -> translatedSelectionMgr.areSelectedLinesBlank(translatedLines, originalLines)
                LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION -> translatedSelectionMgr.areSelectedLinesBlank(originalLines, romanizedLines)
                LyricsViewType.BOTH_ROMANIZATION_ABOVE_ORIGINAL -> translatedSelectionMgr.areSelectedLinesBlank(romanizedLines, originalLines)
                else -> true
            }
        } else if (romanizedSelectionMgr.getSelectedCount() > 0) {
            romanizedSelectionMgr.areSelectedLinesBlank(originalLines, romanizedLines)
        } else if (originalSelectionMgr.getSelectedCount() > 0) {
            originalSelectionMgr.isSelectionBlank(originalLines)
        } else if (translatedSelectionMgr.getSelectedCount() > 0) {
            translatedSelectionMgr.isSelectionBlank(translatedLines)
        } else true
    }

    /**
     * An index past the end binds an empty line. This covers the shorter list in the combined
     * modes, for example the extra side-by-side row. The text is rewrapped in a fresh
     * SpannableString so that applyHighlight starts without spans from the holder's previous use.
     */
    private fun bindLine(tv: TextView, lines: List<String>, index: Int, pos: Int, color: Int, mgr: LineSelection) {
        val text = if (index < lines.size) lines[index] else ""
        tv.text = SpannableString(text)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        applyHighlight(tv, pos, color, mgr)
        tv.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * BOTH_SIDE_BY_SIDE with no translated lines falls back to ORIGINAL. A type reporting
     * isTranslationVerticalLyricsViewType falls back to DEFAULT_TRANSLATED when the line counts
     * differ. Selections are resized, then cleared, then everything is rebound, because positions
     * mean different rows in each mode.
     */
    fun refreshDisplay() {
        displayType = if (viewType == LyricsViewType.BOTH_SIDE_BY_SIDE && translatedLines.isEmpty()) {
            LyricsViewType.ORIGINAL
        } else if (viewType.isTranslationVerticalLyricsViewType() && hasLineCountMismatch()) {
            LyricsViewType.DEFAULT_TRANSLATED
        } else viewType
        updateSelectionCounts()
        clearSelections(true)
        notifyDataSetChanged()
    }

    /**
     * The listener always receives 1 and 0 here, whatever was selected before. A caller passes
     * false to reset silently.
     */
    fun clearSelections(notify: Boolean) {
        originalSelectionMgr.reset()
        romanizedSelectionMgr.reset()
        translatedSelectionMgr.reset()
        notifyItemRangeChanged(0, itemCount)
        if (notify) selectionListener?.onSelectionChanged(1, 0)
    }

    /**
     * Despite the name, this selects every line in one manager and resets the other two. For
     * example, with 2 of 10 original lines selected and type ORIGINAL, the listener receives (2,
     * 10) if selectAll marks all ten.
     */
    fun notifySelectionCount(type: LyricsViewType?) {
        var before = 0
        var after = 0
        when (type) {
            LyricsViewType.ORIGINAL -> { before = originalSelectionMgr.getSelectedCount(); originalSelectionMgr.selectAll(); romanizedSelectionMgr.reset(); translatedSelectionMgr.reset(); after = originalSelectionMgr.getSelectedCount() }
            LyricsViewType.ROMANIZED, LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION, LyricsViewType.BOTH_ROMANIZATION_ABOVE_ORIGINAL -> { before = romanizedSelectionMgr.getSelectedCount(); romanizedSelectionMgr.selectAll(); originalSelectionMgr.reset(); translatedSelectionMgr.reset(); after = romanizedSelectionMgr.getSelectedCount() }
            else -> { before = translatedSelectionMgr.getSelectedCount(); translatedSelectionMgr.selectAll(); originalSelectionMgr.reset(); romanizedSelectionMgr.reset(); after = translatedSelectionMgr.getSelectedCount() }
        }
        selectionListener?.onSelectionChanged(before, after)
    }

    /**
     * Each list is cleared first, so a null or empty argument leaves that text with no lines.
     * Because splitLines drops trailing empty lines, a translation made only of line breaks
     * becomes an empty list, and that case is logged.
     */
    @Synchronized
    fun setLyrics(originalText: String?, romanizedText: String?, translatedText: String?, titleTranslated: String?) {
        originalLines.clear()
        if (!originalText.isNullOrEmpty()) {
            originalLines.addAll(splitLines(originalText))
        }
        romanizedLines.clear()
        if (!romanizedText.isNullOrEmpty()) {
            romanizedLines.addAll(splitLines(romanizedText))
        }
        translatedLines.clear()
        if (!translatedText.isNullOrEmpty()) {
            translatedLines.addAll(splitLines(translatedText))
            if (translatedLines.isEmpty()) {
                CrashlyticsHelper.logException(Throwable("Conversão de string para a lista gerou tradução vazia"))
            }
        }

        // The managers are sized to the raw line counts here. refreshDisplay then calls
        // updateSelectionCounts, which can resize them again for the paired modes.
        originalSelectionMgr.resize(originalLines.size)
        romanizedSelectionMgr.resize(romanizedLines.size)
        translatedSelectionMgr.resize(translatedLines.size)

        this.titleTranslated = titleTranslated

        refreshDisplay()
    }

    fun setSelectionListener(listener: LyricsView.LyricsSelectionListener?) {
        selectionListener = listener
    }

    /**
     * Side by side shows the longer of the two lists plus one extra row. Paired modes show two
     * items per row of the longer list. For example, 5 original and 3 translated lines give 6
     * side-by-side items or 10 paired items.
     */
    override fun getItemCount(): Int {
        return when (displayType) {
            LyricsViewType.ORIGINAL -> originalLines.size
            LyricsViewType.ROMANIZED -> romanizedLines.size
            LyricsViewType.DEFAULT_TRANSLATED -> translatedLines.size
            LyricsViewType.BOTH_SIDE_BY_SIDE -> originalLines.size.coerceAtLeast(translatedLines.size) + 1
            LyricsViewType.BOTH_ORIGINAL_ABOVE_TRANSLATION, LyricsViewType.BOTH_TRANSLATION_ABOVE_ORIGINAL -> originalLines.size.coerceAtLeast(translatedLines.size) * 2
            LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION, LyricsViewType.BOTH_ROMANIZATION_ABOVE_ORIGINAL -> originalLines.size.coerceAtLeast(romanizedLines.size) * 2
        }
    }

    /**
     * index is the first selection index to change and start is the first layout position to
     * repaint. flags supplies one value per line for count lines, so flags must have at least
     * count entries. Highlights are repainted in place on holders that are currently laid out.
     * Holders that are off screen pick up the new state when they are next bound.
     */
    fun updateSelection(index: Int, start: Int, count: Int, flags: BooleanArray, isTranslation: Boolean) {
        val mgr = when (displayType) {
            LyricsViewType.ORIGINAL -> originalSelectionMgr
            LyricsViewType.ROMANIZED, LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION, LyricsViewType.BOTH_ROMANIZATION_ABOVE_ORIGINAL -> romanizedSelectionMgr
            LyricsViewType.BOTH_SIDE_BY_SIDE -> if (!isTranslation && hasTranslation()) translatedSelectionMgr else originalSelectionMgr
            else -> translatedSelectionMgr
        }
        val vertical = displayType.isAnyVerticalLyricsViewType()
        // Highlighting goes to textLine1 except in side by side when a translation exists and
        // isTranslation is false. In that case it goes to textLine2.
        val applyPrimary = vertical || displayType == LyricsViewType.ORIGINAL || displayType == LyricsViewType.DEFAULT_TRANSLATED || isTranslation || !hasTranslation()

        val before = mgr.getSelectedCount()
        for (i in 0 until count) {
            mgr.setSelected(index + i, flags[i])
        }
        // Side by side keeps only one column selected; the listener then gets 1 as the previous count.
        var previous = 1
        if (displayType == LyricsViewType.BOTH_SIDE_BY_SIDE && originalSelectionMgr.getSelectedCount() > 0 && translatedSelectionMgr.getSelectedCount() > 0) {
            if (isTranslation) translatedSelectionMgr.reset() else originalSelectionMgr.reset()
            notifyDataSetChanged()
        } else {
            // findViewHolderForLayoutPosition returns null for positions that are not laid out,
            // and the is check skips those.
            for (i in 0 until count) {
                val holder = recyclerView.findViewHolderForLayoutPosition(start + i)
                if (holder is LyricsViewHolder) {
                    val tv1 = holder.textLine1
                    val tv2 = holder.textLine2
                    if (applyPrimary) applyHighlight(tv1, index + i, selectedTextColor, mgr)
                    else if (tv2 != null) applyHighlight(tv2, index + i, unselectedTextColor, mgr)
                }
            }
            previous = before
        }
        val after = mgr.getSelectedCount()
        selectionListener?.onSelectionChanged(previous, after)
    }

    /**
     * Type 1 is the single-line layout. Type 2 is the two-column layout, used only when a
     * translation exists. Paired modes alternate by parity: position 4 gives 3, the upper line,
     * and position 5 gives 4, the lower line.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            displayType == LyricsViewType.BOTH_SIDE_BY_SIDE -> if (!hasTranslation()) 1 else 2
            displayType.isAnyVerticalLyricsViewType() -> if (position % 2 == 0) 3 else 4
            else -> 1
        }
    }

    /**
     * The selection state is read at pos, and the result is written back as a new span copy of the
     * current text. Spans are added only when none of that kind exist yet, and removed only when
     * exactly one exists, so repeated calls do not stack colours.
     */
    private fun applyHighlight(tv: TextView, pos: Int, color: Int, mgr: LineSelection) {
        val existing = tv.text ?: ""
        val spanned = SpannedString(existing)
        val s = SpannableString(spanned)
        val bgSpans = s.getSpans(0, tv.length(), BackgroundColorSpan::class.java)
        val fgSpans = s.getSpans(0, tv.length(), ForegroundColorSpan::class.java)
        if (mgr.isSelected(pos)) {
            if (bgSpans.isEmpty()) s.setSpan(BackgroundColorSpan(selectedBackgroundColor), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (fgSpans.isEmpty()) s.setSpan(ForegroundColorSpan(color), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            if (bgSpans.size == 1) s.removeSpan(bgSpans[0])
            if (fgSpans.size == 1) s.removeSpan(fgSpans[0])
        }
        tv.text = s
    }

    /**
     * The lyric row is position / 2, but the selection is checked at the full position. So the
     * upper and lower item of a pair are selected independently in the same manager.
     */
    private fun bindLineByViewType(holder: LyricsViewHolder, position: Int, viewType: Int, primary: List<String>, secondary: List<String>, mgr: LineSelection) {
        val index = position / 2
        when (viewType) {
            3 -> bindLine(holder.textLine1, primary, index, position, selectedTextColor, mgr)
            4 -> bindLine(holder.textLine1, secondary, index, position, unselectedTextColor, mgr)
            else -> throw IllegalStateException("Cannot handle the item viewType: $viewType")
        }
    }

    /**
     * Paired modes size their manager to the sum of both line counts, for example 5 original and 3
     * translated give 8. BOTH_SIDE_BY_SIDE sizes only the translated manager.
     */
    fun updateSelectionCounts() {
        when (displayType) {
            LyricsViewType.ORIGINAL -> originalSelectionMgr.resize(originalLines.size)
            LyricsViewType.ROMANIZED -> romanizedSelectionMgr.resize(romanizedLines.size)
            LyricsViewType.DEFAULT_TRANSLATED, LyricsViewType.BOTH_SIDE_BY_SIDE -> translatedSelectionMgr.resize(translatedLines.size)
            LyricsViewType.BOTH_ORIGINAL_ABOVE_TRANSLATION, LyricsViewType.BOTH_TRANSLATION_ABOVE_ORIGINAL -> translatedSelectionMgr.resize(translatedLines.size + originalLines.size)
            LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION, LyricsViewType.BOTH_ROMANIZATION_ABOVE_ORIGINAL -> romanizedSelectionMgr.resize(originalLines.size + romanizedLines.size)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        val h = holder as LyricsViewHolder
        // Recycled holders may still carry the collapsed height and hidden text set by
        // bindPairedItem for a blank item, so both are restored before binding.
        h.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        h.textLine1.visibility = View.VISIBLE
        when (displayType) {
            LyricsViewType.ORIGINAL -> bindLine(h.textLine1, originalLines, position, position, selectedTextColor, originalSelectionMgr)
            LyricsViewType.ROMANIZED -> bindLine(h.textLine1, romanizedLines, position, position, selectedTextColor, romanizedSelectionMgr)
            LyricsViewType.DEFAULT_TRANSLATED -> bindLine(h.textLine1, translatedLines, position, position, selectedTextColor, translatedSelectionMgr)
            LyricsViewType.BOTH_SIDE_BY_SIDE -> {
                bindLine(h.textLine1, originalLines, position, position, selectedTextColor, originalSelectionMgr)
                bindLine(h.textLine2!!, translatedLines, position, position, unselectedTextColor, translatedSelectionMgr)
            }
            LyricsViewType.BOTH_ORIGINAL_ABOVE_TRANSLATION -> bindPairedItem(h, position, type, originalLines, translatedLines, translatedSelectionMgr)
            LyricsViewType.BOTH_TRANSLATION_ABOVE_ORIGINAL -> bindPairedItem(h, position, type, translatedLines, originalLines, translatedSelectionMgr)
            LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION -> bindPairedItem(h, position, type, originalLines, romanizedLines, romanizedSelectionMgr)
            LyricsViewType.BOTH_ROMANIZATION_ABOVE_ORIGINAL -> bindPairedItem(h, position, type, romanizedLines, originalLines, romanizedSelectionMgr)
        }
    }

    /**
     * The viewType values match those from getItemViewType: 1 original, 2 landscape two-column, 3
     * primary and 4 secondary of a pair.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            1 -> R.layout.lyrics_recycler_view_original_item
            2 -> R.layout.lyrics_recycler_view_with_translation_landscape_item
            3 -> R.layout.lyrics_recycler_view_with_translation_primary_item
            4 -> R.layout.lyrics_recycler_view_with_translation_secondary_small_item
            else -> -1
        }
        val v = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return LyricsViewHolder(v)
    }

    /**
     * This block comes after every property declaration, so the line lists, managers and colours
     * already exist when setLyrics runs and refreshDisplay binds through applyHighlight.
     */
    init {
        selectedBackgroundColor = ContextCompat.getColor(context, R.color.lyrics_view_holder_background_selected_color)
        selectedTextColor = ContextCompat.getColor(context, R.color.lyrics_view_holder_text_primary_selected_color)
        unselectedTextColor = ContextCompat.getColor(context, R.color.system_gray_6)
        blankItemHeight = context.resources.getDimensionPixelOffset(R.dimen.lyrics_item_with_original_and_translation_blank_item_height)
        setLyrics(original, romanized, translated, titleTranslated)
    }
}
