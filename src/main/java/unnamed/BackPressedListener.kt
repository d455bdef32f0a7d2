package unnamed

/** Gets a back press first; returns true when it handled it. */
interface BackPressedListener {
    fun onBackPressed(): Boolean
}
