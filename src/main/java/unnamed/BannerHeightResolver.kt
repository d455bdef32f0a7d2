/*
 * Maps each banner placement to a height: the listed top and fixed-bottom banners on the home,
 * lyrics and library screens get 50, and every other BannerType gets 250.
 */
package unnamed

import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType

object BannerHeightResolver {
    fun heightFor(type: BannerType): Int {
        return when (type) {
            // Any BannerType missing from this list falls to else and gets 250.
            BannerType.HOME_TOP,
            BannerType.LYRICS_ORIGINAL_TOP,
            BannerType.LYRICS_ORIGINAL_BOTTOM_FIXED,
            BannerType.LYRICS_TRANSLATION_TOP,
            BannerType.LYRICS_TRANSLATION_BOTTOM_FIXED,
            BannerType.LIBRARY_SONGS_TOP,
            BannerType.LIBRARY_ARTISTS_TOP,
            BannerType.LIBRARY_ALBUMS_TOP,
            BannerType.LIBRARY_FOLDERS_TOP,
            BannerType.LIBRARY_PLAYLISTS_TOP,
            BannerType.LIBRARY_MENU_TOP -> 50
            else -> 250
        }
    }
}
