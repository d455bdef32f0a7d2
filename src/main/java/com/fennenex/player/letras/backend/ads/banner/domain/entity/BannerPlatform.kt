/*
 * Lists the ad platforms a banner can use, and parse turns an exact constant name into one of
 * them.
 */
package com.fennenex.player.letras.backend.ads.banner.domain.entity

enum class BannerPlatform {
    ADMOB,
    ADMANAGER;

    companion object {
        fun parse(value: String): BannerPlatform? = try {
            BannerPlatform.valueOf(value)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
