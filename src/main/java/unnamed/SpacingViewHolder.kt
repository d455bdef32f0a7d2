package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The blank footer row that closes a search section. */
class SpacingViewHolder(view: View) : RecyclerView.ViewHolder(view)
