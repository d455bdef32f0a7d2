package unnamed

import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType

/** One banner placement (the class; unnamed/Banner.kt holds the composable of the same name): its slot, its ad unit and its size in dp. */
data class Banner(
    val type: BannerType,
    val adUnitId: String,
    val width: Int,
    val height: Int,
) : BannerConfig {
    override fun adUnitId(): String = adUnitId
    override fun width(): Int = width
    override fun height(): Int = height
    override fun bannerType(): BannerType = type
}
