/*
 * Contract for a Named type that also exposes an ElementName.
 */
package unnamed

interface NamedItem2 : Named {
  val name: ElementName
}
