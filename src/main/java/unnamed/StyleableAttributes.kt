package unnamed

import com.fennenex.player.letras.R

/** The attribute sets that custom views read from their layouts. */
object StyleableAttributes {
    /** index 0: bannerPosition (-1 none, 0 top of the lyrics, 1 fixed at the bottom). */
    val lyricsActivityBannerContainerAttrs: IntArray = R.styleable.LyricsActivityBannerContainer

    /** index 0: description, 1: description visible, 2: selected value, 3: title. */
    val settingsClickableTextItemViewAttrs: IntArray = R.styleable.SettingsClickableTextItemView

    /** index 0: corner radius, 1: placeholder background, 2: its alpha, 3: its colour, 4: its shape, 5: placeholder icon, 6: icon colour. */
    val imageContainerView: IntArray = R.styleable.ImageContainerView

    /** index 0: title colour, 1: title text, 2: title type. */
    val defaultListTitleViewAttrs: IntArray = R.styleable.DefaultListTitleView

    /** index 0: default text appearance, 1: when not selected, 2: when selected. */
    val letrasChip: IntArray = R.styleable.LetrasChip

    /** index 0: corner radius. */
    val roundImageViewAttrs: IntArray = R.styleable.RoundImageView

    /** index 0: canRemoveAds. */
    val LyricsPagerView: IntArray = R.styleable.LyricsPagerView

    /** index 0: bottom spacing .. 7: top rounded ripple. */
    val MultipleButtonsView: IntArray = R.styleable.MultipleButtonsView

    /** index 0: biggest, 1: smallest. */
    val LYRICS_TEXT_SIZE_CHANGER_MENU_ATTRS: IntArray = R.styleable.LyricsTextSizeChanger

    /** index 0: image, 1: label. */
    val FullPlayerBottomButton: IntArray = R.styleable.FullPlayerBottomButton

    /** index 0: primary text, 1: its appearance, 2: secondary text, 3: its appearance, 4: secondary text visible. */
    val letrasRadioButtonAttrs: IntArray = R.styleable.LetrasRadioButton
}
