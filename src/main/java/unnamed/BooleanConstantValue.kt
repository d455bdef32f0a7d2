/*
 * Holds a boolean constant typed as the built-ins boolean type.
 */
package unnamed

internal class BooleanConstantValue(value: Boolean) : ValueHolder6<Boolean>(value) {
    override fun build(module: RequestParams): AbstractType =
        module.builtIns.booleanType
}
