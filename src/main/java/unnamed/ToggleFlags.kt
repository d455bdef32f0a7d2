/*
 * Holds two mutable boolean flags, both starting false.
 */
package unnamed

class ToggleFlags {
  var firstFlag = false
  var secondFlag = false
}
