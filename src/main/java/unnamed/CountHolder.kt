package unnamed

/**
 * The protected constructor allows only subclasses to be created. The count starts at zero and is
 * mutable.
 */
open class CountHolder<T> protected constructor(): IdentifiedBase<T>() {
    var count = 0
}
