package unnamed

/** An exercise row that shows its sample loading. */
interface ResettableState {
    fun bindLoading()
}
