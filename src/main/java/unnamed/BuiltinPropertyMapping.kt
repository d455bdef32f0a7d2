/*
 * Maps the qualified names of builtin properties to the Kotlin names they are exposed under, and
 * indexes those names back to property short names. Both maps are built once when the object
 * initializes.
 */
package unnamed

object BuiltinPropertyMapping {
    private val PROPERTY_TO_KOTLIN_NAME: Map<FqName, Name> = mapOf(
        BuiltinNames.enumClass.childSafe("name") to Name.identifier("name"),
        BuiltinNames.enumClass.childSafe("ordinal") to Name.identifier("ordinal"),
        BuiltinNames.collection.child("size") to Name.identifier("size"),
        BuiltinNames.map.child("size") to Name.identifier("size"),
        BuiltinNames.string.childSafe("length") to Name.identifier("length"),
        BuiltinNames.map.child("keys") to Name.identifier("keySet"),
        BuiltinNames.map.child("values") to Name.identifier("values"),
        BuiltinNames.map.child("entries") to Name.identifier("entrySet")
    )
    /**
     * Grouping keeps duplicates. For example, "size" maps to [size, size] from the collection and
     * map entries, and "keySet" maps to [keys].
     */
    private val KOTLIN_NAME_TO_SPECIAL_NAMES: Map<Name, List<Name>> =
        PROPERTY_TO_KOTLIN_NAME.entries.groupBy(
            { it.value },
            { it.key.shortName() }
        ).mapValues { it.value.toList() }

    fun getPropertyMap(): Map<FqName, Name> = PROPERTY_TO_KOTLIN_NAME

    /**
     * Returns an empty list for any name that is not a mapped Kotlin name.
     */
    fun getSpecialNamesFor(name: Name): List<Name> = KOTLIN_NAME_TO_SPECIAL_NAMES[name].orEmpty()
    val SPECIAL_FQ_NAMES = PROPERTY_TO_KOTLIN_NAME.keys
    /**
     * toSet collapses repeated short names such as the two "size" entries.
     */
    val SPECIAL_SHORT_NAMES = PROPERTY_TO_KOTLIN_NAME.keys.map(FqName::shortName).toSet()
}
