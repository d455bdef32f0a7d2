/*
 * Implements Listener but adds no members or behavior of its own.
 */
package unnamed

class DictionaryEmptyListener : Listener
