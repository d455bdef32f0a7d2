package unnamed

/**
 * The fallback of remote config's "banners_ad_config": no banner placements until remote config
 * gives some.
 */
object BannersAdDefaults {
    fun defaultConfigJson(): String = BannersAdConfig(banners = emptyList()).toJson()
}
