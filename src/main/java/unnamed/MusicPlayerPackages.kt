/*
 * Checks which package names from a fixed list are installed on the device and hands the matching
 * names to a callback. queryInstalled and filterInstalled each build an AsyncTask2, which holds a
 * function of a PackageManager; nothing runs until a caller invokes run on the returned task. run
 * executes that function on a new thread and posts the outcome through the Handler the task holds.
 * Filtering probes each name with PackageManager.getPackageInfo and treats a missing package as
 * not installed. The companion lists supply the names callers pass in.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.Handler

class MusicPlayerPackages {

    /**
     * Builds a task but does not start it. Its body calls the inner filter task's execute function
     * directly, so the filtering runs on this task's own worker thread and the inner task's run is
     * never used. A caller gets the result by calling run with a PackageManager and a completion
     * that receives the list, or null if starting the thread fails.
     */
    fun queryInstalled(
        allowedPackages: List<String>
    ): AsyncTask2<List<String>> = AsyncTask2(
        uiHandler = handler,
        execute = { packageManager ->
            filterInstalled(allowedPackages).execute(packageManager)
        }
    )

    /**
     * The result keeps the input order and repeats duplicates, and an empty input gives an empty
     * result. For example, given [a, b, c] where only c is installed, the list passed on is [c].
     * Each name costs one package-manager lookup on the worker thread.
     */
    private fun filterInstalled(
        allowedPackages: List<String>
    ): AsyncTask2<List<String>> = AsyncTask2(
        uiHandler = handler,
        execute = { packageManager ->
            val results = ArrayList<String>()
            allowedPackages.forEach { packageName ->
                if(isPackageInstalled(packageName, packageManager))
                    results.add(packageName)
            }
            results
        }
    )

    /**
     * Only NameNotFoundException is caught here; any other exception escapes to the worker thread
     * that runs the task.
     */
    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            // Flags 0 asks for basic package info only. The returned object is ignored, because a
            // successful call is enough to show that the package is known.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            // A package that is absent, or that the platform does not make visible to this app,
            // ends up here.
            false
        }
    }

    /**
     * Pairs a computation with the Handler that must receive its result. execute is public so it
     * can also be called synchronously, as queryInstalled does.
     */
    class AsyncTask2<T : Any?>(
        private val uiHandler: Handler,
        val execute: (PackageManager) -> T
    ) {

        /**
         * Each call starts a fresh thread, so calling run twice does the work twice. completion is
         * always posted through uiHandler and is never invoked directly on the calling thread.
         */
        fun run(
            packageManager: PackageManager,
            completion: (T?) -> Unit
        ) {
            // The catch covers only failures in creating or starting the thread. An exception
            // thrown by execute happens on the new thread, outside this try, and in that case no
            // completion is posted.
            try {
                Thread {
                    val returnValue = execute(packageManager)
                    // Posting delivers completion on the thread that owns uiHandler's Looper, not
                    // on the worker thread.
                    uiHandler.post { completion(returnValue) }
                }.start()
            } catch (e: Exception) {
                uiHandler.post { completion(null) }
            }
        }
    }

    /**
     * Set when the object is constructed, before any method can use it, and shared by every task
     * this instance creates.
     */
    private val handler = MainHandler()

    companion object {

        // Candidate names for queryInstalled. Their order here sets the order of the result.
        val allowedPackages: List<String> = listOf(
            "com.google.android.apps.youtube.music",
            "com.fennenex.palcomp3",
            "com.dywx.larkplayer",
            "deezer.android.app",
            "suamusica.suamusicaapp",
            "com.amazon.mp3",
            "com.esound",
            "com.soundcloud.android",
            "music.musicplayer",
            "streamplayer.blue.playermusic",
            "com.musicplayer.youngtunes",
            "com.threeheads.tuny.music.player.youtube",
            "musicplayer.musicapps.music.mp3player",
            "com.spotify.music",
            "com.spotify.lite",
            "com.spotify.tv.android",
            "com.shaiban.audioplayer.mplayer",
            "com.music.tunerradio",
            "com.google.android.music",
            "com.musicplayer.player.mp3player.white",
            "com.mpmusic.down",
            "com.sky.free.music",
            "com.musicplayer.music",
            "com.musicplayer.playermusic",
            "com.djit.apps.stream",
            "sound.effect.equalizer.musicplayer",
            "com.apple.android.music",
            "com.sec.android.app.music",
            "com.musixmatch.android.lyrify",
            "com.maxmpz.audioplayer",
            "com.maxmpz.audioplayer.unlockmp3player",
            "com.musical.mpthree.musicplayer",
            "com.freemusicstream.onlinemusicplayer",
            "com.video.music.app.mpthree.music.player",
            "xsoftstudio.musicplayer.pro",
            "power.amp.musicplayer.pi.audioplayer",
            "com.kodarkooperativet.blackplayerex",
            "music.audio.musicplayer.pro",
            "com.tbig.playerpro",
            "com.tbig.playerprotrial",
            "com.jrtstudio.AnotherMusicPlayer",
            "com.jrtstudio.AnotherMusicPlayer.Unlocker",
            "com.rhmsoft.pulsar",
            "com.rhmsoft.pulsar.pro",
            "com.sdcode.etmusicplayerpro",
            "com.media.music.mp3.musicplayer",
            "com.media.music.mp3.musicplayer.pro",
            "de.zorillasoft.musicfolderplayer",
            "de.zorillasoft.musicfolderplayer.donate",
            "com.musicplayer.mp3player.foldermusicplayer",
            "com.musicplayer.mp3player.foldermusicplayer.pro",
            "com.neutroncode.mp",
            "media.plus.music.musicplayer",
            "com.soglacho.tl.player.edgemusic",
            "com.motorola.fmplayer",
            "com.lge.music",
            "com.miui.player",
            "br.com.radios.radiosmobile.radiosnet",
            "code.name.monkey.retromusic",
            "org.videolan.vlc",
            "in.krosbits.musicolet",
            "com.aspiro.tidal",
            "com.sonyericsson.music",
            "another.music.player",
            "com.aimp.player",
            "hr.palamida",
            "com.jetappfactory.jetaudio",
            "com.jetappfactory.jetaudioplus",
            "com.playermusic.musicplayerapp",
            "mp3.music.download.player.music.search",
            "com.gspro.music.mp3player",
            "media.mp3player.musicplayer",
            "com.music.player.mp3player.white",
            "mp3songs.mp3player.mp3cutter.ringtonemaker",
            "com.musicplayer.mp3player.equalizer",
            "com.frolo.musp",
            "freemusic.download.musicplayer.mp3player",
            "com.powerapp.music",
            "media.music.musicplayer",
            "media.music.musicplayer.mp3player",
            "com.tohsoft.music.mp3.mp3player",
            "com.hashmusic.musicplayer",
            "com.ak41.mp3player",
            "com.music.hero.music.player.mp3.free",
            "com.amapps.media.music",
            "com.flybynightapps.mptres.player",
            "mb32r.musica.gratis.music.player.free.download",
            "io.stellio.music",
            "com.poweramp.media.audioplayer.musicplayer",
            "com.musicplayer.blackplayerfree",
            "com.Project100Pi.themusicplayer",
            "com.multimedia.music.mp3player",
            "com.musicplayer.mp3player.media.musicplayer2020",
            "audio.mp3.free.music.player",
            "musicplayer.theme.bass.equalizer",
            "video.music.mp3.player",
            "com.AT.StormMp3Player3D",
            "com.search.music.mp3.musicplayer",
            "com.infoplus.tubemp3.musicplayer",
            "media.music.mp3player.musicplayer",
            "com.carvalhosoftware.musicplayer",
            "com.jamendoandoutly.mainpakage",
            "com.mjc.mediaplayer",
            "com.musicplayer.s9musicplayer.s9music.mp3player",
            "com.simplemobiletools.musicplayer",
            "audio.player.music.equalizer.musicplayer",
            "music.mp3.audioplayer",
            "com.eliferun.music",
            "com.djit.equalizerplusforandroidfree",
            "com.hornwerk.compactcassetteplayer",
            "com.atpc",
            "music.search.player.mp3player.cut.music",
            "audioplayer.free.music.player",
            "com.musicplayer.musicapps.music.mp3player",
            "com.lsla.musicsplayer",
            "com.musicplayer.poweramp",
            "com.jayuins.mp3p",
            "com.uv.musicplayer",
            "media.audioplayer.musicplayer",
            "musicplayer.bass.equalizer",
            "musicplayer.audio",
            "com.technarcs.nocturne",
            "com.gspro.musicdownloader",
            "com.multimedia.mp3.musicplayer",
            "sams9.stile.musicmusics.playermusicnw.musicgalaxi",
            "audio.effect.music.equalizer.musicplayer",
            "sound.effect.virtrualizer.equalizer.musicplayer",
            "com.freemusic.offline.us",
            "com.folderplayer",
            "musicplayer.equalizer.bassbooster.theme",
            "media.mp3.audio.musicplayer",
            "cn.voilet.musicplaypro",
            "com.n7mobile.nplayer",
            "audio.mp3.music.player",
            "podmusic.player.equalizer.bassbooster",
            "com.vmons.mediaplayer.music",
            "audio.virtualizer.equalizer.bassbooster.musicplayer",
            "com.musicops.vanillamusicdownload",
            "com.wmamusicplayer.wmaplayer",
            "audio.free.music.equalizer.musicplayer",
            "com.recorder.music.mp3.musicplayer",
            "media.mp3.mp3player",
            "br.com.fyzer.app",
            "devuser.github.io.musicplayer",
            "com.moonvideo.android.resso",
        )

        val excludedPackages: List<String> = listOf(
            "com.fennenex.player.letras",
            "com.fennenex.player.letras.debug"
        )
    }
}
