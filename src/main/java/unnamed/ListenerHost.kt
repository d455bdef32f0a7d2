package unnamed

/** An activity that passes its activity results on to one registered fragment. */
interface ListenerHost {
    fun setListener(listener: FragmentHost)
    fun removeListener(listener: FragmentHost)
}
