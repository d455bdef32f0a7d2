/*
 * Resolves a preferences DataStore file, so that "settings" maps to settings.preferences_pb.
 */
package unnamed

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

internal fun Context.preferencesFile(name: String): File = dataStoreFile("$name.preferences_pb")
