/*
 * Defines a GraphQL query with no variables that fetches a user object, its last class and its
 * contracts filtered to three payment statuses, along with the data classes that hold the
 * response. Apollo calls responseFieldMapper to parse a response. Data.DataMapper.map reads the
 * user, and each nested mapper's map reads its own fields array in index order and passes
 * sub-objects down to the next mapper, as far as the platform and transaction leaves. Each data
 * class's marshaller walks the same tree the other way, writing its values against the same fields
 * arrays, so a parsed Data is written back in the shape it was read. Those companion fields arrays
 * are the only state shared by reading and writing, and their names and nesting must stay in step
 * with the selections in QUERY_DOCUMENT. composeRequestBody builds the request from this
 * operation's document, id and empty variables.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.ClassDuration
import com.talmeto.academyapi.type.ContractType
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.MinimumSchedulingTime
import com.talmeto.academyapi.type.PaymentDataStatus
import com.talmeto.academyapi.type.PaymentMethod

/**
 * Implements the Apollo operation contract for a query without variables; the same Data type fills
 * both result type parameters, so callers get back exactly the object DataMapper built.
 */
class AcademyUserContractsQuery : GraphQLQuery<AcademyUserContractsQuery.Data, AcademyUserContractsQuery.Data, Operation.Variables> {
    /**
     * Returns the single OPERATION_NAME object held in the companion; its name matches the
     * operation name written inside QUERY_DOCUMENT, so the two must be changed together.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point for parsing: Apollo supplies a reader for the response data, and DataMapper.map
     * pulls the user and then every nested object from it; any required field that arrives as null
     * ends the parse with a NullPointerException from the mappers' !! calls.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data.DataMapper.map(reader) }

    /**
     * Returns the text that was minified once when the companion was initialized, so the
     * minification cost is not paid again on each request.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Delegates to Apollo's composer, which reads this operation's name, document, id and
     * variables; autoPersistQueries and withQueryDocument decide whether the document text, the id
     * or both go into the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * This fixed id is what persisted-query requests send with or in place of the document text,
     * so it has to be regenerated whenever QUERY_DOCUMENT changes or the two will no longer
     * correspond.
     */
    override fun operationId(): String = "e50763277450794b41ac69f0635071ea64fc2eee05e71909bda88a3cd2249fe7"

    /**
     * Has no variables because the contracts filter is written as a literal in the document, so
     * callers cannot pick other payment statuses through this operation.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Identity wrap: the nullable Data from parsing is passed straight through, so a response
     * without data stays null here.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Leaf object for a class platform; all four fields are required, and id is decoded by the
     * adapter registered for the ID custom scalar into a String.
     */
    data class ClassPlatform(
        val __typename: String,
        val id: String,
        val name: String,
        val image: String
    ) {
        companion object ClassPlatformMapper {
            /**
             * map and marshaller address these entries by index, so reordering, inserting or
             * removing an entry must be mirrored in both. A CustomType entry is cast to
             * ResponseField.CustomTypeField at each use, so replacing its factory can make that cast fail at
             * runtime.
             */
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("image", "image", null, false, null)
            )

            /**
             * Reads fields strictly by index; each !! turns a null sent for a required field into
             * a NullPointerException that aborts the whole parse instead of building a partial
             * object.
             */
            fun map(reader: ResponseReader): ClassPlatform {
                val __typename = reader.readString(fields[0])!!
                val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                val name = reader.readString(fields[2])!!
                val image = reader.readString(fields[3])!!
                return ClassPlatform(
                    __typename = __typename,
                    id = id,
                    name = name,
                    image = image
                )
            }
        }

        /**
         * Writes the four values against the same field definitions; id goes through writeCustom,
         * so the ID adapter encodes it on the same path it was decoded on.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
            writer.writeString(fields[2], name)
            writer.writeString(fields[3], image)
        }
    }

    /**
     * Class counts for a contract's current cycle; all three are UINT custom scalars held as Int.
     */
    data class ClassesSummary(
        val __typename: String,
        val cycleClasses: Int,
        val scheduledClasses: Int,
        val toScheduleClasses: Int
    ) {
        companion object ClassesSummaryMapper {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("cycleClasses", "cycleClasses", null, false, CustomType.UINT, null),
                ResponseField.forCustomType("scheduledClasses", "scheduledClasses", null, false, CustomType.UINT, null),
                ResponseField.forCustomType("toScheduleClasses", "toScheduleClasses", null, false, CustomType.UINT, null)
            )

            /**
             * Each readCustomType<Int> relies on the adapter registered for CustomType.UINT
             * producing an Int; an adapter that returns another type ends in a ClassCastException
             * rather than a conversion.
             */
            fun map(reader: ResponseReader): ClassesSummary {
                val __typename = reader.readString(fields[0])!!
                val cycleClasses = reader.readCustomType<Int>(fields[1] as ResponseField.CustomTypeField)!!
                val scheduledClasses = reader.readCustomType<Int>(fields[2] as ResponseField.CustomTypeField)!!
                val toScheduleClasses = reader.readCustomType<Int>(fields[3] as ResponseField.CustomTypeField)!!
                return ClassesSummary(
                    __typename = __typename,
                    cycleClasses = cycleClasses,
                    scheduledClasses = scheduledClasses,
                    toScheduleClasses = toScheduleClasses
                )
            }
        }

        /**
         * Passes the Int counts to writeCustom, which hands them to the UINT adapter for encoding,
         * mirroring the three reads in map.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, cycleClasses)
            writer.writeCustom(fields[2] as ResponseField.CustomTypeField, scheduledClasses)
            writer.writeCustom(fields[3] as ResponseField.CustomTypeField, toScheduleClasses)
        }
    }

    /**
     * Same fields and null rules as ClassPlatform, but this type sits under UserContactPlatform
     * rather than UserClassPlatform; its fields array follows the same index matching between map
     * and marshaller.
     */
    data class ContactPlatform(
        val __typename: String,
        val id: String,
        val name: String,
        val image: String
    ) {
        companion object ContactPlatformMapper {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("image", "image", null, false, null)
            )

            fun map(reader: ResponseReader): ContactPlatform {
                val __typename = reader.readString(fields[0])!!
                val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                val name = reader.readString(fields[2])!!
                val image = reader.readString(fields[3])!!
                return ContactPlatform(
                    __typename = __typename,
                    id = id,
                    name = name,
                    image = image
                )
            }
        }

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
            writer.writeString(fields[2], name)
            writer.writeString(fields[3], image)
        }
    }

    /**
     * Wrapper for the contracts result; only the nodes list is selected beneath it, and that list
     * itself is required.
     */
    data class Contracts(
        val __typename: String,
        val nodes: List<Node>
    ) {
        companion object ContractsMapper {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null)
            )

            fun map(reader: ResponseReader): Contracts {
                val __typename = reader.readString(fields[0])!!
                // Reads each element as an object through NodeMapper; the trailing map { it!! }
                // rejects the whole response if any element is null, so nodes [n1, null] throws
                // instead of giving a one-item list, while an empty array gives an empty list.
                val nodes = reader.readList(fields[1]) { reader ->
                    reader.readObject { reader ->
                        Node.NodeMapper.map(reader)
                    }
                }!!.map { it!! }
                return Contracts(
                    __typename = __typename,
                    nodes = nodes
                )
            }
        }

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            // The list is never null here, but the writeList callback takes a nullable list, hence
            // the safe call; each node writes itself through its own marshaller in list order.
            writer.writeList(fields[1], nodes) { list, listItemWriter ->
                list?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
            }
        }
    }

    /**
     * Optional on Node, since a contract may come back without a current cycle, but when present
     * its classesSummary is required.
     */
    data class CurrentCycle(
        val __typename: String,
        val classesSummary: ClassesSummary
    ) {
        companion object CurrentCycleMapper {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("classesSummary", "classesSummary", null, false, null)
            )

            fun map(reader: ResponseReader): CurrentCycle {
                val __typename = reader.readString(fields[0])!!
                // readObject hands a reader scoped to the classesSummary object to
                // ClassesSummaryMapper; the !! throws if the server sent null for it.
                val classesSummary = reader.readObject(fields[1]) { reader ->
                    ClassesSummary.ClassesSummaryMapper.map(reader)
                }!!
                return CurrentCycle(
                    __typename = __typename,
                    classesSummary = classesSummary
                )
            }
        }

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeObject(fields[1], classesSummary.marshaller())
        }
    }

    /**
     * Root of the response tree and the only type here implementing Operation.Data, so it is the
     * marshaller Apollo uses when writing a whole response.
     */
    data class Data(
        val user: User
    ) : Operation.Data {
        companion object DataMapper {
            val fields = arrayOf(
                ResponseField.forObject("user", "user", null, false, null)
            )

            /**
             * The !! makes a null user fail the whole parse, even though lastClass and contracts
             * beneath it may be null.
             */
            fun map(reader: ResponseReader): Data {
                val user = reader.readObject(fields[0]) { reader ->
                    User.UserMapper.map(reader)
                }!!
                return Data(
                    user = user
                )
            }
        }

        /**
         * Built as an explicit object instead of the lambda form the nested types use, but it
         * writes the same way: the user object under fields[0] through User's marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(fields[0], user.marshaller())
                }
            }

        }
    }

    /**
     * Holds the locale string of a teacher's language exactly as sent; no parsing or validation of
     * the locale happens here.
     */
    data class Language(
        val __typename: String,
        val locale: String
    ) {
        companion object LanguageMapper {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("locale", "locale", null, false, null)
            )

            /**
             * Both fields are required, so a null locale throws rather than falling back to a
             * default.
             */
            fun map(reader: ResponseReader): Language {
                val __typename = reader.readString(fields[0])!!
                val locale = reader.readString(fields[1])!!
                return Language(
                    __typename = __typename,
                    locale = locale
                )
            }
        }

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], locale)
        }
    }

    /**
     * Only the id of the last class is selected; User treats the whole object as optional.
     */
    data class LastClass(
        val __typename: String,
        val id: String
    ) {
        companion object LastClassMapper {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )

            fun map(reader: ResponseReader): LastClass {
                val __typename = reader.readString(fields[0])!!
                val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                return LastClass(
                    __typename = __typename,
                    id = id
                )
            }
        }

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
        }
    }

    /**
     * One contract: enums are stored as generated enum types, counts as UINT scalars, and
     * currentCycle is the only nullable member.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val classDuration: ClassDuration,
        val type: ContractType,
        val monthlyClasses: Int,
        val courseDuration: Int,
        val currentCycle: CurrentCycle?,
        val teacherLanguage: TeacherLanguage,
        val teacher: Teacher,
        val paymentData: PaymentData
    ) {
        companion object NodeMapper {
            /**
             * Ten entries addressed by indexes 0 to 9 in both map and marshaller; the forEnum
             * entries are still read and written as strings, and the enum conversion happens in
             * map and marshaller.
             */
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forEnum("classDuration", "classDuration", null, false, null),
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forCustomType("monthlyClasses", "monthlyClasses", null, false, CustomType.UINT, null),
                ResponseField.forCustomType("courseDuration", "courseDuration", null, false, CustomType.UINT, null),
                ResponseField.forObject("currentCycle", "currentCycle", null, true, null),
                ResponseField.forObject("teacherLanguage", "teacherLanguage", null, false, null),
                ResponseField.forObject("teacher", "teacher", null, false, null),
                ResponseField.forObject("paymentData", "paymentData", null, false, null)
            )

            fun map(reader: ResponseReader): Node {
                val __typename = reader.readString(fields[0])!!
                val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                // Enum values arrive as raw strings and are turned into typed values by each
                // enum's fromRawValue; marshaller writes rawValue back, so a round trip only
                // preserves a value if fromRawValue(x.rawValue) gives back x.
                val classDuration = ClassDuration.Companion.fromRawValue(reader.readString(fields[2])!!)
                val type = ContractType.Companion.fromRawValue(reader.readString(fields[3])!!)
                val monthlyClasses = reader.readCustomType<Int>(fields[4] as ResponseField.CustomTypeField)!!
                val courseDuration = reader.readCustomType<Int>(fields[5] as ResponseField.CustomTypeField)!!
                // No !! here because fields[6] is declared optional, so a null currentCycle leaves
                // the property null instead of throwing.
                val currentCycle =
                    reader.readObject(fields[6]) { reader -> CurrentCycle.CurrentCycleMapper.map(reader) }
                val teacherLanguage = reader.readObject(fields[7]) { reader ->
                    TeacherLanguage.TeacherLanguageMapper.map(reader)
                }!!
                // teacher and paymentData are read after teacherLanguage in fields order; a null
                // for any of these three aborts the parse.
                val teacher = reader.readObject(fields[8]) { reader -> Teacher.TeacherMapper.map(reader) }!!
                val paymentData =
                    reader.readObject(fields[9]) { reader -> PaymentData.PaymentDataMapper.map(reader) }!!
                return Node(
                    __typename = __typename,
                    id = id,
                    classDuration = classDuration,
                    type = type,
                    monthlyClasses = monthlyClasses,
                    courseDuration = courseDuration,
                    currentCycle = currentCycle,
                    teacherLanguage = teacherLanguage,
                    teacher = teacher,
                    paymentData = paymentData
                )
            }
        }

        /**
         * Mirrors map index for index; a null currentCycle is passed as a null marshaller through
         * the safe call, so the field is written as null.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
            writer.writeString(fields[2], classDuration.rawValue)
            writer.writeString(fields[3], type.rawValue)
            writer.writeCustom(fields[4] as ResponseField.CustomTypeField, monthlyClasses)
            writer.writeCustom(fields[5] as ResponseField.CustomTypeField, courseDuration)
            writer.writeObject(fields[6], currentCycle?.marshaller())
            writer.writeObject(fields[7], teacherLanguage.marshaller())
            writer.writeObject(fields[8], teacher.marshaller())
            writer.writeObject(fields[9], paymentData.marshaller())
        }
    }

    /**
     * Payment state of a contract: status and method are required enums, while pendingTransaction
     * is optional.
     */
    data class PaymentData(
        val __typename: String,
        val status: PaymentDataStatus,
        val paymentMethod: PaymentMethod,
        val pendingTransaction: PendingTransaction?
    ) {
        companion object PaymentDataMapper {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("status", "status", null, false, null),
                ResponseField.forEnum("paymentMethod", "paymentMethod", null, false, null),
                ResponseField.forObject("pendingTransaction", "pendingTransaction", null, true, null)
            )

            /**
             * The !! runs before fromRawValue, so a null status or paymentMethod throws a
             * NullPointerException before any enum lookup happens.
             */
            fun map(reader: ResponseReader): PaymentData {
                val __typename = reader.readString(fields[0])!!
                val status = PaymentDataStatus.Companion.fromRawValue(reader.readString(fields[1])!!)
                val paymentMethod = PaymentMethod.Companion.fromRawValue(reader.readString(fields[2])!!)
                // Read without !! because fields[3] is declared optional; a contract with nothing
                // pending keeps pendingTransaction null.
                val pendingTransaction = reader.readObject(fields[3]) { reader ->
                    PendingTransaction.PendingTransactionMapper.map(reader)
                }
                return PaymentData(
                    __typename = __typename,
                    status = status,
                    paymentMethod = paymentMethod,
                    pendingTransaction = pendingTransaction
                )
            }
        }

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], status.rawValue)
            writer.writeString(fields[2], paymentMethod.rawValue)
            writer.writeObject(fields[3], pendingTransaction?.marshaller())
        }
    }

    /**
     * Every field except __typename is optional, so map succeeds for a transaction that has no
     * expiration, link or bar code.
     */
    data class PendingTransaction(
        val __typename: String,
        val boletoExpiration: Timestamp2?,
        val boletoLink: String?,
        val boletoBarCode: String?
    ) {
        companion object PendingTransactionMapper {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("boletoExpiration", "boletoExpiration", null, true, CustomType.TIME, null),
                ResponseField.forString("boletoLink", "boletoLink", null, true, null),
                ResponseField.forString("boletoBarCode", "boletoBarCode", null, true, null)
            )

            fun map(reader: ResponseReader): PendingTransaction {
                val __typename = reader.readString(fields[0])!!
                // Decoded by the adapter registered for CustomType.TIME, which has to produce a
                // Timestamp2 for this typed read to hold.
                val boletoExpiration = reader.readCustomType<Timestamp2>(fields[1] as ResponseField.CustomTypeField)
                val boletoLink = reader.readString(fields[2])
                val boletoBarCode = reader.readString(fields[3])
                return PendingTransaction(
                    __typename = __typename,
                    boletoExpiration = boletoExpiration,
                    boletoLink = boletoLink,
                    boletoBarCode = boletoBarCode
                )
            }
        }

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            // The nullable value goes straight to writeCustom, so the same TIME adapter path is
            // used for writing as for reading.
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, boletoExpiration)
            writer.writeString(fields[2], boletoLink)
            writer.writeString(fields[3], boletoBarCode)
        }
    }

    /**
     * A contract's teacher; its user is typed User1 to keep it separate from the top-level User,
     * which has a different selection.
     */
    data class Teacher(
        val __typename: String,
        val id: String,
        val minSchedulingTime: MinimumSchedulingTime,
        val user: User1
    ) {
        companion object TeacherMapper {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forEnum("minSchedulingTime", "minSchedulingTime", null, false, null),
                ResponseField.forObject("user", "user", null, false, null)
            )

            fun map(reader: ResponseReader): Teacher {
                val __typename = reader.readString(fields[0])!!
                val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                // minSchedulingTime follows the same raw-string-to-enum path as Node's enums, and
                // a null value throws before the conversion.
                val minSchedulingTime =
                    MinimumSchedulingTime.Companion.fromRawValue(reader.readString(fields[2])!!)
                val user = reader.readObject(fields[3]) { reader ->
                    User1.User1Mapper.map(reader)
                }!!
                return Teacher(
                    __typename = __typename,
                    id = id,
                    minSchedulingTime = minSchedulingTime,
                    user = user
                )
            }
        }

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
            writer.writeString(fields[2], minSchedulingTime.rawValue)
            writer.writeObject(fields[3], user.marshaller())
        }
    }

    /**
     * Wraps a single Language object; both this wrapper and its language are required.
     */
    data class TeacherLanguage(
        val __typename: String,
        val language: Language
    ) {
        companion object TeacherLanguageMapper {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("language", "language", null, false, null)
            )

            fun map(reader: ResponseReader): TeacherLanguage {
                val __typename = reader.readString(fields[0])!!
                val language = reader.readObject(fields[1]) { reader ->
                    Language.LanguageMapper.map(reader)
                }!!
                return TeacherLanguage(
                    __typename = __typename,
                    language = language
                )
            }
        }

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeObject(fields[1], language.marshaller())
        }
    }

    /**
     * Top-level user: lastClass and contracts are both nullable, so a user without them parses to
     * nulls rather than failing.
     */
    data class User(
        val __typename: String,
        val lastClass: LastClass?,
        val contracts: Contracts?
    ) {
        companion object UserMapper {
            /**
             * The contracts entry carries the argument map paymentDataStatus: [ACTIVE, PENDING,
             * ENDED], matching the literal in QUERY_DOCUMENT; Apollo's normalized cache builds the
             * field's key from these arguments, so changing only one side makes cache reads look
             * under a different key than the one responses are stored under.
             */
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("lastClass", "lastClass", null, true, null),
                ResponseField.forObject("contracts", "contracts", mapOf(
                    "paymentDataStatus" to listOf("ACTIVE", "PENDING", "ENDED")
                ), true, null)
            )

            fun map(reader: ResponseReader): User {
                val __typename = reader.readString(fields[0])!!
                val lastClass = reader.readObject(fields[1]) { reader ->
                    LastClass.LastClassMapper.map(reader)
                }
                val contracts = reader.readObject(fields[2]) { reader ->
                    Contracts.ContractsMapper.map(reader)
                }
                return User(
                    __typename = __typename,
                    lastClass = lastClass,
                    contracts = contracts
                )
            }
        }

        /**
         * The safe calls write null objects for a missing lastClass or contracts, mirroring the
         * optional reads in map.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeObject(fields[1], lastClass?.marshaller())
            writer.writeObject(fields[2], contracts?.marshaller())
        }
    }

    /**
     * The teacher's user record: both platform lists, and each element in them, may be null, while
     * name is required and avatar optional.
     */
    data class User1(
        val __typename: String,
        val userClassPlatforms: List<UserClassPlatform?>?,
        val userContactPlatforms: List<UserContactPlatform?>?,
        val name: String,
        val avatar: String?
    ) {
        companion object User1Mapper {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("userClassPlatforms", "userClassPlatforms", null, true, null),
                ResponseField.forList("userContactPlatforms", "userContactPlatforms", null, true, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("avatar", "avatar", null, true, null)
            )

            fun map(reader: ResponseReader): User1 {
                val __typename = reader.readString(fields[0])!!
                // Unlike Contracts.nodes, the result is kept as List<UserClassPlatform?>? with no
                // !!, so a null list or null entries pass through unchanged; [p1, null] stays a
                // two-element list.
                val userClassPlatforms = reader.readList(fields[1]) { reader ->
                    reader.readObject { reader ->
                        UserClassPlatform.UserClassPlatformMapper.map(reader)
                    }
                }
                val userContactPlatforms = reader.readList(fields[2]) { reader ->
                    reader.readObject { reader ->
                        UserContactPlatform.UserContactPlatformMapper.map(reader)
                    }
                }
                val name = reader.readString(fields[3])!!
                val avatar = reader.readString(fields[4])
                return User1(
                    __typename = __typename,
                    userClassPlatforms = userClassPlatforms,
                    userContactPlatforms = userContactPlatforms,
                    name = name,
                    avatar = avatar
                )
            }
        }

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            // Writes each entry in order, including null entries through value?.marshaller(), so a
            // list read with nulls is written back with the same length and positions.
            writer.writeList(fields[1], userClassPlatforms) { list, listItemWriter ->
                list?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
            writer.writeList(fields[2], userContactPlatforms) { list, listItemWriter ->
                list?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
            writer.writeString(fields[3], name)
            writer.writeString(fields[4], avatar)
        }
    }

    /**
     * Pairs an identifier string with the ClassPlatform it belongs to; both are required.
     */
    data class UserClassPlatform(
        val __typename: String,
        val identifier: String,
        val classPlatform: ClassPlatform
    ) {
        companion object UserClassPlatformMapper {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("identifier", "identifier", null, false, null),
                ResponseField.forObject("classPlatform", "classPlatform", null, false, null)
            )

            /**
             * identifier is selected as a plain String rather than the ID scalar, so it is read
             * with readString and passes through no adapter.
             */
            fun map(reader: ResponseReader): UserClassPlatform {
                val __typename = reader.readString(fields[0])!!
                val identifier = reader.readString(fields[1])!!
                val classPlatform = reader.readObject(fields[2]) { reader ->
                    ClassPlatform.ClassPlatformMapper.map(reader)
                }!!
                return UserClassPlatform(
                    __typename = __typename,
                    identifier = identifier,
                    classPlatform = classPlatform
                )
            }
        }

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], identifier)
            writer.writeObject(fields[2], classPlatform.marshaller())
        }
    }

    /**
     * Pairs an identifier string with its ContactPlatform; both are required, as in
     * UserClassPlatform.
     */
    data class UserContactPlatform(
        val __typename: String,
        val identifier: String,
        val contactPlatform: ContactPlatform
    ) {
        companion object UserContactPlatformMapper {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("identifier", "identifier", null, false, null),
                ResponseField.forObject("contactPlatform", "contactPlatform", null, false, null)
            )

            fun map(reader: ResponseReader): UserContactPlatform {
                val __typename = reader.readString(fields[0])!!
                val identifier = reader.readString(fields[1])!!
                val contactPlatform = reader.readObject(fields[2]) { reader ->
                    ContactPlatform.ContactPlatformMapper.map(reader)
                }!!
                return UserContactPlatform(
                    __typename = __typename,
                    identifier = identifier,
                    contactPlatform = contactPlatform
                )
            }
        }

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], identifier)
            writer.writeObject(fields[2], contactPlatform.marshaller())
        }
    }

    /**
     * Constants shared by every instance of the query.
     */
    companion object {
        /**
         * Minified once when the companion is initialized. Every object selection below the root
         * includes __typename because each nested mapper reads fields[0] as a required __typename.
         * The field names and nesting here must match the fields arrays and mapper calls above,
         * since the reader looks up values by the response names declared there.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query AcademyUserContracts {\n  user {\n    __typename\n    lastClass {\n      __typename\n      id\n    }\n    contracts(paymentDataStatus: [ACTIVE, PENDING, ENDED]) {\n      __typename\n      nodes {\n        __typename\n        id\n        classDuration\n        type\n        monthlyClasses\n        courseDuration\n        currentCycle {\n          __typename\n          classesSummary {\n            __typename\n            cycleClasses\n            scheduledClasses\n            toScheduleClasses\n          }\n        }\n        teacherLanguage {\n          __typename\n          language {\n            __typename\n            locale\n          }\n        }\n        teacher {\n          __typename\n          id\n          minSchedulingTime\n          user {\n            __typename\n            userClassPlatforms {\n              __typename\n              identifier\n              classPlatform {\n                __typename\n                id\n                name\n                image\n              }\n            }\n            userContactPlatforms {\n              __typename\n              identifier\n              contactPlatform {\n                __typename\n                id\n                name\n                image\n              }\n            }\n            name\n            avatar\n          }\n        }\n        paymentData {\n          __typename\n          status\n          paymentMethod\n          pendingTransaction {\n            __typename\n            boletoExpiration\n            boletoLink\n            boletoBarCode\n          }\n        }\n      }\n    }\n  }\n}")

        /**
         * A single anonymous OperationName shared by all instances; the composer takes the
         * operation name from it when it builds the request body.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AcademyUserContracts"
        }
    }
}
