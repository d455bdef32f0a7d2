package unnamed

/** A screen whose overflow actions are handled by the page showing now. */
interface ActionListenerHost {
    fun setActionListener(l: ActionListener)
    fun removeActionListener(l: ActionListener)
}
