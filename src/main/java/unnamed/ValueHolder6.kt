/*
 * Holds one value for a subclass to turn into an AbstractSimpleType from RequestParams.
 */
package unnamed

abstract class ValueHolder6<T>(private val value: T) {

    abstract fun build(params: RequestParams): AbstractSimpleType

    open fun getValue(): T = value

    /**
     * Goes through getValue, so overrides change equality, and compares against any ValueHolder6
     * subclass.
     */
    override fun equals(other: Any?): Boolean =
        this === other || getValue() == (other as? ValueHolder6<*>)?.getValue()

    override fun hashCode(): Int = getValue()?.hashCode() ?: 0

    override fun toString(): String = "${getValue()}"
}
