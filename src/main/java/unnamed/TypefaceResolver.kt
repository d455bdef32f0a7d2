/*
 * Declares lookups that turn a weight and a style, optionally with a name, into a Typeface.
 */
package unnamed

import android.graphics.Typeface

interface TypefaceResolver {
    fun resolveByWeight(fontWeight: jb3, fontStyle: Int): Typeface
    fun resolveByName(name: pk3, fontWeight: jb3, fontStyle: Int): Typeface
}
