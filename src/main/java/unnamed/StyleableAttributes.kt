package unnamed

import com.fennenex.player.letras.R

/** The attribute sets that custom views read from their layouts. */
object StyleableAttributes {
    /** index 0: bannerPosition (-1 none, 0 top of the lyrics, 1 fixed at the bottom). */
    val lyricsActivityBannerContainerAttrs: IntArray = R.styleable.LyricsActivityBannerContainer
}
