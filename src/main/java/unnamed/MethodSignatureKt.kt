/*
 * Builds a reflected method's signature from its name, its parameter type descriptors in
 * parentheses, and its return type descriptor.
 */
package unnamed

import java.lang.reflect.Method

internal fun Method.methodSignature(): String = buildSignature()

private fun Method.buildSignature(): String = buildString {
    append(name)
    append(parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")") {
        it.typeDescriptor()
    })
    append(returnType.typeDescriptor())
}
