package unnamed

import androidx.recyclerview.widget.ItemTouchHelper

/** The list's drag-and-drop, run by [callback]. */
class DragTouchHelper(callback: DragAndDropCallback?) : ItemTouchHelper(requireNotNull(callback))
