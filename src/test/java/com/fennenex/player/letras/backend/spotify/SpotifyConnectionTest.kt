/*
 * Checks how SpotifyConnection turns a received PlayerState into listener callbacks and control
 * answers. receiveState reaches the connection's SpotifyPlayer by reflection, gives it a fresh
 * SpotifyAppRemote and then feeds it the state through updatePlayerState. The tests read the next
 * and previous availability callbacks and the connection's isShuffling and can… queries.
 */
package com.fennenex.player.letras.backend.spotify

import com.spotify.android.appremote.api.SpotifyAppRemote
import com.spotify.protocol.types.PlayerOptions
import com.spotify.protocol.types.PlayerRestrictions
import com.spotify.protocol.types.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.NoOpPlayerListener

@RunWith(RobolectricTestRunner::class)
class SpotifyConnectionTest {
    private val connection = SpotifyConnection.getInstance(RuntimeEnvironment.getApplication())

    // The Spotify app is not installed here, so the SDK player gets its remote and its state the
    // way the app's callbacks hand them over.
    private fun receiveState(state: PlayerState) {
        // These are private members reached by reflection: renaming getSpotifyPlayer, setAppRemote
        // or updatePlayerState, or changing their parameter types, breaks these lookups at run
        // time.
        val player = SpotifyConnection::class.java.getDeclaredMethod("getSpotifyPlayer")
            .apply { isAccessible = true }.invoke(connection) as SpotifyPlayer
        SpotifyPlayer::class.java.getDeclaredMethod("setAppRemote", SpotifyAppRemote::class.java)
            .apply { isAccessible = true }.invoke(player, SpotifyAppRemote())
        // Boolean::class.java is the primitive boolean type, so this matches a method taking
        // (PlayerState, boolean).
        SpotifyPlayer::class.java.getDeclaredMethod("updatePlayerState", PlayerState::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(player, state, true)
    }

    // Shuffle off, on the first track: next allowed, previous not; shuffle can be toggled, the
    // track cannot be repeated.
    private val firstTrackState = PlayerState(null, false, 0L, PlayerOptions(false, 0),
        PlayerRestrictions(true, false, false, true, true))

    @Test
    fun skipNextAndSkipPreviousAvailabilityReachTheirOwnControls() {
        var next: Boolean? = null
        var previous: Boolean? = null
        connection.addPlayerListener(object : NoOpPlayerListener() {
            override fun onNextAvailabilityChanged(enabled: Boolean) { next = enabled }
            override fun onPreviousAvailabilityChanged(enabled: Boolean) { previous = enabled }
        })

        // The listener is added before the state arrives, so callbacks fired during
        // updatePlayerState are captured; next and previous stay null if none fires.
        receiveState(firstTrackState)

        assertEquals(true, next)
        assertEquals(false, previous)
    }

    @Test
    fun theControlChecksAnswerFromTheMatchingPartOfThePlayerState() {
        // The expected answers follow the state built above: PlayerOptions(false, 0) gives
        // isShuffling false, and the restriction flags give the other four answers.
        receiveState(firstTrackState)

        assertEquals(false, connection.isShuffling())
        assertEquals(true, connection.canSkipNext())
        assertEquals(false, connection.canSkipPrevious())
        assertEquals(true, connection.canCheckShuffling())
        assertEquals(false, connection.canCheckRepeatMode())
    }
}
