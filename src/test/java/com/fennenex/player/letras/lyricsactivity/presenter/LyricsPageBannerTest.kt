package com.fennenex.player.letras.lyricsactivity.presenter

import android.view.View
import android.view.ViewGroup
import com.fennenex.player.letras.backend.ads.banner.presentation.container.LetrasBaseBannerContainer
import com.fennenex.player.letras.lyricsactivity.entity.PageMode
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.open
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.runUntil
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.song
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.RemoteConfig

/** A free user's lyrics page carries its banner container below the lyrics. */
// A screen tall enough that the lyrics list lays out its last item, the banner, above the player.
@Config(qualifiers = "h3000dp")
@RunWith(RobolectricTestRunner::class)
class LyricsPageBannerTest {

    private fun banners(view: View): List<LetrasBaseBannerContainer> = when (view) {
        is LetrasBaseBannerContainer -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { banners(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aLyricsPageShowsItsBannerContainer() {
        // The placements, read once a process (hence a JVM of its own).
        System.setProperty("remoteconfig.banners_ad_config",
            """{"banners": [{"type": "lyrics_original_bottom", "network": "ad_mob", "id": "lyrics-bottom-unit", "isEnabled": true}]}""")
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
        LyricsTestSupport.pointAppAt(LyricsTestSupport.startServer())
        val before = MobileAds.requestCount
        val activity = open(song("rio-azul", "cancao-do-vento"))
        runUntil { activity.pageMode == PageMode.LYRICS }

        runUntil { banners(activity.window.decorView).isNotEmpty() }
        // The container asked for its slot's banner (the stand-in has no fill, so it then folds away).
        runUntil { MobileAds.requestCount - before == 1 }
    }
}
