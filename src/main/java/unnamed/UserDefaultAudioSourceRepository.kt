package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import com.fennenex.player.letras.enums.AudioSource

/** The audio source the user chose to play songs from by default (YouTube until one is chosen). */
class UserDefaultAudioSourceRepository(private val context: Context) {

    fun getDefaultAudioSource(): AudioSource =
        AudioSource.fromId(PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY, AudioSource.YOUTUBE.id)) ?: AudioSource.YOUTUBE

    /** Kept across starts: the lyrics screen's footer saves the source picked in the audio-source sheet. */
    fun setDefaultAudioSource(audioSource: AudioSource) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY, audioSource.id).apply()

    companion object {
        private const val KEY = "user_default_audio_source"
    }
}
