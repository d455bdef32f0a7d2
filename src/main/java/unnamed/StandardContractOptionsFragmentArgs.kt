package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The standard contract options' arguments: the teacher, and the teacher's name when the caller has it. */
data class StandardContractOptionsFragmentArgs(val teacherId: String, val teacherName: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StandardContractOptionsFragmentArgs =
            StandardContractOptionsFragmentArgs(bundle.getString("teacherId")!!, bundle.getString("teacherName"))
    }
}
