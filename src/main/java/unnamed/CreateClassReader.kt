/*
 * Function object that parses a CreateClassPayload from a ResponseReader by delegating to
 * CreateClassPayload.map.
 */
package unnamed

internal object CreateClassReader : (ResponseReader) -> CreateClassMutation.CreateClassPayload {
    override fun invoke(reader: ResponseReader): CreateClassMutation.CreateClassPayload {
        return CreateClassMutation.CreateClassPayload.map(reader)
    }
}
