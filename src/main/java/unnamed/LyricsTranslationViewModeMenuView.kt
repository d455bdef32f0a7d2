/*
 * Builds a menu that inflates its own layout and lets the user pick one of three lyrics
 * translation view modes through a radio group. It also shows a translation language button and an
 * optional warning. The host pushes state in through the setters (enabled modes, checked mode,
 * language text and warning). Choices come back through MenuViewListener: radio changes pass
 * through onRadioChecked and dispatchCheckedId to onViewModeSelected, and language taps go to
 * onLanguageClicked. The listener is read at each event, so it may be assigned after construction,
 * and while it is null events are dropped.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talmeto.letrasdesignsystem.customviews.LetrasTextIconButton
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.LetrasRadioButton
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsViewType

/**
 * Only a Context constructor exists, so the lint warning about the constructors needed for XML
 * inflation is silenced and this view is built in code.
 */
@SuppressLint("ViewConstructor")
internal class LyricsTranslationViewModeMenuView(context: Context) : ConstraintLayout(context) {

    var lyricsTranslationViewModeMenuViewListener: MenuViewListener? = null

    /**
     * Each radio maps one-to-one to a LyricsViewType in setViewModeEnabled,
     * setLyricsTranslationViewModeSelected and dispatchCheckedId, so adding a mode means updating
     * all three.
     */
    private val originalAndTranslatedRadio: LetrasRadioButton
    private val translatedAndOriginalRadio: LetrasRadioButton
    private val translatedOnlyRadio: LetrasRadioButton
    private val languageButton: LetrasTextIconButton
    private val warningTextView: AppCompatTextView

    init {
        // Inflation has to come first, because every findViewById below looks up children that
        // exist only once the layout is attached to this view.
        View.inflate(this.getContext(), R.layout.menu_view_lyrics_translation_view_mode, this)
        this.originalAndTranslatedRadio =
            this.findViewById(R.id.original_and_translated_radio_button) as LetrasRadioButton
        this.translatedAndOriginalRadio =
            this.findViewById(R.id.translated_and_original_radio_button) as LetrasRadioButton
        this.translatedOnlyRadio =
            this.findViewById(R.id.translated_only_radio_button) as LetrasRadioButton
        this.languageButton = this.findViewById(R.id.language) as LetrasTextIconButton
        this.languageButton.setIconResource(R.drawable.ic_traducao)
        this.languageButton.isClickable = true
        // Taps are only forwarded to the listener; the language text itself changes only through
        // setCurrentTranslationLanguage.
        this.languageButton.setOnClickListener { onLanguageClick(it) }
        // The radio group's checked-change callback below drives dispatchCheckedId, so mode
        // choices reach the listener without per-radio listeners.
        this.warningTextView = this.findViewById(R.id.warning_text_view)
        (this.findViewById<View>(R.id.radio_group) as RadioGroup).setOnCheckedChangeListener { group, resId ->
            onRadioChecked(group, resId)
        }
    }

    /**
     * Only the three translation modes have a radio, and any other LyricsViewType is ignored. For
     * example, disabling DEFAULT_TRANSLATED blocks translatedOnlyRadio and greys it to alpha 0.5.
     */
    fun setViewModeEnabled(isEnabled: Boolean, viewMode: LyricsViewType) {
        when (viewMode) {
            LyricsViewType.BOTH_ORIGINAL_ABOVE_TRANSLATION -> setButtonEnabled(originalAndTranslatedRadio, isEnabled)
            LyricsViewType.BOTH_TRANSLATION_ABOVE_ORIGINAL -> setButtonEnabled(translatedAndOriginalRadio, isEnabled)
            LyricsViewType.DEFAULT_TRANSLATED -> setButtonEnabled(translatedOnlyRadio, isEnabled)
            else -> {

            }
        }
    }

    fun setCurrentTranslationLanguage(language: String) {
        languageButton.setText(language)
    }

    /**
     * Uses the same enabled/alpha pairing as setButtonEnabled: disabled means alpha 0.5, and
     * enabled restores full opacity.
     */
    fun setCurrentTranslationLanguageEnabled(isEnabled: Boolean) {
        languageButton.isEnabled = isEnabled
        languageButton.alpha = if (isEnabled) 1f else 0.5f
    }

    /**
     * Each branch writes all three flags so that exactly one radio ends up checked; any other view
     * type leaves the current check state untouched.
     */
    fun setLyricsTranslationViewModeSelected(viewMode: LyricsViewType) {
        when (viewMode) {
            LyricsViewType.BOTH_ORIGINAL_ABOVE_TRANSLATION -> {
                this.originalAndTranslatedRadio.isChecked = true
                this.translatedAndOriginalRadio.isChecked = false
                this.translatedOnlyRadio.isChecked = false
            }

            LyricsViewType.BOTH_TRANSLATION_ABOVE_ORIGINAL -> {
                this.originalAndTranslatedRadio.isChecked = false
                this.translatedAndOriginalRadio.isChecked = true
                this.translatedOnlyRadio.isChecked = false
            }

            LyricsViewType.DEFAULT_TRANSLATED -> {
                this.originalAndTranslatedRadio.isChecked = false
                this.translatedAndOriginalRadio.isChecked = false
                this.translatedOnlyRadio.isChecked = true
            }

            else -> {
            }
        }
    }

    /**
     * A null id hides the warning with GONE so it takes no layout space; any non-null id is shown
     * as the text.
     */
    fun setWarningText(@StringRes resId: Int?) {
        if (resId != null) {
            this.warningTextView.setText(resId)
            this.warningTextView.visibility = View.VISIBLE
        } else {
            this.warningTextView.visibility = View.GONE
        }
    }

    /**
     * Public, so callers can emit a mode without touching the radios. Only the three radio ids map
     * to a mode; any other id, such as -1 for a cleared group, throws before the listener is
     * reached.
     */
    fun dispatchCheckedId(checkedId: Int) {
        val selectedMode = when (checkedId) {
            R.id.original_and_translated_radio_button -> LyricsViewType.BOTH_ORIGINAL_ABOVE_TRANSLATION
            R.id.translated_and_original_radio_button -> LyricsViewType.BOTH_TRANSLATION_ABOVE_ORIGINAL
            R.id.translated_only_radio_button -> LyricsViewType.DEFAULT_TRANSLATED
            else -> throw Exception("There's no LyricsTranslationViewMode mapped to the received id")
        }
        this.lyricsTranslationViewModeMenuViewListener?.onViewModeSelected(selectedMode)
    }

    private fun onRadioChecked(group: RadioGroup, checkedId: Int) {
        dispatchCheckedId(checkedId)
    }

    private fun onLanguageClick(view: View) {
        this.lyricsTranslationViewModeMenuViewListener?.onLanguageClicked()
    }

    /**
     * Disabling also drops opacity to 0.5 so the greyed state is visible, and enabling sets it
     * back to 1.
     */
    fun setButtonEnabled(button: LetrasRadioButton, isEnabled: Boolean) {
        button.isEnabled = isEnabled
        button.alpha = if (isEnabled) 1f else 0.5f
    }

    /**
     * Implemented by the host to receive the chosen mode and taps on the language button.
     */
    interface MenuViewListener {
        fun onViewModeSelected(selectedMode: LyricsViewType)
        fun onLanguageClicked()
    }

}
