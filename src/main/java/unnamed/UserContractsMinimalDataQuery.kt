/*
 * Defines a parameterless GraphQL query that asks for the user's contracts whose payment data is
 * active or pending, plus one typed response class for each nesting level. Reading runs top down:
 * Data.read reads user through UserReader, User1 reads contracts, Contracts reads the nodes list
 * one element at a time, Node reads paymentData, and PaymentData reads an optional pending
 * transaction. Each class's marshaller writes the same fields back out in the order of its FIELDS
 * array. Both read and marshal index that companion array by position, so the array, the two
 * methods and the query document must stay aligned.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.ByteString

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.ContractType
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.PaymentDataStatus
import com.talmeto.academyapi.type.PaymentMethod

/**
 * Implements the operation: its name, document, request body and response mapping all come from
 * the companion constants and the nested mappers below, and it takes no variables.
 */
class UserContractsMinimalDataQuery : GraphQLQuery<UserContractsMinimalDataQuery.Data, UserContractsMinimalDataQuery.Data, Operation.Variables> {
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each response is mapped by Data.read, which resolves to the DataMapper companion's read and
     * starts the top-down read at user.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.read(it) }

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Delegates building the request body to the library composer, passing this operation and the
     * caller's flags unchanged.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * This is a fixed string and is not computed from QUERY_DOCUMENT here, so editing the document
     * leaves this value unchanged.
     */
    override fun operationId(): String = "52392f92842e11842c1ee8a01930e3550fcf820f35c845913c0f7f824aca55df"

    /**
     * No arguments are sent, because the contracts filter is written literally into the document
     * rather than passed as a variable.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Returns the parsed data unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    companion object UserContractsCompanion {
        /**
         * The document is minified once, when the companion is initialised. Its contracts
         * arguments must match the arguments map declared for contracts in UserMapper.FIELDS.
         */
        @JvmField
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query UserContractsMinimalData {\n  user {\n    __typename\n    contracts(paymentDataStatus: [ACTIVE, PENDING]) {\n      __typename\n      nodes {\n        __typename\n        id\n        type\n        paymentData {\n          __typename\n          status\n          paymentMethod\n          pendingTransaction {\n            __typename\n            id\n          }\n        }\n      }\n    }\n  }\n}"
        )

        /**
         * The name returned here matches the operation name inside QUERY_DOCUMENT.
         */
        @JvmField
        val OPERATION_NAME = object : OperationName {
            override fun name(): String = "UserContractsMinimalData"
        }
    }

    /**
     * This is the root of the response. Because user is non-null, a response without user fails in
     * read instead of producing Data.
     */
    class Data(val user: User1) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(FIELDS[0], user.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (user != other.user) return false
            return true
        }

        /**
         * Equality and the hash depend only on user, so two Data objects with equal user trees
         * compare equal.
         */
        override fun hashCode(): Int = user.hashCode()

        override fun toString(): String = "Data(user=$user)"

        companion object DataMapper {
            val FIELDS = arrayOf(
                ResponseField.forObject("user", "user", null, false, null)
            )

            /**
             * The !! turns a missing or null user into a NullPointerException, which matches the
             * non-optional flag in FIELDS[0].
             */
            fun read(reader: ResponseReader): Data {
                val user = reader.readObject(FIELDS[0], UserReader)!!

                return Data(
                    user = user
                )
            }
        }
    }

    /**
     * contracts is nullable because its field is marked optional in FIELDS, while typename is
     * required.
     */
    class User1(val typename: String, val contracts: Contracts?) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                // When contracts is null, null is passed in place of a marshaller for this field.
                writer.writeObject(FIELDS[1], contracts?.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User1) return false
            if (typename != other.typename) return false
            if (contracts != other.contracts) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            // A null contracts adds 0 to the hash. For example, a typename hash of 5 with no
            // contracts gives 31 * 5 + 0 = 155.
            result = 31 * result + (contracts?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "User(__typename=$typename, contracts=$contracts)"

        companion object UserMapper {
            /**
             * Order matters: read and marshal use index 0 for __typename and index 1 for
             * contracts. The paymentDataStatus list mirrors the literal in QUERY_DOCUMENT, and the
             * true flag marks contracts as optional.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "contracts", "contracts",
                    mapOf(
                        "paymentDataStatus" to listOf("ACTIVE", "PENDING")
                    ),
                    true, null
                )
            )

            fun read(reader: ResponseReader): User1 {
                val typename = reader.readString(FIELDS[0])!!
                // There is no !! here, so an absent contracts stays null and the User1 is still
                // built.
                val contracts = reader.readObject(FIELDS[1], ContractsReader)

                return User1(
                    typename = typename,
                    contracts = contracts
                )
            }
        }
    }

    /**
     * nodes is non-null and holds no null elements; read enforces both rules.
     */
    class Contracts(val typename: String, val nodes: List<Node>) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                // ContractsNodesWriter writes each list element through that node's own
                // marshaller.
                writer.writeList(FIELDS[1], nodes, ContractsNodesWriter)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Contracts) return false
            if (typename != other.typename) return false
            if (nodes != other.nodes) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            // The list hash combines the element hashes in order, so reordering the nodes changes
            // both the hash and equality.
            result = 31 * result + nodes.hashCode()
            return result
        }

        override fun toString(): String = "Contracts(__typename=$typename, nodes=$nodes)"

        companion object ContractsMapper {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null)
            )

            fun read(reader: ResponseReader): Contracts {
                val typename = reader.readString(FIELDS[0])!!
                // ContractsNodesReader reads each element as a Node object. The !! fails if the
                // list itself is absent.
                val nodes = reader.readList(FIELDS[1], ContractsNodesReader)!!

                return Contracts(
                    typename = typename,
                    nodes = nodes.map { it!! }
                )
            }
        }
    }

    /**
     * All four properties are required. type and paymentData are stored as typed values, not as
     * raw strings.
     */
    class Node(val typename: String, val id: String, val type: ContractType, val paymentData: PaymentData) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                // FIELDS is typed as plain ResponseField, so the id entry is cast back to
                // CustomTypeField in order to write it as the ID custom type.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                // The enum is written as its rawValue string, which is the same form read expects
                // back.
                writer.writeString(FIELDS[2], type.rawValue)
                writer.writeObject(FIELDS[3], paymentData.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false
            if (typename != other.typename) return false
            if (id != other.id) return false
            if (type != other.type) return false
            if (paymentData != other.paymentData) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + paymentData.hashCode()
            return result
        }

        override fun toString(): String = "Node(__typename=$typename, id=$id, type=$type, paymentData=$paymentData)"

        companion object NodeMapper {
            /**
             * Positions 0 to 3 are shared by read and marshal. Reordering the entries here without
             * updating both would swap fields.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forObject("paymentData", "paymentData", null, false, null)
            )

            fun read(reader: ResponseReader): Node {
                val typename = reader.readString(FIELDS[0])!!
                // id is read through the ID custom type as a String; this cast mirrors the one in
                // marshal.
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                // The enum arrives as a string and is converted with ContractType.safeValueOf
                // after the null check.
                val type = reader.readString(FIELDS[2])!!.let { ContractType.safeValueOf(it) }
                // paymentData is required, so a null value throws before the Node is built.
                val paymentData = reader.readObject(FIELDS[3], ContractsNodePaymentDataReader)!!

                return Node(
                    typename = typename,
                    id = id,
                    type = type,
                    paymentData = paymentData
                )
            }
        }
    }

    /**
     * status and paymentMethod are required enums. pendingTransaction is the only optional member,
     * matching the true flag on FIELDS[3].
     */
    class PaymentData(val typename: String, val status: PaymentDataStatus, val paymentMethod: PaymentMethod, val pendingTransaction: PendingTransaction?) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                writer.writeString(FIELDS[1], status.rawValue)
                writer.writeString(FIELDS[2], paymentMethod.rawValue)
                // A missing pending transaction is written by passing null in place of a
                // marshaller.
                writer.writeObject(FIELDS[3], pendingTransaction?.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentData) return false
            if (typename != other.typename) return false
            if (status != other.status) return false
            if (paymentMethod != other.paymentMethod) return false
            if (pendingTransaction != other.pendingTransaction) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + paymentMethod.hashCode()
            // A null pendingTransaction adds 0 to the running hash, just as contracts does in
            // User1.
            result = 31 * result + (pendingTransaction?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "PaymentData(__typename=$typename, status=$status, paymentMethod=$paymentMethod, pendingTransaction=$pendingTransaction)"

        companion object PaymentDataMapper {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("status", "status", null, false, null),
                ResponseField.forEnum("paymentMethod", "paymentMethod", null, false, null),
                ResponseField.forObject("pendingTransaction", "pendingTransaction", null, true, null)
            )

            fun read(reader: ResponseReader): PaymentData {
                val typename = reader.readString(FIELDS[0])!!
                // Both enums follow the same pattern: a non-null check on the raw string, then
                // safeValueOf on the matching enum type.
                val status = reader.readString(FIELDS[1])!!.let { PaymentDataStatus.safeValueOf(it) }
                val paymentMethod = reader.readString(FIELDS[2])!!.let { PaymentMethod.safeValueOf(it) }
                // Unlike the other fields, this read has no !!, so PaymentData is still built when
                // there is no pending transaction.
                val pendingTransaction = reader.readObject(FIELDS[3], PendingTransactionReader)

                return PaymentData(
                    typename = typename,
                    status = status,
                    paymentMethod = paymentMethod,
                    pendingTransaction = pendingTransaction
                )
            }
        }
    }

    /**
     * This is the leaf of the tree: only the type name and the ID-typed id are read, with no
     * further nesting.
     */
    class PendingTransaction(val typename: String, val id: String) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PendingTransaction) return false
            if (typename != other.typename) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String = "PendingTransaction(__typename=$typename, id=$id)"

        companion object PendingTransactionMapper {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )

            fun read(reader: ResponseReader): PendingTransaction {
                val typename = reader.readString(FIELDS[0])!!
                // This uses the same ID custom-type read as Node.id, and a null id throws.
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!

                return PendingTransaction(
                    typename = typename,
                    id = id
                )
            }
        }
    }
}
