/*
 * Name that carries a type parameter T only at compile time; toString returns the bare name.
 */
package unnamed

class TypedName<T>(val name: String) {
    override fun toString(): String = name
}
