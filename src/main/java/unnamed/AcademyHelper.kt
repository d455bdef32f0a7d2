package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * What the dictionary asks of the Academy: whether the user may use it, the page that sells it,
 * and the key of the video player.
 */
object AcademyHelper {

    suspend fun hasSubscription(): Boolean = DictionaryDataRepository().isSynced()

    fun buildIntent(context: Context, uri: Uri): Intent =
        Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)

    fun getYoutubeApiKey(context: Context): String = context.getString(R.string.youtube_api_key)
}
