package unnamed

internal val CLOSED: Symbol = Symbol("CLOSED")

// Walks to the last node of the list and marks it as closed; returns that node.
@Suppress("UNCHECKED_CAST")
internal fun <N : NodeBase<N>> N.findLiveSegment(): N {
    var current: N = this
    while (true) {
        val next = current.next
        if (next === CLOSED) {
            return current
        }
        val nextNode = next as N?
        if (nextNode == null) {
            // If closing fails, next changed meanwhile, so the same node is read again.
            if (current.markAsClosed()) {
                return current
            }
            continue
        }
        current = nextNode
    }
}

@Suppress("UNCHECKED_CAST")
internal fun <S : PointerSegment<S>> S.findSegment(id: Long, createNewSegment: (id: Long, prev: S?) -> S): Any {
    var lastSegment: S = this
    // Go through `next` links and add new segments if needed.
    while (lastSegment.id < id || lastSegment.isRemoved) {
        val next = lastSegment.next
        // A closed list yields CLOSED instead of a segment.
        if (next === CLOSED) return SegmentResult.of(CLOSED)
        var nextSegment = next as S?
        if (nextSegment == null) {
            nextSegment = createNewSegment(lastSegment.id + 1, lastSegment)
            // A lost CAS drops the new segment and rereads next from the same segment.
            if (!lastSegment.casNext(nextSegment)) continue
            if (lastSegment.isRemoved) lastSegment.cleanPrev()
        }
        lastSegment = nextSegment
    }
    return SegmentResult.of(lastSegment)
}
