/*
 * Key store holding one element, where keys match only by identity and reading any other key fails
 * the check.
 */
package unnamed

class SingleElementStore(var element: Element<*>) : TypedKeyStore() {

    override fun containsKey(key: Key<*>): Boolean = key === element.key

    @Suppress("UNCHECKED_CAST")
    override fun <T> getValue(key: Key<T>): T {
        check(key === element.key) { "Check failed." }
        return element.value as T
    }

}
