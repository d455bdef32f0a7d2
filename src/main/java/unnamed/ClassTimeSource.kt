package unnamed

import com.talmeto.teachers.entities.ClassTime
import kotlinx.coroutines.flow.SharedFlow

/** The class times picked on the scheduler's day pages, and the changes of their rows' states. */
interface ClassTimeSource {
    val classTimeFlow: SharedFlow<ClassTime>

    fun sendEvent(classTime: ClassTime)
}

/** A day page of the scheduler that shows a class time picked elsewhere (in the classes sheet). */
interface AttachableView {
    fun highlightClassTime(classTime: ClassTime)
}
