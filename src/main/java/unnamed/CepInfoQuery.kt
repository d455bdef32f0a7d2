/*
 * Defines a GraphQL query that fetches address, neighborhood, city and uf for a single cepNumber.
 * The one variable, cepNumber, is exposed twice: the input marshaller writes it as a string and
 * valueMap returns it. Responses go through responseFieldMapper into Data, which holds one
 * non-null CepInfo. Each FIELDS array is shared by the reading invoke functions and the writing
 * marshallers, so a field's index means the same thing in both directions. wrapData returns its
 * input unchanged.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

import com.apollographql.apollo.api.ResponseField

public data class CepInfoQuery(
  public val cepNumber: String
) : GraphQLQuery<CepInfoQuery.Data, CepInfoQuery.Data, Operation.Variables> {
  /**
   * The property is JVM transient, so Java serialization of the query skips this anonymous object.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("cepNumber", cepNumber)
        }
      }
    }

    // Each call builds a new mutable map holding the same single entry that the marshaller writes.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result.put("cepNumber", cepNumber)
      return result
    }
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun queryDocument(): String {
    return CepInfoQuery.QUERY_DOCUMENT
  }

  override fun name(): OperationName {
    return CepInfoQuery.OPERATION_NAME
  }

  override fun responseFieldMapper(): ResponseFieldMapper<CepInfoQuery.Data> {
    return object : ResponseFieldMapper<CepInfoQuery.Data> {
      override fun map(responseReader: ResponseReader): CepInfoQuery.Data {
        return CepInfoQuery.Data(responseReader)
      }
    }
  }

  override fun wrapData(data: CepInfoQuery.Data?): CepInfoQuery.Data? {
    return data
  }

  /**
   * Delegates to Apollo's OperationRequestBodyComposer and passes both flags and the scalar
   * adapters through unchanged.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  // Identifier of this operation
  override fun operationId(): String {
    return "d52000b97da7b87d59d6e41428b3e24c52fd313297f5a04978440b467a12beee"
  }

  public data class CepInfo(
    public val __typename: String,
    public val address: String,
    public val neighborhood: String,
    public val city: String,
    public val uf: String
  ) {
    /**
     * Writes the five fields in FIELDS order, so FIELDS[i] must stay paired with the same property
     * that invoke reads at index i.
     */
    public fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(CepInfoQuery.CepInfo.FIELDS[0], __typename)
            writer.writeString(CepInfoQuery.CepInfo.FIELDS[1], address)
            writer.writeString(CepInfoQuery.CepInfo.FIELDS[2], neighborhood)
            writer.writeString(CepInfoQuery.CepInfo.FIELDS[3], city)
            writer.writeString(CepInfoQuery.CepInfo.FIELDS[4], uf)
        }
      }
    }

    public companion object {
      /**
       * All five fields are declared non-null (fourth argument false) and take no arguments. Their
       * order fixes the indices used by marshaller and invoke.
       */
      private val FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("address", "address", null, false, null),
        ResponseField.forString("neighborhood", "neighborhood", null, false, null),
        ResponseField.forString("city", "city", null, false, null),
        ResponseField.forString("uf", "uf", null, false, null)
      )

      /**
       * Every readString result is forced with !!, so a response missing any of the five fields
       * throws NullPointerException rather than producing a partial CepInfo.
       */
      public operator fun invoke(reader: ResponseReader): CepInfoQuery.CepInfo {
        val typename = reader.readString(CepInfoQuery.CepInfo.FIELDS[0])!!
        val address = reader.readString(CepInfoQuery.CepInfo.FIELDS[1])!!
        val neighborhood = reader.readString(CepInfoQuery.CepInfo.FIELDS[2])!!
        val city = reader.readString(CepInfoQuery.CepInfo.FIELDS[3])!!
        val uf = reader.readString(CepInfoQuery.CepInfo.FIELDS[4])!!
        return CepInfoQuery.CepInfo(typename, address, neighborhood, city, uf)
      }
    }
  }

  public data class Data(
    public val cepInfo: CepInfoQuery.CepInfo
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeObject(CepInfoQuery.Data.FIELDS[0], cepInfo.marshaller())
        }
      }
    }

    public companion object {
      /**
       * The argument map binds the field's cep argument to the query variable cepNumber, the same
       * binding as cepInfo(cep: $cepNumber) in QUERY_DOCUMENT.
       */
      private val FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
        ResponseField.forObject("cepInfo", "cepInfo",
            mapOf<String, Any>("cep" to mapOf<String, Any>("kind" to "Variable", "variableName" to "cepNumber")),
        false, null)
      )

      public operator fun invoke(reader: ResponseReader): CepInfoQuery.Data {
        // The nested reader is parsed by CepInfo's invoke. The trailing !! makes a null cepInfo
        // object throw.
        val cepInfo = reader.readObject<CepInfoQuery.CepInfo>(CepInfoQuery.Data.FIELDS[0]) { reader ->
          CepInfoQuery.CepInfo(reader)
        }!!
        return CepInfoQuery.Data(cepInfo)
      }
    }
  }

  public companion object {
    /**
     * Minified once when the companion is initialised. trimMargin strips the leading '|' margins,
     * and ${'$'} produces a literal dollar sign so that $cepNumber is not treated as a Kotlin
     * string template.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query CepInfo(${'$'}cepNumber: String!) {
      |  cepInfo(cep: ${'$'}cepNumber) {
      |    __typename
      |    address
      |    neighborhood
      |    city
      |    uf
      |  }
      |}
      """.trimMargin()
    )

    public val OPERATION_NAME: OperationName = object : OperationName {
        // Matches the operation name declared in QUERY_DOCUMENT.
        override fun name(): String = "CepInfo"
    }
  }
}
