package unnamed

import java.io.Serializable

internal class EnumEntriesList2<E : Enum<E>>(entries: Array<E>) : Serializable {
    /**
     * The array's component type gives that enum class.
     */
    private val elementType: Class<E> = entries.javaClass.getComponentType()!! as Class<E>

    private fun readResolve(): Any {
        val values = elementType.enumConstants
        return enumEntries(values)
    }

    private companion object {
        private const val serialVersionUID: Long = 0
    }
}
