/*
 * ResponseParser that builds CreateClassMutation.Data through Data.map.
 */
package unnamed

internal class DataFieldMapper : ResponseParser<CreateClassMutation.Data> {
    override fun parse(reader: ResponseReader): CreateClassMutation.Data {
        return CreateClassMutation.Data.map(reader)
    }
}
