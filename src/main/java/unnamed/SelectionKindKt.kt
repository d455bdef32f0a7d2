package unnamed

/**
 * Kind of a selection, stored as its int value.
 */
@JvmInline
value class SelectionKind(val value: Int) {
    /**
     * Three kinds backed by the ints 0, 1 and 2.
     */
    companion object {
        val KIND_FIRST = SelectionKind(0)
        val KIND_SECOND = SelectionKind(1)
        val KIND_THIRD = SelectionKind(2)
    }
}
