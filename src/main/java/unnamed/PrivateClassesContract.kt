/*
 * Turns one contract object from a GraphQL response into immutable Kotlin values, and writes those
 * values back out in the same shape. Each class pairs a companion map(reader) with a marshaller():
 * map reads the entries of the class's own _FIELDS array by index, and marshaller writes the same
 * entries in the same order. Nested objects are handled by calling the child class's map or
 * marshaller from inside the parent's. Required fields are read with !!, so a null value for any
 * of them throws while mapping. QUERY_DOCUMENT selects exactly these fields, so the text, the
 * arrays and both methods must change together.
 */
package unnamed

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.ContractStatus
import com.talmeto.academyapi.type.ContractType
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.PaymentDataStatus
import com.talmeto.academyapi.type.PaymentMethod
import com.talmeto.academyapi.type.TransactionStatus

/**
 * Root value of the fragment. The nullable properties are the ones whose root _FIELDS entry is
 * marked optional, and all others are required. As a result, map either fills every required
 * property or throws.
 */
data class PrivateClassesContract(
  val __typename: String,
  val id: String,
  val validSince: Timestamp?,
  val classDuration: ClassDuration,
  val courseDuration: Int,
  val finalValue: Int?,
  val monthlyClasses: Int,
  val startDate: Timestamp?,
  val endDate: Timestamp?,
  val status: ContractStatus,
  val type: ContractType,
  val currency: Currency,
  val classesSummary: ClassesSummary,
  val currentCycle: CurrentCycle?,
  val teacherLanguage: TeacherLanguage,
  val teacher: Teacher,
  val paymentData: PaymentData
) {
    /**
     * Writes the seventeen root fields at indices 0 to 16 of _FIELDS. Each index must point at the
     * entry for the same property. The CustomTypeField casts hold only for entries built with
     * forCustomType (indices 1, 2 and 4 to 8); any other entry makes the cast throw
     * ClassCastException when the lambda runs.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(_FIELDS[0], __typename)
        // The id is written through the custom ID entry rather than writeString, mirroring
        // readCustomType<String> in map.
        writer.writeCustom(_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(_FIELDS[2] as ResponseField.CustomTypeField, validSince)
        // Enum values are written as their rawValue text, which is the same kind of string that
        // map passes to safeValueOf on the way in.
        writer.writeString(_FIELDS[3], classDuration.rawValue)
        // courseDuration is an Int, but its entry is a UINT custom scalar rather than forInt, so
        // it must go through writeCustom.
        writer.writeCustom(_FIELDS[4] as ResponseField.CustomTypeField, courseDuration)
        // finalValue can be null here, as can validSince, startDate and endDate; their entries are
        // declared optional.
        writer.writeCustom(_FIELDS[5] as ResponseField.CustomTypeField, finalValue)
        writer.writeCustom(_FIELDS[6] as ResponseField.CustomTypeField, monthlyClasses)
        writer.writeCustom(_FIELDS[7] as ResponseField.CustomTypeField, startDate)
        writer.writeCustom(_FIELDS[8] as ResponseField.CustomTypeField, endDate)
        writer.writeString(_FIELDS[9], status.rawValue)
        writer.writeString(_FIELDS[10], type.rawValue)
        // Each nested object supplies its own marshaller, and the writer runs it for the nested
        // value, so the output keeps the same nesting as the response.
        writer.writeObject(_FIELDS[11], currency.marshaller())
        writer.writeObject(_FIELDS[12], classesSummary.marshaller())
        // currentCycle is the only optional object at the root. When it is null, writeObject
        // receives null instead of a marshaller.
        writer.writeObject(_FIELDS[13], currentCycle?.marshaller())
        writer.writeObject(_FIELDS[14], teacherLanguage.marshaller())
        writer.writeObject(_FIELDS[15], teacher.marshaller())
        writer.writeObject(_FIELDS[16], paymentData.marshaller())
      }

    /**
     * Currency sub-object. decimal is a plain GraphQL Int read with forInt, unlike the UINT counts
     * elsewhere in this file. representation is its only nullable member.
     */
    data class Currency(
      val __typename: String,
      val decimal: Int,
      val representation: String?
    ) {
        /**
         * Writes the three Currency entries in _FIELDS order. decimal uses writeInt because its
         * entry is a forInt field, not a custom type.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(_FIELDS[0], __typename)
            writer.writeInt(_FIELDS[1], decimal)
            writer.writeString(_FIELDS[2], representation)
          }

        companion object {
            /**
             * Reads the three entries by index. The !! on __typename and decimal throws
             * NullPointerException if either comes back null, while representation may be null.
             * For example, a decimal of 2 with a null representation yields Currency(decimal = 2,
             * representation = null).
             */
            fun map(reader: ResponseReader): Currency {
                val __typename = reader.readString(_FIELDS[0])!!
                val decimal = reader.readInt(_FIELDS[1])!!
                val representation = reader.readString(_FIELDS[2])
                return Currency(
                  __typename = __typename,
                  decimal = decimal,
                  representation = representation
                )
              }

            /**
             * The fourth argument of each factory marks the field as required (false) or optional
             * (true). map applies !! exactly to the required ones. Because map and marshaller both
             * address this array by position, reordering entries changes which property each index
             * refers to.
             */
            val _FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("decimal", "decimal", null, false, null),
          ResponseField.forString("representation", "representation", null, true, null)
              )
          }
      }

    /**
     * Contract-level class counts. All four are required UINT custom scalars held as Int.
     */
    data class ClassesSummary(
      val __typename: String,
      val totalClasses: Int,
      val concludedClasses: Int,
      val minutesConcludedClasses: Int,
      val scheduledClasses: Int
    ) {
        /**
         * Every count goes through writeCustom with its UINT entry, matching the
         * readCustomType<Int> calls in map.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(_FIELDS[0], __typename)
            writer.writeCustom(_FIELDS[1] as ResponseField.CustomTypeField, totalClasses)
            writer.writeCustom(_FIELDS[2] as ResponseField.CustomTypeField, concludedClasses)
            writer.writeCustom(_FIELDS[3] as ResponseField.CustomTypeField,
                minutesConcludedClasses)
            writer.writeCustom(_FIELDS[4] as ResponseField.CustomTypeField, scheduledClasses)
          }

        companion object {
            /**
             * Each count is read with readCustomType<Int>, so the reader converts the raw value
             * through the adapter the client has for CustomType.UINT. A null count stops at !!.
             * Nothing is derived here; for example, totalClasses 12 and concludedClasses 5 are
             * stored as 12 and 5.
             */
            fun map(reader: ResponseReader): ClassesSummary {
                val __typename = reader.readString(_FIELDS[0])!!
                val totalClasses = reader.readCustomType<Int>(_FIELDS[1] as
                    ResponseField.CustomTypeField)!!
                val concludedClasses = reader.readCustomType<Int>(_FIELDS[2] as
                    ResponseField.CustomTypeField)!!
                val minutesConcludedClasses = reader.readCustomType<Int>(_FIELDS[3] as
                    ResponseField.CustomTypeField)!!
                val scheduledClasses = reader.readCustomType<Int>(_FIELDS[4] as
                    ResponseField.CustomTypeField)!!
                return ClassesSummary(
                  __typename = __typename,
                  totalClasses = totalClasses,
                  concludedClasses = concludedClasses,
                  minutesConcludedClasses = minutesConcludedClasses,
                  scheduledClasses = scheduledClasses
                )
              }

            /**
             * All four counts use CustomType.UINT and are required, so the casts to
             * CustomTypeField at indices 1 to 4 in map and marshaller are valid.
             */
            val _FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("totalClasses", "totalClasses", null, false,
              CustomType.UINT, null),
          ResponseField.forCustomType("concludedClasses", "concludedClasses", null, false,
              CustomType.UINT, null),
          ResponseField.forCustomType("minutesConcludedClasses", "minutesConcludedClasses",
              null, false, CustomType.UINT, null),
          ResponseField.forCustomType("scheduledClasses", "scheduledClasses", null, false,
              CustomType.UINT, null)
              )
          }
      }

    /**
     * The cycle object is optional on the root. Once present, all of its own fields are required:
     * id, the nested ClassesSummary1 and endDate must all be non-null.
     */
    data class CurrentCycle(
      val __typename: String,
      val id: String,
      val classesSummary: ClassesSummary1,
      val endDate: Timestamp
    ) {
        /**
         * The nested classesSummary is written with ClassesSummary1's marshaller, and endDate
         * through its TIME custom entry.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(_FIELDS[0], __typename)
            writer.writeCustom(_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeObject(_FIELDS[2], classesSummary.marshaller())
            writer.writeCustom(_FIELDS[3] as ResponseField.CustomTypeField, endDate)
          }

        companion object {
            /**
             * readObject passes the lambda a reader scoped to the nested classesSummary object.
             * The lambda parameter shadows the outer reader, so ClassesSummary1.map sees only the
             * nested fields.
             */
            fun map(reader: ResponseReader): CurrentCycle {
                val __typename = reader.readString(_FIELDS[0])!!
                val id = reader.readCustomType<String>(_FIELDS[1] as ResponseField.CustomTypeField)!!
                val classesSummary =
                  reader.readObject<ClassesSummary1>(_FIELDS[2]) { reader ->
                    ClassesSummary1.map(reader)
                  }!!
                // endDate is required inside a cycle, unlike the optional endDate on the contract
                // itself, so a null value here throws at !!.
                val endDate = reader.readCustomType<Timestamp>(_FIELDS[3] as
                    ResponseField.CustomTypeField)!!
                return CurrentCycle(
                  __typename = __typename,
                  id = id,
                  classesSummary = classesSummary,
                  endDate = endDate
                )
              }

            /**
             * CustomType.ID for id and CustomType.TIME for endDate select the adapters that
             * readCustomType and writeCustom use for these values.
             */
            val _FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("classesSummary", "classesSummary", null, false, null),
          ResponseField.forCustomType("endDate", "endDate", null, false, CustomType.TIME, null)
              )
          }
      }

    /**
     * Wrapper holding exactly one required Language object.
     */
    data class TeacherLanguage(
      val __typename: String,
      val language: Language
    ) {
        /**
         * Writes __typename, then hands the language object to Language's own marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(_FIELDS[0], __typename)
            writer.writeObject(_FIELDS[1], language.marshaller())
          }

        companion object {
            /**
             * The inner reader is scoped to the language object. The !! throws if the response
             * carries no language.
             */
            fun map(reader: ResponseReader): TeacherLanguage {
                val __typename = reader.readString(_FIELDS[0])!!
                val language =
                  reader.readObject<Language>(_FIELDS[1]) { reader -> Language.map(reader) }!!
                return TeacherLanguage(
                  __typename = __typename,
                  language = language
                )
              }

            /**
             * language is declared required (false), matching the !! in map.
             */
            val _FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("language", "language", null, false, null)
              )
          }
      }

    /**
     * Teacher object. fragments carries the TeacherLanguageBase spread, whose fields sit in the
     * same response object as id and user.
     */
    data class Teacher(
      val __typename: String,
      val id: String,
      val user: User,
      val fragments: Fragments
    ) {
        /**
         * After its own fields, the fragment's marshaller writes into this same writer rather than
         * into a nested object. The spread's fields therefore land at the teacher level, which is
         * where Fragments.map reads them from.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(_FIELDS[0], __typename)
            writer.writeCustom(_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeObject(_FIELDS[2], user.marshaller())
            fragments.marshaller().marshal(writer)
          }

        /**
         * Holds the single fragment spread on teacher. It is built from the teacher's reader, not
         * from a child object.
         */
        data class Fragments(
          val teacherLanguageBase: TeacherLanguageBase
        ) {
            /**
             * writeFragment delegates entirely to the fragment's own marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(teacherLanguageBase.marshaller())
              }

            companion object {
                /**
                 * readFragment uses the __typename-keyed fragment entry, and the lambda builds
                 * TeacherLanguageBase directly from the reader it is given. If the reader yields
                 * no fragment, the !! throws NullPointerException.
                 */
                fun map(reader: ResponseReader): Fragments {
                    val teacherLanguageBase =
                      reader.readFragment<TeacherLanguageBase>(_FIELDS[0]) { reader ->
                        TeacherLanguageBase(reader)
                      }!!
                    return Fragments(
                      teacherLanguageBase = teacherLanguageBase
                    )
                }

                /**
                 * This one-entry array belongs to the fragment holder and is separate from
                 * Teacher's own _FIELDS.
                 */
                val _FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }

        companion object {
            /**
             * Reads the teacher's own fields through indices 0 to 2 before mapping the fragment,
             * so the Teacher value is complete only after both steps succeed.
             */
            fun map(reader: ResponseReader): Teacher {
                val __typename = reader.readString(_FIELDS[0])!!
                val id = reader.readCustomType<String>(_FIELDS[1] as ResponseField.CustomTypeField)!!
                val user =
                  reader.readObject<User>(_FIELDS[2]) { reader -> User.map(reader) }!!
                // The spread fragment is read from the same response object.
                val fragments = Fragments.map(reader)
                return Teacher(
                  __typename = __typename,
                  id = id,
                  user = user,
                  fragments = fragments
                )
              }

            /**
             * id uses CustomType.ID, and user is a required object, so map applies !! to what
             * readObject returns for it.
             */
            val _FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                        ResponseField.forObject("user", "user", null, false, null),
                        ResponseField.forString("__typename", "__typename", null, false, null)
                    )
        }
    }

    /**
     * Language object; id and locale are both required.
     */
    data class Language(
      val __typename: String,
      val id: String,
      val locale: String
    ) {
        /**
         * Writes id through the ID custom entry and locale as a plain string.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(_FIELDS[0], __typename)
            writer.writeCustom(_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(_FIELDS[2], locale)
          }

        companion object {
            /**
             * All three reads use !!, so a null in any of them aborts mapping of the enclosing
             * TeacherLanguage as well.
             */
            fun map(reader: ResponseReader): Language {
                val __typename = reader.readString(_FIELDS[0])!!
                val id = reader.readCustomType<String>(_FIELDS[1] as ResponseField.CustomTypeField)!!
                val locale = reader.readString(_FIELDS[2])!!
                return Language(
                  __typename = __typename,
                  id = id,
                  locale = locale
                )
              }

            /**
             * Only id is a custom type, so index 1 is the only index cast to CustomTypeField.
             */
            val _FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("locale", "locale", null, false, null)
              )
          }
      }

    /**
     * The classesSummary shape found inside currentCycle. It has its own two UINT counts and a
     * different selection from the contract-level ClassesSummary, so it needs its own class.
     */
    data class ClassesSummary1(
      val __typename: String,
      val toScheduleClasses: Int,
      val cycleClasses: Int
    ) {
        /**
         * Both counts go through writeCustom because their entries are UINT custom scalars.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(_FIELDS[0], __typename)
            writer.writeCustom(_FIELDS[1] as ResponseField.CustomTypeField, toScheduleClasses)
            writer.writeCustom(_FIELDS[2] as ResponseField.CustomTypeField, cycleClasses)
          }

        companion object {
            /**
             * A null toScheduleClasses or cycleClasses throws at !!, which also fails the
             * enclosing CurrentCycle.map.
             */
            fun map(reader: ResponseReader): ClassesSummary1 {
                val __typename = reader.readString(_FIELDS[0])!!
                val toScheduleClasses = reader.readCustomType<Int>(_FIELDS[1] as
                    ResponseField.CustomTypeField)!!
                val cycleClasses = reader.readCustomType<Int>(_FIELDS[2] as
                    ResponseField.CustomTypeField)!!
                return ClassesSummary1(
                  __typename = __typename,
                  toScheduleClasses = toScheduleClasses,
                  cycleClasses = cycleClasses
                )
              }

            /**
             * Both count entries are required, which matches the non-null Int properties.
             */
            val _FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("toScheduleClasses", "toScheduleClasses", null, false,
              CustomType.UINT, null),
          ResponseField.forCustomType("cycleClasses", "cycleClasses", null, false, CustomType.UINT,
              null)
              )
          }
      }

    /**
     * Payment details. installments and installmentAmount are plain Ints; the card fields,
     * paymentHistory and pendingTransaction may be null; everything else is required.
     */
    data class PaymentData(
      val __typename: String,
      val installments: Int,
      val installmentAmount: Int,
      val cardBrand: String?,
      val cardLastDigits: String?,
      val status: PaymentDataStatus,
      val isCancellable: Boolean,
      val paymentMethod: PaymentMethod,
      val paymentHistory: List<PaymentHistory>?,
      val pendingTransaction: PendingTransaction?
    ) {
        /**
         * installments and installmentAmount use writeInt because their entries are forInt, not
         * custom scalars.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(_FIELDS[0], __typename)
            writer.writeInt(_FIELDS[1], installments)
            writer.writeInt(_FIELDS[2], installmentAmount)
            // The card fields may be null; their entries are marked optional.
            writer.writeString(_FIELDS[3], cardBrand)
            writer.writeString(_FIELDS[4], cardLastDigits)
            writer.writeString(_FIELDS[5], status.rawValue)
            writer.writeBoolean(_FIELDS[6], isCancellable)
            writer.writeString(_FIELDS[7], paymentMethod.rawValue)
            // The lambda receives the list. Its null check means a null paymentHistory writes no
            // items, and otherwise each entry is written as a nested object through its own
            // marshaller.
            writer.writeList(_FIELDS[8], paymentHistory, { list, listItemWriter ->
              if (list != null) for (paymentHistoryItem in list) {
                  listItemWriter.writeObject(paymentHistoryItem.marshaller())
                }
            })
            // pendingTransaction is optional, so writeObject may receive null instead of a
            // marshaller.
            writer.writeObject(_FIELDS[9], pendingTransaction?.marshaller())
          }

        companion object {
            /**
             * Reads ten entries by index. Enum fields are first read as strings and then
             * converted, and nested objects are mapped by their own classes.
             */
            fun map(reader: ResponseReader): PaymentData {
                val __typename = reader.readString(_FIELDS[0])!!
                val installments = reader.readInt(_FIELDS[1])!!
                val installmentAmount = reader.readInt(_FIELDS[2])!!
                val cardBrand = reader.readString(_FIELDS[3])
                val cardLastDigits = reader.readString(_FIELDS[4])
                // The raw status string is nullable here. The !! on the next line throws before
                // safeValueOf is reached if the value is absent.
                val statusString = reader.readString(_FIELDS[5])
                val status = PaymentDataStatus.safeValueOf(statusString!!)
                val isCancellable = reader.readBoolean(_FIELDS[6])!!
                // paymentMethod follows the same pattern: read as text, !!, then safeValueOf.
                val paymentMethodString = reader.readString(_FIELDS[7])
                val paymentMethod = PaymentMethod.safeValueOf(paymentMethodString!!)
                // readList maps each element through readObject and PaymentHistory.map. The map {
                // it!! } step then rejects null elements; for example, a three-item list whose
                // third item is null throws at that item. An empty list stays empty, and a null
                // list skips the map through ?. and leaves paymentHistory null.
                val paymentHistory = reader.readList<PaymentHistory>(_FIELDS[8]) { reader ->
                  reader.readObject<PaymentHistory> { reader -> PaymentHistory.map(reader) }
                }?.map { it!! }
                // This object is optional, so there is no !! and a null result is kept as null.
                val pendingTransaction = reader.readObject<PendingTransaction>(_FIELDS[9]) { reader
                  ->
                  PendingTransaction.map(reader)
                }
                return PaymentData(
                  __typename = __typename,
                  installments = installments,
                  installmentAmount = installmentAmount,
                  cardBrand = cardBrand,
                  cardLastDigits = cardLastDigits,
                  status = status,
                  isCancellable = isCancellable,
                  paymentMethod = paymentMethod,
                  paymentHistory = paymentHistory,
                  pendingTransaction = pendingTransaction
                )
              }

            /**
             * status and paymentMethod are enum entries read with readString, while paymentHistory
             * is the only list entry in this file.
             */
            val _FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("installments", "installments", null, false, null),
          ResponseField.forInt("installmentAmount", "installmentAmount", null, false, null),
          ResponseField.forString("cardBrand", "cardBrand", null, true, null),
          ResponseField.forString("cardLastDigits", "cardLastDigits", null, true, null),
          ResponseField.forEnum("status", "status", null, false, null),
          ResponseField.forBoolean("isCancellable", "isCancellable", null, false, null),
          ResponseField.forEnum("paymentMethod", "paymentMethod", null, false, null),
          ResponseField.forList("paymentHistory", "paymentHistory", null, true, null),
          ResponseField.forObject("pendingTransaction", "pendingTransaction", null, true, null)
              )
          }
      }

    /**
     * One past transaction. The three boleto fields may be null; the enums and both timestamps are
     * required.
     */
    data class PaymentHistory(
      val __typename: String,
      val paymentMethod: PaymentMethod,
      val boletoBarCode: String?,
      val boletoLink: String?,
      val boletoExpiration: Timestamp?,
      val status: TransactionStatus,
      val lastStatus: TransactionStatus,
      val createdAt: Timestamp,
      val updatedAt: Timestamp
    ) {
        /**
         * status and lastStatus share the TransactionStatus type and are each written as their
         * rawValue.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(_FIELDS[0], __typename)
            writer.writeString(_FIELDS[1], paymentMethod.rawValue)
            writer.writeString(_FIELDS[2], boletoBarCode)
            writer.writeString(_FIELDS[3], boletoLink)
            writer.writeCustom(_FIELDS[4] as ResponseField.CustomTypeField, boletoExpiration)
            writer.writeString(_FIELDS[5], status.rawValue)
            writer.writeString(_FIELDS[6], lastStatus.rawValue)
            writer.writeCustom(_FIELDS[7] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(_FIELDS[8] as ResponseField.CustomTypeField, updatedAt)
          }

        companion object {
            /**
             * Each enum follows the same pattern: read the string, apply !!, then convert with
             * safeValueOf. An absent value therefore throws before conversion.
             */
            fun map(reader: ResponseReader): PaymentHistory {
                val __typename = reader.readString(_FIELDS[0])!!
                val paymentMethodString = reader.readString(_FIELDS[1])
                val paymentMethod = PaymentMethod.safeValueOf(paymentMethodString!!)
                val boletoBarCode = reader.readString(_FIELDS[2])
                val boletoLink = reader.readString(_FIELDS[3])
                // boletoExpiration is optional, so its custom read has no !!.
                val boletoExpiration =
                  reader.readCustomType<Timestamp>(_FIELDS[4] as ResponseField.CustomTypeField)
                val statusString = reader.readString(_FIELDS[5])
                // Both status and lastStatus are converted with TransactionStatus.safeValueOf, in
                // that order.
                val status = TransactionStatus.safeValueOf(statusString!!)
                val lastStatusString = reader.readString(_FIELDS[6])
                val lastStatus = TransactionStatus.safeValueOf(lastStatusString!!)
                // Both timestamps are required TIME values, so a null in either throws at !!.
                val createdAt = reader.readCustomType<Timestamp>(_FIELDS[7] as
                    ResponseField.CustomTypeField)!!
                val updatedAt = reader.readCustomType<Timestamp>(_FIELDS[8] as
                    ResponseField.CustomTypeField)!!
                return PaymentHistory(
                  __typename = __typename,
                  paymentMethod = paymentMethod,
                  boletoBarCode = boletoBarCode,
                  boletoLink = boletoLink,
                  boletoExpiration = boletoExpiration,
                  status = status,
                  lastStatus = lastStatus,
                  createdAt = createdAt,
                  updatedAt = updatedAt
                )
              }

            /**
             * Three entries are optional (indices 2 to 4); the other six are required, matching
             * the !! uses in map.
             */
            val _FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("paymentMethod", "paymentMethod", null, false, null),
          ResponseField.forString("boletoBarCode", "boletoBarCode", null, true, null),
          ResponseField.forString("boletoLink", "boletoLink", null, true, null),
          ResponseField.forCustomType("boletoExpiration", "boletoExpiration", null, true,
              CustomType.TIME, null),
          ResponseField.forEnum("status", "status", null, false, null),
          ResponseField.forEnum("lastStatus", "lastStatus", null, false, null),
          ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.TIME, null),
          ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.TIME, null)
              )
          }
      }

    /**
     * Pending transaction. It has the same members and _FIELDS entries as PaymentHistory, but it
     * is a separate class, so a change to one must be copied by hand to the other.
     */
    data class PendingTransaction(
      val __typename: String,
      val paymentMethod: PaymentMethod,
      val boletoBarCode: String?,
      val boletoLink: String?,
      val boletoExpiration: Timestamp?,
      val status: TransactionStatus,
      val lastStatus: TransactionStatus,
      val createdAt: Timestamp,
      val updatedAt: Timestamp
    ) {
        /**
         * Writes the nine entries in the same order as PaymentHistory.marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(_FIELDS[0], __typename)
            writer.writeString(_FIELDS[1], paymentMethod.rawValue)
            writer.writeString(_FIELDS[2], boletoBarCode)
            writer.writeString(_FIELDS[3], boletoLink)
            writer.writeCustom(_FIELDS[4] as ResponseField.CustomTypeField, boletoExpiration)
            writer.writeString(_FIELDS[5], status.rawValue)
            writer.writeString(_FIELDS[6], lastStatus.rawValue)
            writer.writeCustom(_FIELDS[7] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(_FIELDS[8] as ResponseField.CustomTypeField, updatedAt)
          }

        companion object {
            /**
             * Reads the same nine entries with the same null rules as PaymentHistory.map: !! on
             * every required value, and no !! on the three boleto fields.
             */
            fun map(reader: ResponseReader): PendingTransaction {
                val __typename = reader.readString(_FIELDS[0])!!
                val paymentMethodString = reader.readString(_FIELDS[1])
                val paymentMethod = PaymentMethod.safeValueOf(paymentMethodString!!)
                val boletoBarCode = reader.readString(_FIELDS[2])
                val boletoLink = reader.readString(_FIELDS[3])
                val boletoExpiration =
                  reader.readCustomType<Timestamp>(_FIELDS[4] as ResponseField.CustomTypeField)
                val statusString = reader.readString(_FIELDS[5])
                val status = TransactionStatus.safeValueOf(statusString!!)
                val lastStatusString = reader.readString(_FIELDS[6])
                val lastStatus = TransactionStatus.safeValueOf(lastStatusString!!)
                val createdAt = reader.readCustomType<Timestamp>(_FIELDS[7] as
                    ResponseField.CustomTypeField)!!
                val updatedAt = reader.readCustomType<Timestamp>(_FIELDS[8] as
                    ResponseField.CustomTypeField)!!
                return PendingTransaction(
                  __typename = __typename,
                  paymentMethod = paymentMethod,
                  boletoBarCode = boletoBarCode,
                  boletoLink = boletoLink,
                  boletoExpiration = boletoExpiration,
                  status = status,
                  lastStatus = lastStatus,
                  createdAt = createdAt,
                  updatedAt = updatedAt
                )
              }

            /**
             * This layout mirrors PaymentHistory._FIELDS entry for entry. The indices used in map
             * and marshaller depend on that order.
             */
            val _FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("paymentMethod", "paymentMethod", null, false, null),
          ResponseField.forString("boletoBarCode", "boletoBarCode", null, true, null),
          ResponseField.forString("boletoLink", "boletoLink", null, true, null),
          ResponseField.forCustomType("boletoExpiration", "boletoExpiration", null, true,
              CustomType.TIME, null),
          ResponseField.forEnum("status", "status", null, false, null),
          ResponseField.forEnum("lastStatus", "lastStatus", null, false, null),
          ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.TIME, null),
          ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.TIME, null)
              )
          }
      }

    /**
     * User object. avatar is its only nullable member, and fragments carries the UserContactInfo
     * spread read from the same response object.
     */
    data class User(
      val __typename: String,
      val id: String,
      val avatar: String?,
      val name: String,
      val fragments: Fragments
    ) {
        /**
         * As in Teacher, the fragment is written into this same writer after the user's own
         * fields, not as a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(_FIELDS[0], __typename)
            writer.writeCustom(_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(_FIELDS[2], avatar)
            writer.writeString(_FIELDS[3], name)
            fragments.marshaller().marshal(writer)
          }

        /**
         * Holds the single UserContactInfo spread on user.
         */
        data class Fragments(
          val userContactInfo: UserContactInfo
        ) {
            /**
             * writeFragment delegates to the fragment's own marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(userContactInfo.marshaller())
              }

            companion object {
                /**
                 * readFragment uses the __typename-keyed entry, and the lambda builds
                 * UserContactInfo from the reader. The !! throws if no fragment is produced.
                 */
                fun map(reader: ResponseReader): Fragments {
                    val userContactInfo =
                      reader.readFragment<UserContactInfo>(_FIELDS[0]) { reader ->
                        UserContactInfo(reader)
                      }!!
                    return Fragments(
                      userContactInfo = userContactInfo
                    )
                }

                /**
                 * A one-entry array for the fragment, separate from User's own _FIELDS.
                 */
                val _FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }

        companion object {
            /**
             * Reads id, avatar and name before the fragment. name is required and avatar is not.
             */
            fun map(reader: ResponseReader): User {
                val __typename = reader.readString(_FIELDS[0])!!
                val id = reader.readCustomType<String>(_FIELDS[1] as ResponseField.CustomTypeField)!!
                val avatar = reader.readString(_FIELDS[2])
                val name = reader.readString(_FIELDS[3])!!
                // The spread fragment is read from the same response object.
                val fragments = Fragments.map(reader)
                return User(
                  __typename = __typename,
                  id = id,
                  avatar = avatar,
                  name = name,
                  fragments = fragments
                )
              }

            /**
             * avatar is the only entry marked optional, so it is the only read in map without !!.
             */
            val _FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                        ResponseField.forString("avatar", "avatar", null, true, null),
                        ResponseField.forString("name", "name", null, false, null),
                        ResponseField.forString("__typename", "__typename", null, false, null)
                    )
        }
    }

    /**
     * Root mapping entry point, plus the fragment text and the root field table.
     */
    companion object {
        /**
         * Reads the seventeen root entries by index. Required custom and enum values are checked
         * with !!, and each nested object is handed to its class's map through a reader scoped to
         * that object.
         */
        fun map(reader: ResponseReader): PrivateClassesContract {
            val __typename = reader.readString(_FIELDS[0])!!
            val id = reader.readCustomType<String>(_FIELDS[1] as ResponseField.CustomTypeField)!!
            val validSince =
              reader.readCustomType<Timestamp>(_FIELDS[2] as ResponseField.CustomTypeField)
            // classDuration holds the raw string and classDuration1 the converted enum. The same
            // pairing is used for status/status1 and type/type1.
            val classDuration = reader.readString(_FIELDS[3])
            val classDuration1 = ClassDuration.safeValueOf(classDuration!!)
            // courseDuration and monthlyClasses are required UINT values, while finalValue between
            // them is optional and read without !!.
            val courseDuration = reader.readCustomType<Int>(_FIELDS[4] as
                ResponseField.CustomTypeField)!!
            val finalValue = reader.readCustomType<Int>(_FIELDS[5] as ResponseField.CustomTypeField)
            val monthlyClasses = reader.readCustomType<Int>(_FIELDS[6] as
                ResponseField.CustomTypeField)!!
            // startDate and endDate are optional TIME values, so either may be null in the result.
            val startDate =
              reader.readCustomType<Timestamp>(_FIELDS[7] as ResponseField.CustomTypeField)
            val endDate =
              reader.readCustomType<Timestamp>(_FIELDS[8] as ResponseField.CustomTypeField)
            val status = reader.readString(_FIELDS[9])
            val status1 = ContractStatus.safeValueOf(status!!)
            val type = reader.readString(_FIELDS[10])
            val type1 = ContractType.safeValueOf(type!!)
            // currency, classesSummary, teacherLanguage, teacher and paymentData are required
            // objects, so a null from readObject throws at !!.
            val currency = reader.readObject<Currency>(_FIELDS[11]) { reader ->
              Currency.map(reader)
            }!!
            val classesSummary = reader.readObject<ClassesSummary>(_FIELDS[12]) { reader ->
              ClassesSummary.map(reader)
            }!!
            // currentCycle is optional and is kept as null when the response has none.
            val currentCycle = reader.readObject<CurrentCycle>(_FIELDS[13]) { reader ->
              CurrentCycle.map(reader)
            }
            val teacherLanguage = reader.readObject<TeacherLanguage>(_FIELDS[14]) { reader ->
              TeacherLanguage.map(reader)
            }!!
            val teacher =
              reader.readObject<Teacher>(_FIELDS[15]) { reader -> Teacher.map(reader) }!!
            val paymentData =
              reader.readObject<PaymentData>(_FIELDS[16]) { reader -> PaymentData.map(
                  reader) }!!
            // The constructor receives the converted enums (the variables ending in 1), not the
            // raw strings read earlier.
            return PrivateClassesContract(
              __typename = __typename,
              id = id,
              validSince = validSince,
              classDuration = classDuration1,
              courseDuration = courseDuration,
              finalValue = finalValue,
              monthlyClasses = monthlyClasses,
              startDate = startDate,
              endDate = endDate,
              status = status1,
              type = type1,
              currency = currency,
              classesSummary = classesSummary,
              currentCycle = currentCycle,
              teacherLanguage = teacherLanguage,
              teacher = teacher,
              paymentData = paymentData
            )
          }

        /**
         * GraphQL text of the fragment on Contract. Every selection in it matches an entry in one
         * of the _FIELDS arrays. The spreads ...TeacherLanguageBase and ...UserContactInfo are the
         * values read by Teacher.Fragments and User.Fragments. It can be const because it is
         * concatenated only from string literals.
         */
        const val QUERY_DOCUMENT: String =
            "fragment PrivateClassesContract on Contract {\n" +
      "  __typename\n" +
      "  id\n" +
      "  validSince\n" +
      "  classDuration\n" +
      "  courseDuration\n" +
      "  finalValue\n" +
      "  monthlyClasses\n" +
      "  startDate\n" +
      "  endDate\n" +
      "  status\n" +
      "  type\n" +
      "  currency {\n" +
      "    __typename\n" +
      "    decimal\n" +
      "    representation\n" +
      "  }\n" +
      "  classesSummary {\n" +
      "    __typename\n" +
      "    totalClasses\n" +
      "    concludedClasses\n" +
      "    minutesConcludedClasses\n" +
      "    scheduledClasses\n" +
      "  }\n" +
      "  currentCycle {\n" +
      "    __typename\n" +
      "    id\n" +
      "    classesSummary {\n" +
      "      __typename\n" +
      "      toScheduleClasses\n" +
      "      cycleClasses\n" +
      "    }\n" +
      "    endDate\n" +
      "  }\n" +
      "  teacherLanguage {\n" +
      "    __typename\n" +
      "    language {\n" +
      "      __typename\n" +
      "      id\n" +
      "      locale\n" +
      "    }\n" +
      "  }\n" +
      "  teacher {\n" +
      "    __typename\n" +
      "    id\n" +
      "    ...TeacherLanguageBase\n" +
      "    user {\n" +
      "      __typename\n" +
      "      id\n" +
      "      avatar\n" +
      "      name\n" +
      "      ...UserContactInfo\n" +
      "    }\n" +
      "  }\n" +
      "  paymentData {\n" +
      "    __typename\n" +
      "    installments\n" +
      "    installmentAmount\n" +
      "    cardBrand\n" +
      "    cardLastDigits\n" +
      "    status\n" +
      "    isCancellable\n" +
      "    paymentMethod\n" +
      "    paymentHistory {\n" +
      "      __typename\n" +
      "      paymentMethod\n" +
      "      boletoBarCode\n" +
      "      boletoLink\n" +
      "      boletoExpiration\n" +
      "      status\n" +
      "      lastStatus\n" +
      "      createdAt\n" +
      "      updatedAt\n" +
      "    }\n" +
      "    pendingTransaction {\n" +
      "      __typename\n" +
      "      paymentMethod\n" +
      "      boletoBarCode\n" +
      "      boletoLink\n" +
      "      boletoExpiration\n" +
      "      status\n" +
      "      lastStatus\n" +
      "      createdAt\n" +
      "      updatedAt\n" +
      "    }\n" +
      "  }\n" +
      "}"

        /**
         * Root field table. The optional flags mark validSince, finalValue, startDate, endDate and
         * currentCycle as nullable, and the factory used for each entry decides whether map and
         * marshaller must cast it to CustomTypeField.
         */
        val _FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forCustomType("validSince", "validSince", null, true, CustomType.TIME, null),
      ResponseField.forEnum("classDuration", "classDuration", null, false, null),
      ResponseField.forCustomType("courseDuration", "courseDuration", null, false, CustomType.UINT,
          null),
      ResponseField.forCustomType("finalValue", "finalValue", null, true, CustomType.UINT, null),
      ResponseField.forCustomType("monthlyClasses", "monthlyClasses", null, false, CustomType.UINT,
          null),
      ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.TIME, null),
      ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.TIME, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forObject("currency", "currency", null, false, null),
      ResponseField.forObject("classesSummary", "classesSummary", null, false, null),
      ResponseField.forObject("currentCycle", "currentCycle", null, true, null),
      ResponseField.forObject("teacherLanguage", "teacherLanguage", null, false, null),
      ResponseField.forObject("teacher", "teacher", null, false, null),
      ResponseField.forObject("paymentData", "paymentData", null, false, null)
          )
      }
  }
