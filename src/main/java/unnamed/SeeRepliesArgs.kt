package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The replies page's arguments: the comment and the lesson section it is in. */
data class SeeRepliesArgs(val commentId: Int, val sectionId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SeeRepliesArgs(bundle.getInt("commentId"), bundle.getInt("sectionId"))
    }
}
