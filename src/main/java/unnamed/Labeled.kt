/*
 * Exposes a label and a labeled string, alongside ys4 and vs4.
 */
package unnamed

interface Labeled<T> : ys4, vs4 {

    val label: String

    val labeled: String

}
