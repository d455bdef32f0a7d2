package unnamed

/** Returns an empty [BuildableList]. */
public fun <E> emptyBuildableList(): BuildableList<E> {
    return EmptyNode.buildableList()
  }

/** Returns a new 32-slot array with [element] stored in the first position. */
internal fun newLeafArray(element: Any?): Array<Any?> =
          arrayOfNulls<Any?>(32).also { it[0] = element }

/** Returns the offset where the tail is stored in the vector. */
internal fun tailOffset(vectorSize: Int): Int =
          (vectorSize - 1) and 0x1f.inv()

/** Returns the index of [index] within the node at the given [shift]. */
internal fun indexSegment(index: Int, shift: Int): Int =
          (index shr shift) and 0x1f
