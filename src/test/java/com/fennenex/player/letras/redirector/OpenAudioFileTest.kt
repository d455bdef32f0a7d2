package com.fennenex.player.letras.redirector

import android.content.Intent
import android.net.Uri
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PermissionHelper

@RunWith(RobolectricTestRunner::class)
class OpenAudioFileTest {

    @Test
    fun openingAnAudioFileFromAnotherAppPlaysIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(PermissionHelper.mediaPermission)
        val facade = PlayerTestSupport.startPlayer()
        val song = PlayerTestSupport.flacSong("Opened song", "Some artist")

        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(File(song.path)), "audio/flac")
        Robolectric.buildActivity(ProxyFileActivity::class.java, view).setup()

        PlayerTestSupport.runUntil { (facade.currentSong() as? LocalSong)?.path == song.path }
        assertEquals(song.path, (facade.currentSong() as LocalSong).path)
    }
}
