package unnamed

/**
 * Transforms a [Transformable] into a new one.
 */
abstract class Transformer {

    /**
     * Subclasses decide whether to return input itself or a new instance.
     */
    abstract fun transform(input: Transformable): Transformable
}
