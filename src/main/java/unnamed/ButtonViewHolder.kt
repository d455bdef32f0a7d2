package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A list row that is only a footer button. */
class ButtonViewHolder(val button: DefaultListExpanderButton) : RecyclerView.ViewHolder(button)
