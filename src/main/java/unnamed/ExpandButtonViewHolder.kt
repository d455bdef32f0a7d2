package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The "see more" footer row of a search section; the row is the button itself. */
class ExpandButtonViewHolder(val expandButton: View) : RecyclerView.ViewHolder(expandButton)
