/*
 * Broadcasts ClassTime values on two hot shared flows with no replay: one for class-time updates
 * with a buffer of ten, one for events with a buffer of one. tryEmit never blocks here. When a
 * buffer is full the oldest value is dropped, and values sent while nobody is subscribed are lost.
 */
package unnamed

import com.talmeto.teachers.entities.ClassTime
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class ClassTimeViewModel : BaseViewModel(), ClassTimeSource {

    private val classTimeChannel =
            MutableSharedFlow<ClassTime>(
                    extraBufferCapacity = 10,
                    onBufferOverflow = BufferOverflow.DROP_OLDEST
            )
    override val classTimeFlow: SharedFlow<ClassTime> = classTimeChannel

    private val eventChannel =
            MutableSharedFlow<ClassTime>(
                    extraBufferCapacity = 1,
                    onBufferOverflow = BufferOverflow.DROP_OLDEST
            )

    val eventFlow: SharedFlow<ClassTime> = eventChannel

    override fun sendEvent(classTime: ClassTime) {
        eventChannel.tryEmit(classTime)
    }

    fun emitClassTime(classTime: ClassTime) {
        classTimeChannel.tryEmit(classTime)
    }
}
