/*
 * Drives the lyrics screen's full player under Robolectric against a real PlayerFacade from
 * PlayerTestSupport, and judges each control by what the facade or the screen then shows. Each
 * test starts the player first and builds its own LyricsActivity afterwards. It then clicks or
 * touches a view and waits with runUntil, which polls a condition, because the player and the
 * views answer asynchronously. The queue tests build CurrentPlaylistActivity from the intent the
 * playlist button started, and hand its result back to the lyrics activity by hand when a pick
 * must take effect. The colour tests draw views into bitmaps under native graphics and compare
 * them with ColorUtils.
 */
package com.fennenex.player.letras.customviews.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.playlist.CurrentPlaylistActivity
import com.fennenex.player.letras.activities.CatalogueTestSupport.fingerTap
import com.fennenex.player.letras.activities.bottomactionsheets.LyricsOptionsBottomActionSheetActivity
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.player.PlayerTestSupport.runUntil
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter.LyricsFloatingFooterView
import host.PlayingAudioTrack
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The full player under the lyrics: play/pause, repeat and next reach the playing queue; its time goes on as the song plays. */
@RunWith(RobolectricTestRunner::class)
class FullPlayerFragmentTest {

    @Test
    fun theLyricsScreensPlayerPausesRepeatsAndSkips() {
        // playingTwoSongs gives the facade and its two-song queue, with the first song current;
        // songs[1] is the song the skip is expected to reach.
        val (facade, songs) = PlayerTestSupport.playingTwoSongs()
        val player = Robolectric.buildActivity(LyricsActivity::class.java).setup().get().findViewById<View>(R.id.player_container)

        // The queue starts out playing, so the first click on play/pause must stop it; the wait
        // reads the facade, not the button's icon.
        player.findViewById<View>(R.id.play_pause_button).performClick()
        runUntil { !facade.isPlaying() }
        player.findViewById<View>(R.id.repeat_button).performClick()
        // getRepeatMode suspends, so it runs blocking inside each poll; a single click from the
        // starting mode must land on REPEAT_ALL.
        runUntil { runBlocking { facade.getRepeatMode() } == PlayerFacade.RepeatMode.REPEAT_ALL }

        val forward = player.findViewById<View>(R.id.forward_button)
        // Forward gets raw down and up events rather than performClick, so the tap goes through
        // the button's touch handling; the up comes 50 ms after the down.
        val now = SystemClock.uptimeMillis()
        // The point (0, 0) is the view's own top-left corner, so both events fall inside its
        // bounds.
        forward.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        forward.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
        runUntil { facade.currentSong() == songs[1] }
    }

    /** The shuffle reads on the player's dark bar, off and on, in colours that tell the two apart. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theShuffleReadsOnThePlayerOffAndOn() {
        val (facade, _) = PlayerTestSupport.playingTwoSongs()
        val player = Robolectric.buildActivity(LyricsActivity::class.java).setup().get().findViewById<View>(R.id.player_container)
        val shuffle = player.findViewById<View>(R.id.shuffle_button)
        // Walks up from the shuffle button through its parents to the first view with a solid
        // ColorDrawable background; that colour is the bar the icon is read against.
        val bar = (generateSequence(shuffle) { it.parent as? View }.first { it.background is ColorDrawable }.background as ColorDrawable).color
        // Fills the bitmap with the bar colour before drawing, so any see-through part of the
        // button shows the bar, then samples the centre pixel, e.g. (24, 24) for a 48×48 button.
        fun drawn() = Bitmap.createBitmap(shuffle.width, shuffle.height, Bitmap.Config.ARGB_8888).apply { eraseColor(bar); shuffle.draw(Canvas(this)) }.getPixel(shuffle.width / 2, shuffle.height / 2)

        val off = drawn()
        shuffle.performClick()
        // Waits for both the facade's shuffle state and the view's selected flag, so the next
        // drawing shows the on look.
        runUntil { runBlocking { facade.getShuffleEnabledState() } && shuffle.isSelected }
        val on = drawn()
        // The two looks must differ, and each must reach at least 3:1 contrast against the bar.
        assertTrue(off != on && listOf(off, on).all { ColorUtils.calculateContrast(it, bar) >= 3 })
    }

    @Test
    fun aSongPickedInTheQueueSheetPlays() {
        val (facade, songs) = PlayerTestSupport.playingTwoSongs()
        val activity = Robolectric.buildActivity(LyricsActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.player_container).findViewById<View>(R.id.playlist_button).performClick()
        // The playlist button starts the queue sheet for a result; that intent builds the sheet as
        // its own activity and later carries its result back.
        val request = shadowOf(activity).nextStartedActivityForResult
        val sheet = Robolectric.buildActivity(CurrentPlaylistActivity::class.java, request.intent).setup().get()
        val rows = ArrayList<View>()
        // Rows bind asynchronously, so the search repeats until some view shows "Track2";
        // findViewsWithText appends, and only rows[0] is used.
        runUntil { sheet.recyclerView.findViewsWithText(rows, "Track2", View.FIND_VIEWS_WITH_TEXT); rows.isNotEmpty() }
        // Climbs from the matched text to the recycler's direct child, the whole row, and clicks
        // that.
        generateSequence(rows[0]) { it.parent as? View }.first { it.parent == sheet.recyclerView }.performClick()
        // The sheet's result code and intent go back to the lyrics activity by hand, since the two
        // activities were built apart; the play follows from this result.
        shadowOf(activity).receiveResult(request.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)

        runUntil { facade.currentSong() == songs[1] }
    }

    /** A song checked before the sheet's songs are set anew is no longer counted as selected. */
    @Test
    fun theQueueSheetSetAnewForgetsTheSongsCheckedBefore() {
        val (_, songs) = PlayerTestSupport.playingTwoSongs()
        val activity = Robolectric.buildActivity(LyricsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.player_container).findViewById<View>(R.id.playlist_button).performClick()
        val sheet = Robolectric.buildActivity(CurrentPlaylistActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        fun checkTrack1() {
            val rows = ArrayList<View>()
            // The list is cleared before each search, so a row found in an earlier poll is not
            // reused after the items are set anew.
            runUntil { rows.clear(); sheet.recyclerView.findViewsWithText(rows, "Track1", View.FIND_VIEWS_WITH_TEXT); rows.isNotEmpty() }
            // The click goes to the row's check box container, which marks the song rather than
            // playing it.
            generateSequence(rows[0]) { it.parent as? View }.first { it.parent == sheet.recyclerView }.findViewById<View>(R.id.check_box_container).performClick()
        }

        checkTrack1()
        // Sets the sheet's items anew in reverse order, then idles the main looper so the rebind
        // runs before the checks.
        sheet.adapter.setItems(songs.reversed(), false, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // The earlier check must not survive the reset: no snackbar is left.
        assertTrue(sheet.snackbar == null)
        checkTrack1()
        // Checking Track1 again must count one song, not two, so the first check was dropped.
        assertEquals("1 song selected", sheet.snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    @Test
    fun theSaveLyricsPromptLeavesThePlayersOptionsToAFinger() {
        PlayerTestSupport.playingTwoSongs()
        val activity = Robolectric.buildActivity(LyricsActivity::class.java).setup().get()
        // Queues the save-lyrics footer and waits until it is the one on screen, so the options
        // button is tapped while the prompt shows.
        activity.getLyricsFloatingFooterView().enqueueFooterView(LyricsFloatingFooterView.FooterView.SAVE_LYRICS)
        runUntil { activity.getLyricsFloatingFooterView().getCurrentDisplayingView() == LyricsFloatingFooterView.FooterView.SAVE_LYRICS }

        fingerTap(activity.findViewById(R.id.options_button))
        // With the prompt showing, the tap must still start the lyrics options sheet as the next
        // activity for a result.
        assertEquals(LyricsOptionsBottomActionSheetActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun theLyricsPageShowsTheSongsVideoInItsPlaceWithNoFloatingWindowOverThePlayer() {
        // The player switches to YouTube before the screen opens, so the lyrics page meets a video
        // source from the start.
        PlayerTestSupport.startPlayer().switchToYoutube(false)
        val activity = Robolectric.buildActivity(LyricsActivity::class.java).setup().get()
        // The video is in its place when the page's video frame holds exactly one child.
        val page = { activity.findViewById<ViewGroup>(R.id.video_container_frame)?.childCount == 1 }
        // A floating window is any shown window that WindowManagerGlobal tracks with type
        // TYPE_APPLICATION_OVERLAY.
        val floating = { WindowManagerGlobal.getInstance().windowViews.any { it.isShown && (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY } }
        // The wait ends on either outcome, so a floating window that shows first reaches the
        // assert below and fails it.
        runUntil { page() || floating() }

        // Both must hold at the same moment: the video in the page, and no overlay.
        assertTrue(page() && !floating())
    }

    @Test
    fun theQueueSheetIsHeadedByThePlayingSitePlaylistsName() {
        val facade = PlayerTestSupport.startPlayer()
        val songs = listOf(PlayerTestSupport.flacSong("Track1", "A"), PlayerTestSupport.flacSong("Track2", "B"))
        // The playlist gets an id and a title; the test passes once that title shows in the queue
        // sheet.
        facade.playPlaylistNext(Playlist(songs).apply { id = 302; title = "Warm nights" }, false)
        // Both songs must be queued before the lyrics screen opens.
        runUntil { facade.getPlaylistSize() == 2 }
        val activity = Robolectric.buildActivity(LyricsActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.player_container).findViewById<View>(R.id.playlist_button).performClick()
        val sheet = Robolectric.buildActivity(CurrentPlaylistActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        val titles = ArrayList<View>()
        // The test's only check is this wait for a view in the sheet's list showing the playlist's
        // title.
        runUntil { sheet.recyclerView.findViewsWithText(titles, "Warm nights", View.FIND_VIEWS_WITH_TEXT); titles.isNotEmpty() }
    }

    /** Under the dark theme the queue sheet is dark with light text, as the lyrics page under it. */
    @Test
    @Config(qualifiers = "night")
    fun theQueueSheetReadsLightTextOnDarkInTheDarkTheme() {
        PlayerTestSupport.playingTwoSongs()
        val activity = Robolectric.buildActivity(LyricsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.player_container).findViewById<View>(R.id.playlist_button).performClick()
        val sheet = Robolectric.buildActivity(CurrentPlaylistActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        // Flattens the view tree depth-first, each parent before its children.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Waits until the rows are bound, i.e. some view shows "Track2".
        runUntil { views(sheet.recyclerView).any { (it as? TextView)?.text?.toString() == "Track2" } }

        // The header's "Now playing" label and both track names must be found: at least three
        // texts.
        val texts = views(sheet.recyclerView).filterIsInstance<TextView>().filter { it.text.toString() in setOf("Now playing", "Track1", "Track2") }
        val header = views(sheet.recyclerView).first { it is unnamed.PlaylistHeaderView }.background
        // A luminance above 0.5 counts as light text.
        assertTrue(texts.size >= 3 && texts.all { ColorUtils.calculateLuminance(it.currentTextColor) > 0.5 })
        // The header must be a solid colour with luminance under 0.1, near black.
        assertTrue(header is ColorDrawable && ColorUtils.calculateLuminance(header.color) < 0.1)
    }

    @Test
    @Config(shadows = [PlayingAudioTrack::class])
    fun theLyricsScreensElapsedTimeGoesOnWhileADeviceSongPlays() {
        // The player starts with no queue; the only song is the local file written below.
        val facade = PlayerTestSupport.startPlayer()
        // Ten seconds of a WAV file: a device song that ExoPlayer plays through the sound output.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "Tune.wav")
        // 8000 Hz, 16-bit, mono, signed, little-endian PCM.
        val format = AudioFormat(8000f, 16, 1, true, false)
        // 160,000 bytes at 2 bytes per frame give 80,000 frames, and 80,000 frames at 8000 per
        // second make ten seconds.
        AudioSystem.write(AudioInputStream(ByteArrayInputStream(ByteArray(160_000)), format, 80_000), AudioFileFormat.Type.WAVE, file)
        facade.playPlaylistNext(Playlist(listOf(LocalSong(file.path, null).apply { setName("Tune") })), false)
        // The play click waits until the player is in LOCAL_MP3 mode for this file.
        runUntil { facade.playerMode == PlayerFacade.PlayerMode.LOCAL_MP3 }
        facade.handlePlayClickAction()
        val elapsed = Robolectric.buildActivity(LyricsActivity::class.java).setup().get().findViewById<TextView>(R.id.seek_bar_thumb_time)

        runUntil {
            // Each poll moves the main looper's clock on 50 ms, so timed updates of the elapsed
            // label run; the test passes once it reads "0:02".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            elapsed.text.toString() == "0:02"
        }
    }
}
