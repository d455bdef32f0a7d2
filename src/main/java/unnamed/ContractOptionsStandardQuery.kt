/*
 * Defines a GraphQL query for the Apollo runtime that fetches contract options for one teacher and
 * maps the JSON response into a tree of immutable data classes. The two constructor values are
 * exposed as request variables by an anonymous Operation.Variables, and the runtime builds the
 * request from queryDocument, operationId and composeRequestBody. On response, responseFieldMapper
 * hands a ResponseReader to Data, and each nested type's companion invoke reads its own FIELDS
 * array and creates its child types in turn. Every type also has a marshaller that writes the same
 * fields back by the same FIELDS indices, so reading and writing share one field description per
 * type.
 */
package unnamed

import com.apollographql.apollo.api.internal.QueryDocumentMinifier

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.PackageCategory
import kotlin.jvm.Transient
import okio.ByteString

/**
 * Instances compare, hash and print by teacherID and hasName alone; the variables object and the
 * constant members play no part.
 */
public class ContractOptionsStandardQuery(
  public val teacherID: String,
  public val hasName: Boolean
) : GraphQLQuery<ContractOptionsStandardQuery.Data, ContractOptionsStandardQuery.Data,
    Operation.Variables> {
  /**
   * Transient keeps this object out of Java serialization of the query. It is built once per
   * instance and reads teacherID and hasName from the enclosing query, so it always reflects the
   * constructor values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call. The keys must match the teacherID and hasName variable
    // names declared in QUERY_DOCUMENT, because the query refers to the variables by those names.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["teacherID"] = teacherID
      result["hasName"] = hasName
      return result
    }

    // teacherID is written through the ID custom scalar, so whatever adapter is registered for
    // CustomType.ID decides its encoding. hasName is written as a plain boolean.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("teacherID", CustomType.ID, teacherID)
      writer.writeBoolean("hasName", hasName)
    }
  }

  /**
   * Returns the single object built at construction rather than a new one on each call.
   */
  public override fun variables(): Operation.Variables = variables

  /**
   * Constant identifier, the same for every instance whatever the variables. It is read by the
   * request composer together with the query text.
   */
  public override fun operationId(): String =
      "2bf11980ab17883d3e0522ff6e12a02ed728a385c0cd7d53dfe586d2abd0cd77"

  /**
   * Returns the text minified once in the companion, so no work is repeated per call.
   */
  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is already the result type, so wrapping is the identity and null stays null.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * Entry point for parsing: the runtime supplies a reader for the response root, and Data.invoke
   * descends from there.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader ->
        Data(responseReader)
      }

  /**
   * Delegates entirely to OperationRequestBodyComposer. The two flags pass through unchanged and
   * choose whether the body carries the persisted-query extension and whether it carries the full
   * document. The adapters encode the ID variable.
   */
  public override fun composeRequestBody(autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    this,
    autoPersistQueries,
    withQueryDocument,
    scalarTypeAdapters
  )

  /**
   * Equality depends only on the two constructor values, so two queries for the same teacher and
   * flag are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is ContractOptionsStandardQuery) return false

    if (teacherID != other.teacherID) return false
    if (hasName != other.hasName) return false

    return true
  }

  /**
   * Uses the usual 31 multiplier. If teacherID hashes to h, hasName true gives 31*h + 1 and false
   * gives 31*h, so the same teacher with both flag values gets hashes one apart. This stays
   * consistent with equals.
   */
  public override fun hashCode(): Int {
    var result = teacherID.hashCode()
    result = 31 * result + (if (hasName) 1 else 0)
    return result
  }

  /**
   * Prints only the two variables, the same values that equals compares.
   */
  public override fun toString(): String =
      "ContractOptionsStandardQuery(teacherID=$teacherID, hasName=$hasName)"
  /**
   * Root of the parsed response. contractOptions can be null, since FIELDS marks that field as
   * optional.
   */
  public data class Data(
    public val contractOptions: ContractOptions?
  ) : Operation.Data {
    /**
     * A null contractOptions is passed to writeObject as a null marshaller rather than skipped.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeObject(FIELDS[0], contractOptions?.marshaller())
        }

    public companion object {
      /**
       * The argument map binds the teacherID argument to the variable of the same name instead of
       * a literal value. That variable is resolved from valueMap.
       */
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "contractOptions",
              "contractOptions",
              mapOf<String, Any?>("teacherID" to mapOf<String, Any?>("kind" to "Variable",
                  "variableName" to "teacherID")),
              true, null)
          )

      /**
       * Reads only through FIELDS[0]. The nested reader for the object goes to
       * ContractOptions.invoke, and the result is left nullable.
       */
      public operator fun invoke(reader: ResponseReader): Data {
        return Data(
          contractOptions = reader.readObject<ContractOptions>(FIELDS[0]) { reader ->
            ContractOptions(reader)
          }
        )
      }
    }
  }

  /**
   * teacher is nullable because the include directive can drop it, while standard must always be
   * present.
   */
  public data class ContractOptions(
    public val __typename: String,
    public val teacher: Teacher?,
    public val standard: Standard
  ) {
    /**
     * Fields are written by index into FIELDS. When a field is added or moved, the FIELDS array,
     * this marshaller and invoke must be changed together.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(FIELDS[0], __typename)
          writer.writeObject(FIELDS[1], teacher?.marshaller())
          writer.writeObject(FIELDS[2], standard.marshaller())
        }

    public companion object {
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          // teacher is only requested when the hasName variable is true
          ResponseField.forObject("teacher", "teacher", null, true,
              listOf(ResponseField.Condition.booleanCondition("hasName", false))),
          ResponseField.forObject("standard", "standard", null, false, null)
          )

      /**
       * Required fields end in !!, so a missing __typename or standard raises a
       * NullPointerException instead of yielding a partial object. teacher has no !! and is null
       * when hasName was false or the server sent null.
       */
      public operator fun invoke(reader: ResponseReader): ContractOptions {
        return ContractOptions(
          __typename = reader.readString(FIELDS[0])!!,
          teacher = reader.readObject<Teacher>(FIELDS[1]) { reader ->
            Teacher(reader)
          },
          standard = reader.readObject<Standard>(FIELDS[2]) { reader ->
            Standard(reader)
          }!!
        )
      }
    }
  }

  public data class Teacher(
    public val __typename: String,
    public val user: User
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(FIELDS[0], __typename)
          // user is required, so its marshaller is called directly without a null check.
          writer.writeObject(FIELDS[1], user.marshaller())
        }

    public companion object {
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("user", "user", null, false, null)
          )

      /**
       * Although the enclosing teacher is optional, a present teacher whose user is null throws at
       * the !!.
       */
      public operator fun invoke(reader: ResponseReader): Teacher {
        return Teacher(
          __typename = reader.readString(FIELDS[0])!!,
          user = reader.readObject<User>(FIELDS[1]) { reader ->
            User(reader)
          }!!
        )
      }
    }
  }

  public data class User(
    public val __typename: String,
    public val name: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(FIELDS[0], __typename)
          writer.writeString(FIELDS[1], name)
        }

    public companion object {
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
          )

      /**
       * Both reads end in !!, so a null name in the response fails the whole parse rather than
       * producing a user without a name.
       */
      public operator fun invoke(reader: ResponseReader): User {
        return User(
          __typename = reader.readString(FIELDS[0])!!,
          name = reader.readString(FIELDS[1])!!
        )
      }
    }
  }

  public data class Standard(
    public val __typename: String,
    public val languageOptions: List<LanguageOption>
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(FIELDS[0], __typename)
          // writeList passes the list back as nullable, hence value?.forEach. Each element is
          // written as one object through its own marshaller.
          writer.writeList(FIELDS[1], languageOptions) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        }

    public companion object {
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("languageOptions", "languageOptions", null, false, null)
          )

      /**
       * The list itself is asserted with !!, and map { it!! } turns List<LanguageOption?> into
       * List<LanguageOption>, throwing at the first null element. An empty list passes through as
       * empty.
       */
      public operator fun invoke(reader: ResponseReader): Standard {
        return Standard(
          __typename = reader.readString(FIELDS[0])!!,
          languageOptions = reader.readList<LanguageOption>(FIELDS[1]) { reader ->
            reader.readObject<LanguageOption> { reader ->
              LanguageOption(reader)
            }
          }!!.map { it!! }
        )
      }
    }
  }

  public data class LanguageOption(
    public val __typename: String,
    public val teacherLanguage: TeacherLanguage,
    public val classOptions: List<ClassOption>
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(FIELDS[0], __typename)
          // teacherLanguage is required, so its marshaller is called directly.
          writer.writeObject(FIELDS[1], teacherLanguage.marshaller())
          writer.writeList(FIELDS[2], classOptions) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        }

    public companion object {
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("teacherLanguage", "teacherLanguage", null, false, null),
          ResponseField.forList("classOptions", "classOptions", null, false, null)
          )

      /**
       * Follows the same rules as Standard. The nested object and the list are required, and each
       * class option is read with its own reader before null elements are rejected.
       */
      public operator fun invoke(reader: ResponseReader): LanguageOption {
        return LanguageOption(
          __typename = reader.readString(FIELDS[0])!!,
          teacherLanguage = reader.readObject<TeacherLanguage>(FIELDS[1]) { reader ->
            TeacherLanguage(reader)
          }!!,
          classOptions = reader.readList<ClassOption>(FIELDS[2]) { reader ->
            reader.readObject<ClassOption> { reader ->
              ClassOption(reader)
            }
          }!!.map { it!! }
        )
      }
    }
  }

  public data class TeacherLanguage(
    public val __typename: String,
    public val id: String,
    public val language: Language
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(FIELDS[0], __typename)
          // The cast relies on FIELDS[1] having been built with forCustomType. Changing that
          // entry's factory would make this cast throw ClassCastException.
          writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeObject(FIELDS[2], language.marshaller())
        }

    public companion object {
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("language", "language", null, false, null)
          )

      public operator fun invoke(reader: ResponseReader): TeacherLanguage {
        // id is read through the ID custom scalar and requested as a String, so the adapter for
        // CustomType.ID must yield a String for this read to succeed.
        return TeacherLanguage(
          __typename = reader.readString(FIELDS[0])!!,
          id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
          language = reader.readObject<Language>(FIELDS[2]) { reader ->
            Language(reader)
          }!!
        )
      }
    }
  }

  public data class Language(
    public val __typename: String,
    public val id: String,
    public val name: String,
    public val locale: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(FIELDS[0], __typename)
          // Uses the same ID scalar cast as TeacherLanguage. name and locale are written as plain
          // strings.
          writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeString(FIELDS[2], name)
          writer.writeString(FIELDS[3], locale)
        }

    public companion object {
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("locale", "locale", null, false, null)
          )

      /**
       * All four fields are required, so a null in any of them throws from the matching !!.
       */
      public operator fun invoke(reader: ResponseReader): Language {
        return Language(
          __typename = reader.readString(FIELDS[0])!!,
          id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
          name = reader.readString(FIELDS[2])!!,
          locale = reader.readString(FIELDS[3])!!
        )
      }
    }
  }

  public data class ClassOption(
    public val __typename: String,
    public val minutes: ClassDuration,
    public val value: Int,
    public val currency: Currency,
    public val recommended: Boolean,
    public val classPackages: List<ClassPackage>
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(FIELDS[0], __typename)
          // minutes is an enum on the wire, so its rawValue string is written rather than the
          // Kotlin enum.
          writer.writeString(FIELDS[1], minutes.rawValue)
          // value is the UINT custom scalar but is held as a Kotlin Int, so the adapter registered
          // for CustomType.UINT handles it in both directions.
          writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, value)
          writer.writeObject(FIELDS[3], currency.marshaller())
          writer.writeBoolean(FIELDS[4], recommended)
          writer.writeList(FIELDS[5], classPackages) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        }

    public companion object {
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("minutes", "minutes", null, false, null),
          ResponseField.forCustomType("value", "value", null, false, CustomType.UINT, null),
          ResponseField.forObject("currency", "currency", null, false, null),
          ResponseField.forBoolean("recommended", "recommended", null, false, null),
          ResponseField.forList("classPackages", "classPackages", null, false, null)
          )

      /**
       * Enum fields are read as strings and converted with safeValueOf. A null string skips the
       * let and hits the !!. recommended comes back as a nullable Boolean and is unboxed by its
       * !!.
       */
      public operator fun invoke(reader: ResponseReader): ClassOption {
        return ClassOption(
          __typename = reader.readString(FIELDS[0])!!,
          minutes = reader.readString(FIELDS[1])?.let { ClassDuration.safeValueOf(it) }!!,
          value = reader.readCustomType<Int>(FIELDS[2] as ResponseField.CustomTypeField)!!,
          currency = reader.readObject<Currency>(FIELDS[3]) { reader ->
            Currency(reader)
          }!!,
          recommended = reader.readBoolean(FIELDS[4])!!,
          classPackages = reader.readList<ClassPackage>(FIELDS[5]) { reader ->
            reader.readObject<ClassPackage> { reader ->
              ClassPackage(reader)
            }
          }!!.map { it!! }
        )
      }
    }
  }

  public data class Currency(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    /**
     * After writing __typename, the fragment marshaller writes its own fields into the same
     * writer. As a result, the currency fields sit beside __typename rather than in a nested
     * object.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }

    public companion object {
      /**
       * Only FIELDS[0] is read in invoke. The fields spread from the CurrencyBase fragment are
       * read by Fragments.invoke from the same reader.
       */
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      public operator fun invoke(reader: ResponseReader): Currency {
        return Currency(
          __typename = reader.readString(FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
    }

    public data class Fragments(
      public val currencyBase: CurrencyBase
    ) {
      /**
       * writeFragment merges the fragment's fields into the current object instead of opening a
       * new nested one.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(currencyBase.marshaller())
          }

      public companion object {
        public val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        // The fragment is read from the same object as the enclosing currency
        public operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is required: the result of readFragment is asserted with !!, so if no
          // CurrencyBase is produced, the whole currency parse fails.
          return Fragments(
            currencyBase = reader.readFragment<CurrencyBase>(FIELDS[0]) { reader ->
              CurrencyBase.map(reader)
            }!!
          )
        }
      }
    }
  }

  public data class ClassPackage(
    public val __typename: String,
    public val id: String,
    public val discount: Int,
    public val loyaltyPackages: List<LoyaltyPackage>,
    public val period: Int,
    public val category: PackageCategory,
    public val recommended: Boolean
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(FIELDS[0], __typename)
          writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeInt(FIELDS[2], discount)
          // loyaltyPackages sits between discount and period, matching its position in FIELDS. The
          // indices, not the field names, tie the writer and the reader together.
          writer.writeList(FIELDS[3], loyaltyPackages) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
          writer.writeInt(FIELDS[4], period)
          writer.writeString(FIELDS[5], category.rawValue)
          writer.writeBoolean(FIELDS[6], recommended)
        }

    public companion object {
      /**
       * category uses forEnum, so it travels as its raw string and is converted with
       * PackageCategory.safeValueOf on read.
       */
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forInt("discount", "discount", null, false, null),
          ResponseField.forList("loyaltyPackages", "loyaltyPackages", null, false, null),
          ResponseField.forInt("period", "period", null, false, null),
          ResponseField.forEnum("category", "category", null, false, null),
          ResponseField.forBoolean("recommended", "recommended", null, false, null)
          )

      /**
       * discount and period are plain Int fields, unlike ClassOption.value, which goes through a
       * custom scalar. The nested loyalty list follows the same rules as in Standard: the list and
       * each element must be non-null.
       */
      public operator fun invoke(reader: ResponseReader): ClassPackage {
        return ClassPackage(
          __typename = reader.readString(FIELDS[0])!!,
          id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
          discount = reader.readInt(FIELDS[2])!!,
          loyaltyPackages = reader.readList<LoyaltyPackage>(FIELDS[3]) { reader ->
            reader.readObject<LoyaltyPackage> { reader ->
              LoyaltyPackage(reader)
            }
          }!!.map { it!! },
          period = reader.readInt(FIELDS[4])!!,
          category = reader.readString(FIELDS[5])?.let { PackageCategory.safeValueOf(it) }!!,
          recommended = reader.readBoolean(FIELDS[6])!!
        )
      }
    }
  }

  public data class LoyaltyPackage(
    public val __typename: String,
    public val period: Int,
    public val discount: Int,
    public val category: PackageCategory,
    public val recommended: Boolean
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(FIELDS[0], __typename)
          writer.writeInt(FIELDS[1], period)
          writer.writeInt(FIELDS[2], discount)
          // category is written as its rawValue string, just as ClassPackage writes its own
          // category.
          writer.writeString(FIELDS[3], category.rawValue)
          writer.writeBoolean(FIELDS[4], recommended)
        }

    public companion object {
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("period", "period", null, false, null),
          ResponseField.forInt("discount", "discount", null, false, null),
          ResponseField.forEnum("category", "category", null, false, null),
          ResponseField.forBoolean("recommended", "recommended", null, false, null)
          )

      /**
       * Every field ends in !!, so a single null inside one loyalty entry fails the parse of the
       * whole response.
       */
      public operator fun invoke(reader: ResponseReader): LoyaltyPackage {
        return LoyaltyPackage(
          __typename = reader.readString(FIELDS[0])!!,
          period = reader.readInt(FIELDS[1])!!,
          discount = reader.readInt(FIELDS[2])!!,
          category = reader.readString(FIELDS[3])?.let { PackageCategory.safeValueOf(it) }!!,
          recommended = reader.readBoolean(FIELDS[4])!!
        )
      }
    }
  }

  public companion object {
    /**
     * Minified once when the companion is initialised. The text holds both the operation and the
     * CurrencyBase fragment definition, because the currency selection spreads that fragment and
     * GraphQL requires the definition in the same document. ${'$'} writes a literal dollar sign
     * inside a Kotlin string.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query ContractOptionsStandard(${'$'}teacherID: ID!, ${'$'}hasName: Boolean!) {\n" +
        "  contractOptions(teacherID: ${'$'}teacherID) {\n" +
        "    __typename\n" +
        "    teacher @include(if: ${'$'}hasName) {\n" +
        "      __typename\n" +
        "      user {\n" +
        "        __typename\n" +
        "        name\n" +
        "      }\n" +
        "    }\n" +
        "    standard {\n" +
        "      __typename\n" +
        "      languageOptions {\n" +
        "        __typename\n" +
        "        teacherLanguage {\n" +
        "          __typename\n" +
        "          id\n" +
        "          language {\n" +
        "            __typename\n" +
        "            id\n" +
        "            name\n" +
        "            locale\n" +
        "          }\n" +
        "        }\n" +
        "        classOptions {\n" +
        "          __typename\n" +
        "          minutes\n" +
        "          value\n" +
        "          currency {\n" +
        "            __typename\n" +
        "            ...CurrencyBase\n" +
        "          }\n" +
        "          recommended\n" +
        "          classPackages {\n" +
        "            __typename\n" +
        "            id\n" +
        "            discount\n" +
        "            loyaltyPackages {\n" +
        "              __typename\n" +
        "              period\n" +
        "              discount\n" +
        "              category\n" +
        "              recommended\n" +
        "            }\n" +
        "            period\n" +
        "            category\n" +
        "            discount\n" +
        "            recommended\n" +
        "          }\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment CurrencyBase on Currency {\n" +
        "  __typename\n" +
        "  id\n" +
        "  code\n" +
        "  decimal\n" +
        "  representation\n" +
        "}"
    )

    /**
     * Returns the same name that follows the query keyword at the top of QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "ContractOptionsStandard"
    }
  }
}
