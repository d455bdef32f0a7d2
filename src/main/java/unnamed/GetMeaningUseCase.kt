package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.utils.Language
import com.fennenex.player.letras.backend.utils.LanguageResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A song's meaning in the app's language, from the LocalizedApi meaning endpoint. Null when the
 * server has none (or cannot be reached).
 */
class GetMeaningUseCase(private val context: Context) {

    suspend fun getMeaning(artistDns: String, songUrl: String): Meaning2? = withContext(Dispatchers.IO) {
        val language = LanguageResolver.resolveLanguage(context)
        try {
            val response = LocalizedApi.instance(context).getMeaning(language.iso639_1Code, artistDns, songUrl).execute()
            response.body()?.takeIf { response.isSuccessful }?.let {
                Meaning2(it.title, it.meaning, Language.fromCode(it.language))
            }
        } catch (e: java.io.IOException) {
            null
        }
    }
}
