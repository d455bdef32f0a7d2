/*
 * Menu view with four radio choices for how original and romanized lyrics are shown, mapping
 * between button ids and LyricsViewType in both directions. User checks go from the radio group
 * callback through notifyModeSelected to the single registered listener.
 * setLyricsOriginalViewModeSelected and setModeEnabled push state the other way. The layout is
 * inflated in the first init block, so every findViewById field and the group callback depend on
 * it already existing.
 */
package unnamed

import android.content.Context
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.LetrasRadioButton
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsViewType

class LyricsOriginalViewModeMenuView(context: Context) : ConstraintLayout(context) {

    /**
     * Interface que deve ser implementada por classes que devem obter o evento
     * de "modo de visualização da letra original selecionado"
     */
    interface OnViewModeSelectedListener {
        fun onViewModeSelected(viewMode: LyricsViewType)
    }

    companion object {}

    // The layout must be inflated before the radio buttons below are looked up
    init {
        inflate(context, R.layout.menu_view_lyrics_original_view_mode, this)
    }

    private val originalAndRomanizedRadioButton: LetrasRadioButton = findViewById(R.id.original_and_romanized_radio_button)
    private val romanizedAndOriginalRadioButton: LetrasRadioButton = findViewById(R.id.romanized_and_original_radio_button)
    private val romanizedRadioButton: LetrasRadioButton = findViewById(R.id.romanized_radio_button)
    private val originalRadioButton: LetrasRadioButton = findViewById(R.id.original_radio_button)

    private var viewModeListener: OnViewModeSelectedListener? = null

    init {
        // Every checked-id change is routed to notifyModeSelected; the view keeps no copy of the
        // current mode.
        findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { _, checkedId ->
            notifyModeSelected(checkedId)
        }
    }

    /**
     * Sets all four buttons to the same state; the selection method calls it with false to clear
     * any earlier choice before checking one.
     */
    fun setAllChecked(isChecked: Boolean) {
        originalRadioButton.isChecked = isChecked
        romanizedRadioButton.isChecked = isChecked
        originalAndRomanizedRadioButton.isChecked = isChecked
        romanizedAndOriginalRadioButton.isChecked = isChecked
    }

    /**
     * Translates a radio id into its mode, e.g. R.id.original_radio_button gives ORIGINAL. Any
     * other id, such as -1 from a cleared group, throws, and with no listener set the mode is
     * dropped.
     */
    private fun notifyModeSelected(checkedId: Int) {
        val viewMode = when (checkedId) {
            R.id.original_and_romanized_radio_button -> LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION
            R.id.original_radio_button -> LyricsViewType.ORIGINAL
            R.id.romanized_and_original_radio_button -> LyricsViewType.BOTH_ROMANIZATION_ABOVE_ORIGINAL
            R.id.romanized_radio_button -> LyricsViewType.ROMANIZED
            else -> throw Exception("There's no LyricsOriginalViewMode mapped to the received id")
        }
        viewModeListener?.onViewModeSelected(viewMode)
    }

    /**
     * Only the four menu modes are handled; any other LyricsViewType value throws rather than
     * being ignored.
     */
    fun setModeEnabled(isEnabled: Boolean, viewMode: LyricsViewType) {
        when (viewMode) {
            LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION -> setRadioButtonEnabled(originalAndRomanizedRadioButton, isEnabled)
            LyricsViewType.BOTH_ROMANIZATION_ABOVE_ORIGINAL -> setRadioButtonEnabled(romanizedAndOriginalRadioButton, isEnabled)
            LyricsViewType.ORIGINAL -> setRadioButtonEnabled(originalRadioButton, isEnabled)
            LyricsViewType.ROMANIZED -> setRadioButtonEnabled(romanizedRadioButton, isEnabled)
            else -> throw Exception("There's no LyricsOriginalViewMode mapped to the received viewMode")
        }
    }

    private fun setRadioButtonEnabled(button: LetrasRadioButton, isEnabled: Boolean) {
        button.isEnabled = isEnabled
        // Disabled modes stay visible but are dimmed to half opacity; re-enabling restores full
        // opacity.
        button.alpha = if (isEnabled) 1f else 0.5f
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null stops notifications.
     */
    fun setLyricsOriginalViewModeMenuViewListener(listener: OnViewModeSelectedListener?) {
        viewModeListener = listener
    }

    /**
     * Clears every button, then checks the one for the mode, so exactly one ends up checked;
     * unmapped modes throw, as in setModeEnabled.
     */
    fun setLyricsOriginalViewModeSelected(viewMode: LyricsViewType) {
        when (viewMode) {
            LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION -> {
                setAllChecked(false)
                originalAndRomanizedRadioButton.isChecked = true
            }
            LyricsViewType.BOTH_ROMANIZATION_ABOVE_ORIGINAL -> {
                setAllChecked(false)
                romanizedAndOriginalRadioButton.isChecked = true
            }
            LyricsViewType.ORIGINAL -> {
                setAllChecked(false)
                originalRadioButton.isChecked = true
            }
            LyricsViewType.ROMANIZED -> {
                setAllChecked(false)
                romanizedRadioButton.isChecked = true
            }
            else -> throw Exception("There's no LyricsOriginalViewMode mapped to the received viewMode")
        }
    }
}
