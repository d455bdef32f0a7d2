/*
 * Builds and parses a GraphQL mutation that sends a Google Play sku and purchase token to the
 * server's createGooglePlayPremiumSubscription field. The five constructor values become request
 * variables through the variables object. composeRequestBody passes this operation to Apollo's
 * OperationRequestBodyComposer, which combines them with QUERY_DOCUMENT and the operation name. On
 * the way back, ResponseMapper reads the response into Data, which in turn reads the nested
 * CreateGooglePlayPremiumSubscription. Each marshaller writes its FIELDS back in the same order
 * they are read.
 */
package unnamed

import com.apollographql.apollo.api.internal.QueryDocumentMinifier

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

import com.apollographql.apollo.api.ResponseField

data class AssociateLetrasGooglePlaySubscriptionMutation(
    val clientMutationId: String,
    val sku: String,
    val purchaseToken: String,
    val source: String,
    val mediaOrigin: String
) : GraphQLQuery<AssociateLetrasGooglePlaySubscriptionMutation.Data, AssociateLetrasGooglePlaySubscriptionMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the $ names declared in QUERY_DOCUMENT, not the server's input field
        // names.
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = mutableMapOf()
            result["clientMutationId"] = clientMutationId
            result["sku"] = sku
            result["purchaseToken"] = purchaseToken
            result["source"] = source
            result["mediaOrigin"] = mediaOrigin
            return result
        }

        // The five values are written as plain strings, in the same order as valueMap; the query
        // declares each one as String!, and the Kotlin types are non-null.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                writer -> writer.writeString("clientMutationId", clientMutationId)
                writer.writeString("sku", sku)
                writer.writeString("purchaseToken", purchaseToken)
                writer.writeString("source", source)
                writer.writeString("mediaOrigin", mediaOrigin)
            }
        }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data is both the parsed type and the wrapped type, so parsed data is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * This is a fixed string and is not derived from QUERY_DOCUMENT here, so editing the query
     * text does not change it.
     */
    override fun operationId(): String {
        return "642725aa3efff5e8b2ba49c88d4f381edd220758fcc3cf26f07c5f7729710864"
    }

    override fun composeRequestBody(autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun name(): OperationName {
        return OPERATION
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseMapper()

    companion object {
        val OPERATION: OperationName = object : OperationName {
            override fun name(): String {
                return "AssociateLetrasGooglePlaySubscription"
            }
        }

        // Minified once when the class loads. The query renames the variables to the server's
        // input fields: clientMutationId goes to clientMutationID, sku to subscriptionID, and
        // purchaseToken to token. Only __typename and clientMutationID are selected back.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation AssociateLetrasGooglePlaySubscription(\$clientMutationId: String!, \$sku: String!, \$purchaseToken: String!, \$source: String!, \$mediaOrigin: String!) {\n  createGooglePlayPremiumSubscription(input: {clientMutationID: \$clientMutationId, subscriptionID: \$sku, token: \$purchaseToken, source: \$source, mediaOrigin: \$mediaOrigin}) {\n    __typename\n    clientMutationID\n  }\n}")
    }

    data class Data(
        val createGooglePlayPremiumSubscription: CreateGooglePlayPremiumSubscription?
    ) : Operation.Data {
        /**
         * When createGooglePlayPremiumSubscription is null, writeObject receives a null
         * marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeObject(FIELDS[0], createGooglePlayPremiumSubscription?.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map repeats the query's input object, with each value given as a
             * variable reference. The true flag marks the field as optional, which is why Data
             * holds it as nullable.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("createGooglePlayPremiumSubscription", "createGooglePlayPremiumSubscription", mapOf("input" to mapOf("clientMutationID" to mapOf("kind" to "Variable", "variableName" to "clientMutationId"), "subscriptionID" to mapOf("kind" to "Variable", "variableName" to "sku"), "token" to mapOf("kind" to "Variable", "variableName" to "purchaseToken"), "source" to mapOf("kind" to "Variable", "variableName" to "source"), "mediaOrigin" to mapOf("kind" to "Variable", "variableName" to "mediaOrigin"))), true, null)
            )

            /**
             * readObject gives the lambda a nested reader for the object. The result is null when
             * the response has no value for that field.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(reader.readObject(FIELDS[0]) {
                    reader -> CreateGooglePlayPremiumSubscription(reader)
                })
            }
        }
    }

    data class CreateGooglePlayPremiumSubscription(
        val __typename: String,
        val clientMutationID: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeString(FIELDS[1], clientMutationID)
            }
        }

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("clientMutationID", "clientMutationID", null, false, null)
            )

            /**
             * Both FIELDS are marked non-optional. The !! throws a NullPointerException if the
             * server returns null for either one.
             */
            operator fun invoke(reader: ResponseReader): CreateGooglePlayPremiumSubscription {
                return CreateGooglePlayPremiumSubscription(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(FIELDS[1])!!)
            }
        }
    }

    /**
     * Keeps no state; responseFieldMapper creates a new one on each call.
     */
    private class ResponseMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data = Data.invoke(reader)
    }
}
