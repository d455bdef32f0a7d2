package unnamed

import android.content.Context
import android.media.AudioManager

/**
 * The YouTube video's hold on the audio focus: while registered it holds the focus, and the
 * focus' changes reach the callback (a short loss pauses, a lasting loss stops, a regain plays).
 */
class RemoteControl {

    interface Callback {
        fun onPause()
        fun onStop()
        fun onPlay()
    }

    private var callback: Callback? = null
    private var registered = false

    private val focusListener = AudioManager.OnAudioFocusChangeListener { change ->
        when (change) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> callback?.onPause()
            AudioManager.AUDIOFOCUS_LOSS -> callback?.onStop()
            AudioManager.AUDIOFOCUS_GAIN -> callback?.onPlay()
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    @Suppress("DEPRECATION")
    fun register(context: Context) {
        if (registered) return
        registered = audioManager(context).requestAudioFocus(
            focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
        ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    @Suppress("DEPRECATION")
    fun unregister(context: Context) {
        if (!registered) return
        audioManager(context).abandonAudioFocus(focusListener)
        registered = false
    }

    private fun audioManager(context: Context) =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
