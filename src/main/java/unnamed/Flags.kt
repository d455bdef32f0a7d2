/*
 * Immutable holder for two boolean flags, one left and one right.
 */
package unnamed

class Flags(val leftFlag: Boolean, val rightFlag: Boolean)
