package unnamed

import com.apollographql.apollo.api.ResponseField

public data class CepInfoQuery(
  public val cepNumber: String
) : GraphQLQuery<CepInfoQuery.Data, CepInfoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun b(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun a(writer: InputFieldWriter) {
          // This key must match the $cepNumber variable in QUERY_DOCUMENT and the variableName in
          // Data.FIELDS.
          writer.a("cepNumber", cepNumber)
        }
      }
    }

    override fun c(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result.put("cepNumber", cepNumber)
      return result
    }
  }

  override fun g(): Operation.Variables {
    return variables
  }

  override fun c(): String {
    return CepInfoQuery.QUERY_DOCUMENT
  }

  override fun a(): OperationName {
    return CepInfoQuery.OPERATION_NAME
  }

  override fun b(): ResponseFieldMapper<CepInfoQuery.Data> {
    return object : ResponseFieldMapper<CepInfoQuery.Data> {
      override fun a(responseReader: ResponseReader): CepInfoQuery.Data {
        return CepInfoQuery.Data(responseReader)
      }
    }
  }

  /**
   * Data is both the raw and the wrapped type, so no conversion is needed.
   */
  override fun e(data: CepInfoQuery.Data): CepInfoQuery.Data {
    return data
  }

  override fun d(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = GraphQLOperations.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  // Identifier of this operation
  override fun f(): String {
    return "d52000b97da7b87d59d6e41428b3e24c52fd313297f5a04978440b467a12beee"
  }

  public data class CepInfo(
    public val __typename: String,
    public val address: String,
    public val neighborhood: String,
    public val city: String,
    public val uf: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun a(writer: ResponseWriter) {
            writer.b(CepInfoQuery.CepInfo.FIELDS[0], __typename)
            writer.b(CepInfoQuery.CepInfo.FIELDS[1], address)
            writer.b(CepInfoQuery.CepInfo.FIELDS[2], neighborhood)
            writer.b(CepInfoQuery.CepInfo.FIELDS[3], city)
            writer.b(CepInfoQuery.CepInfo.FIELDS[4], uf)
        }
      }
    }

    public companion object {
      /**
       * marshaller and invoke address these by index, so the order must stay aligned with the
       * constructor parameters.
       */
      private val FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
        ResponseField.g.i("__typename", "__typename", null, false, null),
        ResponseField.g.i("address", "address", null, false, null),
        ResponseField.g.i("neighborhood", "neighborhood", null, false, null),
        ResponseField.g.i("city", "city", null, false, null),
        ResponseField.g.i("uf", "uf", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): CepInfoQuery.CepInfo {
        // Every property is a non-null String, so !! throws if the response lacks the field.
        val typename = reader.i(CepInfoQuery.CepInfo.FIELDS[0])!!
        val address = reader.i(CepInfoQuery.CepInfo.FIELDS[1])!!
        val neighborhood = reader.i(CepInfoQuery.CepInfo.FIELDS[2])!!
        val city = reader.i(CepInfoQuery.CepInfo.FIELDS[3])!!
        val uf = reader.i(CepInfoQuery.CepInfo.FIELDS[4])!!
        return CepInfoQuery.CepInfo(typename, address, neighborhood, city, uf)
      }
    }
  }

  public data class Data(
    public val cepInfo: CepInfoQuery.CepInfo
  ) : Operation.Data {
    override fun a(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun a(writer: ResponseWriter) {
            writer.f(CepInfoQuery.Data.FIELDS[0], cepInfo.marshaller())
        }
      }
    }

    public companion object {
      private val FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
        ResponseField.g.h("cepInfo", "cepInfo",
            mapOf<String, Any>("cep" to mapOf<String, Any>("kind" to "Variable", "variableName" to "cepNumber")),
        false, null)
      )

      public operator fun invoke(reader: ResponseReader): CepInfoQuery.Data {
        // A missing cepInfo object fails here with NullPointerException instead of producing a
        // Data.
        val cepInfo = reader.c<CepInfoQuery.CepInfo>(CepInfoQuery.Data.FIELDS[0]) { reader ->
          CepInfoQuery.CepInfo(reader)
        }!!
        return CepInfoQuery.Data(cepInfo)
      }
    }
  }

  public companion object {
    /**
     * The selected field names must match the names in CepInfo.FIELDS, which are used to read them
     * back.
     */
    public val QUERY_DOCUMENT: String = StringUtils.minify(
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
        override fun a(): String = "CepInfo"
    }
  }
}
