/*
 * A singleton visibility level named "protected_and_package", whose public alternative is Private.
 */
package unnamed

object ProtectedAndPackageVisibility : Visibility2("protected_and_package", true) {
    /**
     * Returns 0 for itself and null for Local. For any other visibility it returns 1 when that one
     * is visible outside, otherwise -1.
     */
    override fun compareVisibility(visibility: Visibility2): Int? {
        return when (visibility) {
            this ->
                0

            VisibilityHelper.Local ->
                null

            else ->
                if (VisibilityHelper.isVisibleOutside(visibility))
                    1
                else
                    -1
        }
    }

    override fun getInternalDisplayName() = "protected/*protected and package*/"

    override fun getPublicAlternative() = VisibilityHelper.Private
}
