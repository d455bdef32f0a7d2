/*
 * Abstract class whose only constructor is private, which blocks construction and subclassing from
 * outside the class.
 */
package unnamed

internal abstract class NonInstantiableBase {
    private constructor() {}
}
