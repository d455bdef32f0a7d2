package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talmeto.teachers.subscription.activities.AcademySubscriptionActivity

/**
 * What the dictionary asks of the Academy: whether the user may use it, the page that sells it,
 * and the key of the video player.
 */
object AcademyHelper {

    suspend fun hasSubscription(): Boolean = DictionaryDataRepository().isSynced()

    /** The Academy subscription screen, given the page that sells the subscription. */
    fun buildIntent(context: Context, uri: Uri): Intent =
        AcademySubscriptionActivity.createIntent(context).setData(uri)

    fun getYoutubeApiKey(context: Context): String = context.getString(R.string.youtube_api_key)
}
