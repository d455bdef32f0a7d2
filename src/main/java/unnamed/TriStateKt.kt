/*
 * Converts booleans and nullable booleans into TriBool states and merges collections of them.
 */
package unnamed

fun Boolean.toTriBool(): TriBool.Defined {
    return when (this) {
        true -> TriBool.Defined.DefinedTrue
        false -> TriBool.Defined.DefinedFalse
    }
}

fun TriBool?.orUnknown(): TriBool {
    return this ?: TriBool.Undefined
}

fun Boolean?.fromBoolean(): TriBool {
    return when (this) {
        true -> TriBool.Defined.DefinedTrue
        false -> TriBool.Defined.DefinedFalse
        null -> TriBool.Undefined
    }
}

fun Collection<TriBool>.merge(value: TriBool): TriBool {
    return when {
        // A match outranks Undefined: [Undefined, value] gives DefinedTrue, while no match with an
        // Undefined gives Undefined, and an empty collection gives DefinedFalse.
        any { it == value } -> TriBool.Defined.DefinedTrue
        any { it == TriBool.Undefined } -> TriBool.Undefined
        else -> TriBool.Defined.DefinedFalse
    }
}
