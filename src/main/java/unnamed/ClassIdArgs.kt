package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The class a screen is about, under the "classId" key its directions write. */
data class ClassIdArgs(val classId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            ClassIdArgs(requireNotNull(bundle.getString("classId")) { "Required argument \"classId\" is missing" })
    }
}
