/*
 * Holds type info for a return value and parameters; the defaults are null and an empty list.
 */
package unnamed

internal class SignatureParams(
    val returnTypeInfo: TypeMapHolder? = null,
    val parametersInfo: List<TypeMapHolder> = emptyList()
)
