/*
 * Supplies an origin and a result that may be null.
 */
package unnamed

interface OriginProvider {

  fun getOrigin(): axa

  fun getResult(): yv4?

}
