/*
 * Creates a SetBuilder exposed as a MutableSet, finishes it into a Set, and wraps single elements
 * in a singleton set.
 */
package unnamed

import java.util.Collections

fun <E : Any> createSetBuilder(): MutableSet<E> {

    return SetBuilder<E>()

}

fun <E : Any> createSetBuilder(capacity: Int): MutableSet<E> {

    return SetBuilder<E>(capacity)

}

fun <T : Any> build(builder: MutableSet<T>): Set<T> {

    // The cast throws unless builder came from createSetBuilder.
    return (builder as SetBuilder<T>).build()

}

fun <T> setOf(element: T): Set<T> {

    val set: Set<T> = Collections.singleton(element)

    return set

}
