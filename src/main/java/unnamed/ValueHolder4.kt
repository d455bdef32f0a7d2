/*
 * Mutable holder for a single nullable value, which stays null until set.
 */
package unnamed

class ValueHolder4<T> {
    @JvmField
    var value: T? = null

    fun setValue(value: T) {
        this.value = value
    }

    fun getValue() = value

}
