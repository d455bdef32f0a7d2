package unnamed

import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.tasks.await

/** The id that the crash reports of this installation carry, to be quoted in a contact message. */
class CrashlyticsTokenProvider {
    suspend fun getToken(): String = FirebaseInstallations.getInstance().id.await()
}
