/*
 * Holds layout data for one selectable text and two invalidation signals for its handles.
 * Replacing textDelegate fires the end-handle trigger, and replacing textLayoutResult fires the
 * start-handle trigger, each before the new value is stored. The triggers use neverEqualPolicy, so
 * every write of Unit counts as a change and readers of readStartHandleTrigger or
 * readEndHandleTrigger are notified again.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

internal class TextSelectionState(
    textDelegate: TextDelegate,
    val selectableId: Long,
) {
    var textDelegate = textDelegate
    set (value) {
        triggerEndHandle()
        field = value
    }
    var onTextLayout: (TextLayoutResult) -> Unit = {}
    var layoutCoordinates : Context2? = null
    var containerCoordinates: ContainerCoordinates? = null
    var textLayoutResult: TextLayoutResult? = null
    set(value){
        triggerStartHandle()
        field = value
    }
    var startHandlePosition: Long = Offset.Unspecified.packedValue
    var endHandlePosition: Long = Offset.Unspecified.packedValue

    val startHandleTrigger = mutableStateOf(Unit, neverEqualPolicy())
    val endHandleTrigger = mutableStateOf(Unit, neverEqualPolicy())

    // Reading the state makes the caller observe later triggers.
    fun readStartHandleTrigger(){
        startHandleTrigger.value
    }

    fun readEndHandleTrigger(){
        endHandleTrigger.value
    }

     private fun triggerStartHandle(){
        startHandleTrigger.value = Unit
    }

    private fun triggerEndHandle(){
        endHandleTrigger.value = Unit
    }

}
