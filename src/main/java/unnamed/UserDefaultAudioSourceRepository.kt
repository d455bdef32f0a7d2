package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import com.fennenex.player.letras.enums.AudioSource

/** The audio source the user chose to play songs from by default (YouTube until one is chosen). */
class UserDefaultAudioSourceRepository(private val context: Context) {

    fun getDefaultAudioSource(): AudioSource =
        AudioSource.fromId(PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY, AudioSource.YOUTUBE.id)) ?: AudioSource.YOUTUBE

    companion object {
        private const val KEY = "user_default_audio_source"
    }
}
