/*
 * Describes a GraphQL operation: its name, document, typed variables, response parser and how
 * parsed data becomes the result type. SerializableOperation turns the variables into a JSON
 * object string. A subclass supplies a serializer that writes fields through a scalar-aware
 * writer, and the shared defaultOperation carries no variables.
 */
package unnamed

interface GraphqlOperation<D: GraphqlOperation.FragmentsProvider, T, V : GraphqlOperation.SerializableOperation> {

    val query: OperationName
    val responseFieldMapper: ResponseParser<D>
    val operationVariables: V
    fun parseData(data: D) : T
    fun createRequest(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ) : Request

    val operationName: String
    val queryDocument: String

    interface FragmentsProvider {
        val query: Callback
    }

    open class SerializableOperation {
        /**
         * Nulls are kept, so a variable set to null is written out rather than dropped. The
         * serializer writes only the fields, and this method opens and closes the enclosing object
         * around them.
         */
        fun toJsonString(scalarTypeAdapters: ScalarTypeAdapters): String {
            val buffer = Buffer()
            JsonStreamWriter.create(buffer).use { writer ->
                writer.setSerializeNulls(true)
                writer.beginObject()
                val params = ScalarAwareJsonWriter(writer, scalarTypeAdapters)
                createSerializer().onEvent(params)
                writer.endObject()
            }
            // The buffer is read only after use has closed the writer.
            return buffer.readText()
        }

        /**
         * The default writes nothing, so the JSON object gets no fields.
         */
        open fun createSerializer(): Listener {
            return NoOpSerializer()
        }

        open fun getVariableValues() = emptyMap<String, Any>()

        class NoOpSerializer : Listener {
            override fun onEvent(writer: JsonWriter) {}
        }
    }

    companion object {
        /**
         * JvmField lets Java code read this as a plain static field instead of through a getter.
         */
        @JvmField
        val defaultOperation = SerializableOperation()
    }
}
