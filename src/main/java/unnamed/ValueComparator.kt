/*
 * Compares two KotlinTypes for equality using the default type-checking context.
 */
package unnamed

object ValueComparator {

    fun areEquivalent(a: KotlinType, b: KotlinType): Boolean {
        return TypeChecker.equalTypes(TypeCheckingContext.DEFAULT, a, b)
    }
}
