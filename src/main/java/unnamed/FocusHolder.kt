/*
 * Wraps a DictionaryEmptyListener as focus while implementing FocusAware.
 */
package unnamed

class FocusHolder(
    val focus: DictionaryEmptyListener
) : FocusAware
