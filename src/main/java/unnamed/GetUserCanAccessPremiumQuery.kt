/*
 * Defines a GraphQL query, built on Apollo's API, that fetches the user and the canAccess flag
 * from their premium info. It has no variables, and its minified document, fixed operation id and
 * name go to Apollo's OperationRequestBodyComposer in composeRequestBody. Responses come back
 * through ResponseMapper into Data.map, which calls User.map and then InfoLetrasPremium.map. Each
 * of these reads fields by position from its own RESPONSE_FIELDS array, and each marshaller writes
 * the same fields back in that order.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

import com.apollographql.apollo.api.ResponseField

class GetUserCanAccessPremiumQuery : GraphQLQuery<GetUserCanAccessPremiumQuery.Data, GetUserCanAccessPremiumQuery.Data, Operation.Variables> {
	override fun queryDocument(): String {
		return QUERY_DOCUMENT
	}

	override fun operationId(): String {
		return "c4b266bdbd9b33e72735ab47533da0cee2205e921924cef576660a8d20037886"
	}

	/**
	 * Returns the parsed data unchanged, so the wrapped type and the parsed type are both Data.
	 */
	override fun wrapData(data: Data?): Data? {
		return data
	}

	override fun variables(): Operation.Variables {
		return Operation.EMPTY_VARIABLES
	}

	override fun name(): OperationName {
		return OPERATION_NAME
	}

	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return ResponseMapper()
	}

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	}

	class ResponseMapper : ResponseFieldMapper<Data> {
		override fun map(responseReader: ResponseReader): Data {
			return Data.Companion.map(responseReader)
		}
	}

	data class Data(val user: User) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					// Nests the user's own marshaller under the single "user" field.
					writer.writeObject(RESPONSE_FIELDS[0], user.marshaller())
				}
			}
		}


		companion object {
			/**
			 * The false argument marks user as a required field; map and marshal both reach it as
			 * index 0.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject("user", "user", null, false, null)
			)
			fun map(reader: ResponseReader): Data {
				// The !! throws NullPointerException when the response has no user object, which
				// matches its required field.
				val user = reader.readObject<User>(RESPONSE_FIELDS[0]) { responseReader ->
					User.Companion.map(responseReader)
				}!!
				return Data(user)
			}
		}
	}

	data class User(val __typename: String, val infoLetrasPremium: InfoLetrasPremium?) {
		fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeString(RESPONSE_FIELDS[0], __typename)
					// When infoLetrasPremium is null, a null marshaller is written for that
					// optional field.
					writer.writeObject(RESPONSE_FIELDS[1], infoLetrasPremium?.marshaller())
				}
			}
		}


		companion object {
			/**
			 * Order matters: index 0 is __typename and index 1 is infoLetrasPremium, and both map
			 * and marshal rely on it.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forObject("infoLetrasPremium", "infoLetrasPremium", null, true, null)
			)
			fun map(reader: ResponseReader): User {
				val typename = reader.readString(RESPONSE_FIELDS[0])!!
				// There is no !! here because this field is flagged optional (true), so a missing
				// object leaves infoLetrasPremium null.
				val infoLetrasPremium = reader.readObject<InfoLetrasPremium>(RESPONSE_FIELDS[1]) { responseReader ->
					InfoLetrasPremium.Companion.map(responseReader)
				}
				return User(typename, infoLetrasPremium)
			}
		}
	}

	data class InfoLetrasPremium(val __typename: String, val canAccess: Boolean) {
		fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeString(RESPONSE_FIELDS[0], __typename)
					writer.writeBoolean(RESPONSE_FIELDS[1], canAccess)
				}
			}
		}


		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forBoolean("canAccess", "canAccess", null, false, null)
			)
			fun map(reader: ResponseReader): InfoLetrasPremium {
				val typename = reader.readString(RESPONSE_FIELDS[0])!!
				// readBoolean yields a nullable Boolean; the !! throws if canAccess is missing,
				// since that field is not optional.
				val canAccess = reader.readBoolean(RESPONSE_FIELDS[1])!!
				return InfoLetrasPremium(typename, canAccess)
			}
		}
	}


	companion object {
		/**
		 * Minified once, when the companion object is first loaded, and reused for every request.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"query GetUserCanAccessPremium {\n"
				+ "  user {\n"
				+ "    __typename\n"
				+ "    infoLetrasPremium {\n"
				+ "      __typename\n"
				+ "      canAccess\n"
				+ "    }\n"
				+ "  }\n"
				+ "}"
		)
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String {
				return "GetUserCanAccessPremium"
			}
		}
	}
}
