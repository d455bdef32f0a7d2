/*
 * Empty sealed root type, so the compiler restricts where subclasses may be declared.
 */
package unnamed

sealed class ExtensibleBase
