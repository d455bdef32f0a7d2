package unnamed

import java.io.Serializable

/**
 * The value is fixed at construction, while state starts as an Event built from it and can later
 * be replaced.
 */
class SingleEventWrapper<T>(val value: T) : Serializable {

    var state: Event<out T> = Event(value)

    /**
     * state is declared Event<out T>, so returning it as Event<T> needs this unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    fun getEvent(): Event<T> = state as Event<T>

    /**
     * Equality and hashCode use only value and ignore state, so two wrappers are equal even when
     * their events differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleEventWrapper<*>) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SingleEventSerializableWrapper(value=$value)"
    }
}
