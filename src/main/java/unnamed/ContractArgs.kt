/*
 * Rebuilds the course-hired arguments from a navigation Bundle. courseId is read from the
 * contractId key, courseName from language, and teacherImageUrl from teacherImage.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talmeto.teachers.enums.ContractTypeEnum

/**
 * The course-hired screen's arguments, under the keys the payment screen's directions write.
 */
data class ContractArgs(
    val courseId: String,
    val courseName: String,
    val teacherName: String,
    val teacherImageUrl: String,
    val contractType: ContractTypeEnum
) : NavArgs {
    companion object {
        /**
         * A missing string key fails with NullPointerException through !!, except teacherImage,
         * which becomes empty. A missing or differently typed contractType fails the cast.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContractArgs = ContractArgs(
            bundle.getString("contractId")!!, bundle.getString("language")!!, bundle.getString("teacherName")!!,
            bundle.getString("teacherImage").orEmpty(), bundle.getSerializable("contractType") as ContractTypeEnum
        )
    }
}
