package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import com.fennenex.player.letras.R

/** The lyrics' text size in sp, kept in the app's preferences (the integer resource's default). */
class TextSizeUseCase(private val context: Context) {

    fun getTextSize(): Int = PreferenceManager.getDefaultSharedPreferences(context)
        .getInt(KEY, context.resources.getInteger(R.integer.lyrics_text_default_size))

    fun setTextSize(textSize: Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY, textSize).apply()
    }

    companion object {
        private const val KEY = "lyrics_text_size"
    }
}
