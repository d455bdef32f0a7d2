package unnamed

import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType

/** What a banner provider needs to know of a placement. */
interface BannerConfig {
    fun adUnitId(): String
    fun width(): Int
    fun height(): Int
    fun bannerType(): BannerType
}
