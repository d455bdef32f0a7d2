/*
 * Single-method callback that receives a Boolean and can be written as a Kotlin lambda.
 */
package unnamed

fun interface BooleanCallback2 {
    fun onChanged(value: Boolean)
}
