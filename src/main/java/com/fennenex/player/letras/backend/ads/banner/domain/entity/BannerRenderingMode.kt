/*
 * Lists the banner display states, each pairing whether the banner is shown with whether it shows
 * ads.
 */
package com.fennenex.player.letras.backend.ads.banner.domain.entity

enum class BannerRenderingMode(val isBannerVisible: Boolean, val isAdsDisplayed: Boolean) {
    COLLAPSED(false, false),
    NOT_DISPLAYING_ADS(true, false),
    DISPLAYING_ADS(true, true)
}
