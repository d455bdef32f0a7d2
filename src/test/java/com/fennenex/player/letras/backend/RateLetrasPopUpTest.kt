package com.fennenex.player.letras.backend

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.fennenex.player.letras.Services.media.MediaService
import com.fennenex.player.letras.activities.AboutActivity
import com.fennenex.player.letras.backend.models.ParcelableSong
import com.fennenex.player.letras.lyricsactivity.entity.InitialConfig
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import unnamed.RateLetrasPopUpFragment
import unnamed.RemoteConfig

/** A searched song read on the lyrics screen for the remote config's minimum (2 minutes) makes the next screen offer the rate popup. */
@RunWith(RobolectricTestRunner::class)
class RateLetrasPopUpTest {

    @After
    fun pointAppBack() {
        System.clearProperty("remoteconfig.base_letras_api_url")
        System.clearProperty("remoteconfig.base_youtube_api_url")
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
    }

    @Test
    fun readingASearchedSongLongEnoughOffersTheRatePopupOnTheNextScreen() {
        LyricsTestSupport.pointAppAt(LyricsTestSupport.startServer())
        val app = RuntimeEnvironment.getApplication()
        // The next screen takes the media-library connection over; the system names the service it drops.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaService::class.java), null)
        // The presenter lives for the process: an earlier test's lyrics screen may have left its marks.
        RateLetrasPopUpPresenter.clearState()
        RateLetrasPopUpPresenter.setLyricsUseCase(RateLetrasPopUpPresenter.LyricsUseCase.SEARCHED_A_SONG)
        val song = ParcelableSong(LyricsTestSupport.song("rio-azul", "cancao-do-vento"))
        val intent = Intent(app, LyricsActivity::class.java)
            .putExtra(LyricsActivity.EXTRA_INITIAL_CONFIG, InitialConfig(null, null, null, false, false, song, null, false))
        val lyrics = Robolectric.buildActivity(LyricsActivity::class.java, intent).setup()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        lyrics.pause()
        val next = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        LyricsTestSupport.runUntil { next.supportFragmentManager.fragments.any { it is RateLetrasPopUpFragment } }
    }
}
