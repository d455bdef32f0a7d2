/*
 * A replaceable factory that, by default, passes its argument to the wca constructor. It can be
 * reassigned at runtime.
 */
package unnamed

internal var wrapperFactory: (w77) -> wca =
    { platformTextInput -> wca(platformTextInput) }
