/*
 * Wraps CreateClassMutation.ClassInfo.map as a function value from ResponseReader to ClassInfo.
 */
package unnamed

internal object ClassInfoReader : (ResponseReader) -> CreateClassMutation.ClassInfo {
    override fun invoke(reader: ResponseReader): CreateClassMutation.ClassInfo {
        return CreateClassMutation.ClassInfo.map(reader)
    }
}
