/*
 * Describes the GraphQL mutation CreateTrialContract for an Apollo client. The constructor values
 * become the operation's variables, and the minified query text and the name identify the
 * operation. The nested Data, CreateContract and Contract classes hold the parsed reply. On
 * sending, composeRequestBody hands this object to OperationRequestBodyComposer, which reads the
 * name, document and variables from it. On receiving, responseFieldMapper returns a parser that
 * walks the reply from the top down through each class's map, each reading its own FIELDS array by
 * index; the marshallers write the same fields back by the same indices, so each FIELDS array must
 * stay aligned with both.
 */
package unnamed

import com.apollographql.apollo.api.internal.QueryDocumentMinifier

import com.apollographql.apollo.api.internal.ResponseFieldMapper

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

class CreateTrialContractMutation(
	val clientMutationId: String,
	val currencyId: String,
	val teacherId: String,
	val teacherLanguageId: String,
	val payBySubscription: Boolean
) : GraphQLQuery<CreateTrialContractMutation.Data, CreateTrialContractMutation.Data, Operation.Variables> {
    /**
     * Marked transient so it is left out of Java serialization; the anonymous object reads the
     * enclosing val properties, so it reports this instance's five values.
     */
    @Transient
    private val operationVariables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A fresh LinkedHashMap is built on each call, so keys come out in insertion order,
            // which follows the order of the variables declared in QUERY_DOCUMENT.
            return object : LinkedHashMap<String, Any>() {
                init {
                    put("clientMutationId", clientMutationId)
                    put("currencyId", currencyId)
                    put("teacherId", teacherId)
                    put("teacherLanguageId", teacherLanguageId)
                    put("payBySubscription", payBySubscription)
                }
            }
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("clientMutationId", clientMutationId)
                // clientMutationId is written as a plain string while the three ids go through the
                // ID custom type, matching the String! and ID! declarations in QUERY_DOCUMENT.
                writer.writeCustom("currencyId", CustomType.ID, currencyId)
                writer.writeCustom("teacherId", CustomType.ID, teacherId)
                writer.writeCustom("teacherLanguageId", CustomType.ID, teacherLanguageId)
                writer.writeBoolean("payBySubscription", payBySubscription)
            }
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<CreateTrialContractMutation.Data> {
        return DataResponseParser()
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return operationVariables
    }

    override fun composeRequestBody(autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // Hash identifying this operation's query document
    override fun operationId(): String = "5c1d4bb859a223ae93812fb3115412de1c7a4c3fb43324be89183ea1eb262080"

    override fun equals(other: Any?): Boolean {
        if(other === this)
            return true
        if(other !is CreateTrialContractMutation)
            return false

        // Equality covers all five variables and hashCode below combines the same five, so two
        // mutations with identical inputs behave as the same key in hash-based collections.
        return clientMutationId == other.clientMutationId
                && currencyId == other.currencyId
                && teacherId == other.teacherId
                && teacherLanguageId == other.teacherLanguageId
                && payBySubscription == other.payBySubscription
    }

    override fun hashCode(): Int {
        var result = clientMutationId.hashCode()
        result = 31 * result + currencyId.hashCode()
        result = 31 * result + teacherId.hashCode()
        result = 31 * result + teacherLanguageId.hashCode()
        // Booleans enter the hash as 1 or 0; for example, with the four string hashes already
        // folded into h, the result is 31 * h + 1 when paying by subscription and 31 * h
        // otherwise.
        result = 31 * result + if (payBySubscription) 1 else 0
        return result
    }

    /**
     * The raw data and the wrapped data share the Data type, so the parsed reply is returned
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun toString(): String {
        return "CreateTrialContractMutation(clientMutationId=$clientMutationId, currencyId=$currencyId, " +
                "teacherId=$teacherId, teacherLanguageId=$teacherLanguageId, payBySubscription=$payBySubscription)"
    }

    class Data(
        val createContract: CreateContract?
    ) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller { writer -> writer.writeObject(FIELDS[0], createContract?.marshaller) }
            }

        override fun equals(other: Any?): Boolean {
            if (other === this)
                return true
            if (other !is Data)
                return false

            return other.createContract == createContract
        }
        override fun hashCode(): Int {
            return if(createContract != null) createContract.hashCode() else 0
        }
        override fun toString(): String {
            return """Data(createContract=$createContract)"""
        }

		companion object {
			/**
			 * The argument map mirrors the input object in QUERY_DOCUMENT: each Variable entry
			 * names the operation variable to substitute, while type is the literal TEST rather
			 * than a variable, so callers cannot set it; the true flag marks createContract as
			 * optional.
			 */
			val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("createContract", "createContract", mapOf(
					"input" to mapOf(
							"clientMutationID" to mapOf("kind" to "Variable", "variableName" to "clientMutationId"),
							"currencyID" to mapOf("kind" to "Variable", "variableName" to "currencyId"),
							"teacherID" to mapOf("kind" to "Variable", "variableName" to "teacherId"),
							"teacherLanguageID" to mapOf("kind" to "Variable", "variableName" to "teacherLanguageId"),
							"type" to "TEST",
							"payBySubscription" to mapOf("kind" to "Variable", "variableName" to "payBySubscription"))),
					true, null))

			/**
			 * Parses the top-level reply; readObject hands the lambda a reader for the nested
			 * createContract object, and CreateContract.map builds the inner value from it.
			 */
			fun map(reader: ResponseReader): Data {
				return Data(
						createContract = reader.readObject(FIELDS[0]) { reader1 ->
							CreateContract.map(reader1)
						}
				)
			}
		}
    }

    class CreateContract(
		val __typename: String,
		val clientMutationID: String,
		val contract: Contract?
	) {
		/**
		 * Being a getter, this creates a new marshaller on each access; it writes the typename,
		 * clientMutationID and the optional contract at FIELDS indices 0, 1 and 2.
		 */
		val marshaller: ResponseFieldMarshaller
		get() = ResponseFieldMarshaller { writer ->
			writer.writeString(FIELDS[0], __typename)
			writer.writeString(FIELDS[1], clientMutationID)
			writer.writeObject(FIELDS[2], contract?.marshaller)
		}

		override fun equals(other: Any?): Boolean {
			if (other === this)
				return true
			if (other !is CreateContract)
				return false

			return other.__typename == __typename
					&& other.clientMutationID == clientMutationID
					&& other.contract == contract
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + clientMutationID.hashCode()
			result = 31 * result + if(contract != null) contract.hashCode() else 0
			return result
		}

		override fun toString(): String {
			return "CreateContract(__typename=$__typename, clientMutationID=$clientMutationID, contract=$contract)"
		}

		companion object {
			val FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forString("clientMutationID", "clientMutationID", null, false, null),
					ResponseField.forObject("contract", "contract", null, true, null))

			/**
			 * The !! on the two strings throws NullPointerException if the reply lacks either
			 * value, while a missing contract simply yields null.
			 */
			fun map(reader: ResponseReader): CreateContract {
				return CreateContract(
						__typename = reader.readString(FIELDS[0])!!,
						clientMutationID = reader.readString(FIELDS[1])!!,
						contract = reader.readObject(FIELDS[2]) { reader1 ->
							Contract.map(reader1)
						}
				)
			}
		}
    }

    class Contract(
		val __typename: String,
		val id: String
	) {
		val marshaller: ResponseFieldMarshaller
		get() = ResponseFieldMarshaller { writer ->
			writer.writeString(FIELDS[0], __typename)
			// The cast holds because FIELDS[1] is built with forCustomType; reordering FIELDS
			// would make it throw ClassCastException.
			writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
		}

		override fun equals(other: Any?): Boolean {
			if (other === this)
				return true
			if (other !is Contract)
				return false

			return other.__typename == __typename
					&& other.id == id
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + id.hashCode()
			return result
		}

		override fun toString(): String {
			return "Contract(__typename=$__typename, id=$id)"
		}

		companion object {
			val FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null))

			/**
			 * The id is read through the ID custom type as a String, and both values are required,
			 * so a null from the reader throws at the !!.
			 */
			fun map(reader: ResponseReader): Contract {
				return Contract(
						__typename = reader.readString(FIELDS[0])!!,
						id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
				)
			}
		}
    }

    /**
     * Private adapter that lets the operation expose Data.map as its ResponseFieldMapper.
     */
    private class DataResponseParser : ResponseFieldMapper<CreateTrialContractMutation.Data> {
		override fun map(reader: ResponseReader): CreateTrialContractMutation.Data {
                return Data.map(reader)
            }
    }

	companion object {
    	val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String {
        				return "CreateTrialContract"
    			}
    	}
    	/**
    	 * Minified once when the companion object initializes; each ${'$'} inserts a literal
    	 * dollar sign so the GraphQL variable names survive Kotlin string templating.
    	 */
    	val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
          mutation CreateTrialContract(${'$'}clientMutationId: String!, ${'$'}currencyId: ID!, ${'$'}teacherId: ID!, ${'$'}teacherLanguageId: ID!, ${'$'}payBySubscription: Boolean!) {
            createContract(input: {clientMutationID: ${'$'}clientMutationId, currencyID: ${'$'}currencyId, teacherID: ${'$'}teacherId, teacherLanguageID: ${'$'}teacherLanguageId, type: TEST, payBySubscription: ${'$'}payBySubscription}) {
              __typename
              clientMutationID
              contract {
                __typename
                id
              }
            }
          }
        """.trimIndent())
    }
}
