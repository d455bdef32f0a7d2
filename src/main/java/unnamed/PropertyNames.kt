/*
 * Maps JVM accessor method names to the property names they may belong to. Getter-style names go
 * through getterName, setter-style names go through setterCandidates, and any other name falls
 * back to BuiltinPropertyMapping. accessorName makes the shared prefix and case checks for both
 * the getter and setter paths.
 */
package unnamed

import org.jetbrains.kotlin.load.java.JvmAbi
import org.jetbrains.kotlin.name.Name

fun propertyAccessorNames(name: Name): List<Name> {
    val nameAsString = name.asString()
    return when {
        JvmAbi.isGetterName(nameAsString) -> listOfNotNull(getterName(name))
        JvmAbi.isSetterName(nameAsString) -> setterCandidates(name)
        else -> BuiltinPropertyMapping.getSpecialNamesFor(name)
    }
}

/**
 * A "get" prefix is stripped and the rest decapitalized, so getFoo gives foo. If that fails, an
 * "is" name is returned unchanged, so isFoo stays isFoo.
 */
fun getterName(methodName: Name): Name? =
        accessorName(methodName, "get") ?: accessorName(methodName, "is", allowReplaces = false)

fun setterName(methodName: Name, prefixIs: Boolean): Name? =
        accessorName(methodName, "set", prefixOverride = if (prefixIs) "is" else null)

private fun accessorName(
    methodName: Name,
    prefix: String,
    allowReplaces: Boolean = true,
    prefixOverride: String? = null
): Name? {
    if (methodName.isSpecial) return null

    val identifier = methodName.identifier
    if (!identifier.startsWith(prefix)) return null
    if (identifier.length == prefix.length) return null

    val firstAfterPrefix = identifier[prefix.length]
    // A lowercase letter right after the prefix means the name is not an accessor, so "getaway" is
    // rejected as a getter; any other character passes this check.
    if (firstAfterPrefix in 'a'..'z') return null

    if (prefixOverride != null) {
        // Do *not* replace the first char here. Examples:
        // setOTTONEL -> isOTTONEL
        // setAbc -> isAbc
        return Name.identifier(prefixOverride + identifier.removePrefix(prefix))
    }

    if (!allowReplaces) return methodName

    val nameString =
            identifier
                    .removePrefix(prefix)
                    .decapitalizeSmart(true)

    // A stripped name that is not a valid identifier gives null, so the caller drops it.
    if (!Name.isValidIdentifier(nameString)) return null

    return Name.identifier(nameString)
}

/**
 * A setter name gives up to two candidates in this order: setFoo yields foo and then isFoo.
 */
fun setterCandidates(methodName: Name): List<Name> =
        listOfNotNull(setterName(methodName, false), setterName(methodName, true))
