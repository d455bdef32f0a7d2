/*
 * Wraps the platform media player so callers can read position, duration and progress without
 * state exceptions escaping. In init the player registers itself as the superclass prepared
 * listener. Once a buffering listener is set, it also registers itself as the buffering listener.
 * It then forwards both callbacks to the caller's listeners held in its fields. The prepared flag
 * gates position and duration reads: resetAndPrepare clears it before asynchronous preparation,
 * and onPrepared sets it again. After preparation, onPrepared also sends a 100 percent buffering
 * update.
 */
package unnamed

import android.media.AudioAttributes
import android.media.MediaPlayer

class BufferedMediaPlayer : MediaPlayer(), MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {
    private var bufferingListener: MediaPlayer.OnBufferingUpdateListener? = null
    private var preparedListener: MediaPlayer.OnPreparedListener? = null
    private var prepared = false
    private var started = false

    init {
        // Routes the superclass callback into onPrepared, which sets the prepared flag. The
        // overridden setOnPreparedListener only stores the caller's listener and never replaces
        // this registration.
        super.setOnPreparedListener(this)
    }

    fun isStarted(): Boolean {
        return this.started
    }

    override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
        this.bufferingListener?.onBufferingUpdate(mp, percent)
    }

    override fun onPrepared(mp: MediaPlayer) {
        this.prepared = true
        this.preparedListener?.onPrepared(mp)
        // Reports buffering as complete right after the caller's prepared listener runs, through
        // the stored buffering listener if one is set.
        onBufferingUpdate(this, 100)
    }

    override fun pause() {
        try {
            super.pause()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun release() {
        setOnErrorListener(null)
        setOnPreparedListener(null)
        setOnCompletionListener(null)
        setOnBufferingUpdateListener(null)
        super.release()
    }

    override fun reset() {
        this.started = false
        super.reset()
    }

    override fun setOnBufferingUpdateListener(listener: MediaPlayer.OnBufferingUpdateListener?) {
        this.bufferingListener = listener
        // The caller's listener is stored, and this player is what gets registered, so
        // onBufferingUpdate forwards each update.
        super.setOnBufferingUpdateListener(this)
    }

    override fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        this.preparedListener = listener
    }

    override fun start() {
        try {
            super.start()
            // Set only when super.start() returns normally, so a start that throws leaves
            // isStarted false.
            this.started = true
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun getSafeCurrentPosition(): Int {
        if (this.prepared) {
            try {
                return currentPosition
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Returns 0 before preparation or when reading the position throws.
        return 0
    }

    fun getSafeDuration(): Int {
        if (this.prepared) {
            try {
                return duration
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Returns 1 as the fallback, so toPercent never divides by zero.
        return 1
    }

    fun getProgressPercent(): Int {
        return toPercent(getSafeCurrentPosition())
    }

    fun toPercent(msec: Int): Int {
        // Uses float division: a position of 50000 ms with a duration of 200000 ms gives 50000 /
        // 200000 * 100 = 25.
        return (msec.toFloat() / getSafeDuration().toFloat() * 100.0f).toInt()
    }

    fun resetAndPrepare() {
        this.prepared = false
        prepareAsync()
    }

    fun seekToPosition(position: Long) {
        val seekPosition = position.toInt()
        try {
            seekTo(seekPosition)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setStreamType(streamType: Int) {
        // Maps the legacy stream type into audio attributes and marks the content as music.
        setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(streamType).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
    }
}
