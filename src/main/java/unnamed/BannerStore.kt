package unnamed

import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType

/**
 * The banner placements of remote config's "banners_ad_config": enabled ones with a known slot and
 * an ad unit, sized by slot (50 or 250 dp high) until a container gives its size.
 */
class BannerStore(
    private val remoteConfigRepository: AppRemoteConfigRepository = AppRemoteConfigRepository.getOrCreate()
) {
    suspend fun loadItems(): List<Banner> =
        remoteConfigRepository.getBannersAdConfig().orEmpty()
            .filter { it.isEnabled != false }
            .mapNotNull { config ->
                val type = BannerType.parse(config.type) ?: return@mapNotNull null
                val adUnitId = config.adUnitId ?: return@mapNotNull null
                Banner(type, adUnitId, 0, BannerHeightResolver.heightFor(type))
            }
}
