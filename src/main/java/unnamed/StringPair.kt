/*
 * Contract exposing two nullable strings, first and second.
 */
package unnamed

interface StringPair {
    val first: String?
    val second: String?
}
