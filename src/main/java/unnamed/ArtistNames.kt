/*
 * Joins the artists' names into one string, separated by "; ".
 */
package unnamed

fun List<Artist>.joinArtistNames(): String =
    joinToString("; ") { it.name }
