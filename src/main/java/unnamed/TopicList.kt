/*
 * Holds topics and compares them without regard to order.
 */
package unnamed

import java.util.Objects

class TopicList (
    val topics: List<Topic>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicList) return false

        // The size check followed by the set comparison makes [a, a, b] equal to [a, b, b].
        if (topics.size != other.topics.size) return false

        val thisSet = HashSet(topics)
        val otherSet = HashSet(other.topics)

        return thisSet == otherSet
    }

    /**
     * Hashes the size and the set, the same two things equals compares.
     */
    override fun hashCode(): Int = Objects.hash(topics.size, HashSet(topics))

    override fun toString(): String {
        return "Topics=$topics"
    }
}
