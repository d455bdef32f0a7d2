package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows the user selects by touch: a long press starts a selection, a drag extends it
 * and taps add or remove rows (see [SelectionTouchHandler], which the subclass installs).
 */
open class SelectableRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
