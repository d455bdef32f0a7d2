/*
 * A one-shot flag: raise sets it, and consumeFlag returns it and clears it.
 */
package unnamed

object FlagStore {

    var flag = false

    fun reset() {
        flag =  false
    }

    fun consumeFlag(): Boolean {
        val currentFlag = flag
        reset()
        return currentFlag
    }

    fun raise() {
        flag = true
    }
}
