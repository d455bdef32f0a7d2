package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** An empty row whose height the adapter sets when binding it (room under the last item). */
class SpacerViewHolder(context: Context) : RecyclerView.ViewHolder(
    View(context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0) }
)
