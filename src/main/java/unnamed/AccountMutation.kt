/*
 * Gives each account mutation the Apollo plumbing it shares: the minified document, one $input
 * variable written through the input's own marshaller, an operation ID hashed from the document,
 * and a response mapper that reads the payload object and passes it to create. PayloadData does
 * the reverse, writing the same two fields back so a stored Data matches what was read. Field
 * descriptors come from the same companion functions on both sides, so reading and writing agree
 * on names, order and which fields may be null.
 */
package unnamed

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString.Companion.encodeUtf8

/**
 * Base of the account server's mutations that send one input object ($input) and read one payload
 * object with one string field ([valueName]), e.g. loginWithEmail's token or recoverPassword's
 * clientMutationId. [create] builds the operation's Data from that value, or from null when the
 * server answered no payload.
 */
abstract class AccountMutation<D : AccountMutation.PayloadData>(
    private val document: String,
    private val operationName: String,
    private val input: InputType,
    fieldName: String,
    valueName: String,
    private val create: (PayloadValue?) -> D
) : GraphQLQuery<D, D, Operation.Variables> {

    /**
     * The payload field carries the argument input: $input and is nullable, so an absent payload
     * reads as null instead of failing.
     */
    private val field = payloadField(fieldName)
    /**
     * Index 0 is the required __typename and index 1 the nullable named value; the mapper and the
     * marshaller both depend on this order.
     */
    private val valueFields = valueFields(valueName)

    /** The payload object as read: its type name and its one string field. */
    class PayloadValue(val typename: String, val value: String?)

    /** An operation's Data: the payload (null when absent), written back the way it was read. */
    abstract class PayloadData(fieldName: String, valueName: String, private val payload: PayloadValue?) :
        Operation.Data {
        private val field = payloadField(fieldName)
        private val valueFields = valueFields(valueName)

        override fun marshaller() = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // A null payload is written as a null object, mirroring a read where the server
                // sent none.
                writer.writeObject(field, payload?.let {
                    object : ResponseFieldMarshaller {
                        override fun marshal(writer: ResponseWriter) {
                            writer.writeString(valueFields[0], it.typename)
                            writer.writeString(valueFields[1], it.value)
                        }
                    }
                })
            }
        }
    }

    companion object {
        private fun payloadField(name: String) = ResponseField.forObject(
            name, name, mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")), true, emptyList()
        )

        private fun valueFields(name: String) = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, emptyList()),
            ResponseField.forString(name, name, null, true, emptyList())
        )
    }

    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("input" to input)

        override fun marshaller() = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // The input object is written by its own marshaller, so only the fields that input
                // writes reach the server.
                writer.writeObject("input", input.marshaller())
            }
        }
    }

    override fun queryDocument(): String = QueryDocumentMinifier.minify(document)

    override fun variables(): Operation.Variables = variables

    override fun wrapData(data: D?): D? = data

    private val name = object : OperationName {
        override fun name() = operationName
    }

    override fun name(): OperationName = name

    /**
     * The ID is the SHA-256 hex of the minified document, so any change to the document's text
     * gives a different ID.
     */
    override fun operationId(): String = queryDocument().encodeUtf8().sha256().hex()

    override fun responseFieldMapper() = object : ResponseFieldMapper<D> {
        override fun map(responseReader: ResponseReader): D = create(
            responseReader.readObject(field, object : ResponseReader.ObjectReader<PayloadValue> {
                // __typename is required, so !! throws when the server leaves it out; a null value
                // passes through to create unchanged.
                override fun read(reader: ResponseReader) =
                    PayloadValue(reader.readString(valueFields[0])!!, reader.readString(valueFields[1]))
            })
        )
    }
}
