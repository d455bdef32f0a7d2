package unnamed

/**
 *  Used to convert one data type into another.
 *
 * @param Original the type being converted from.
 * @param Saveable the type being converted into.
 */
interface Converter<Original, Saveable> {
    /**
     * Converts [value] into its saveable form.
     */
    fun ValuePredicate.toSaveable(value: Original): Saveable

    /**
     * Converts a saveable [value] back into the original type.
     */
    fun fromSaveable(value: Saveable): Original
}
