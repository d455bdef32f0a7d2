/*
 * Converts one GraphQL fragment on a user between Apollo response data and immutable Kotlin
 * objects, in both directions. The companion read functions pull typed values from a
 * ResponseReader, and each marshaller writes the same values back through a
 * ResponseFieldMarshaller. Both directions walk the same tree: from the root to Contracts and its
 * Node list, to ClassConnection and its Class list, and to LastClass. Each of those hands its
 * fragment fields to a nested Fragments holder, using the same reader or writer. Reads and writes
 * index each level's responseFields array by position, so the array order, read and marshaller
 * must change together.
 */
package unnamed

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The three children are nullable because their response fields are declared optional and are read
 * with readObject, which yields null when the response holds null for them, while __typename is
 * required and read with !!.
 */
class UserPrivateClasses(val __typename: String, val contracts: Contracts?, val classConnection: ClassConnection?, val lastClass: LastClass?) {
    /**
     * Writes fields in responseFields order. A null child passes null straight to writeObject
     * rather than skipping the call, so the field is still written.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
        writer.writeObject(responseFields[1], contracts?.marshaller())
        writer.writeObject(responseFields[2], classConnection?.marshaller())
        writer.writeObject(responseFields[3], lastClass?.marshaller())
    }

    /**
     * nodes is a non-null list of non-null Node values, which read enforces with !! on the list
     * and on each element.
     */
    class Contracts(val __typename: String, val nodes: kotlin.collections.List<Node>) {
        /**
         * Writes __typename, then the nodes list, with each element written as a nested object by
         * that Node's own marshaller, in list order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeList(responseFields[1], nodes) { value, listItemWriter ->
                if (value != null) {
                    value.forEach {
                        listItemWriter.writeObject(it.marshaller())
                    }
                }
            }
        }

        /**
         * Checks __typename first, then nodes by list equality, which relies on Node.equals
         * element by element and in order.
         */
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) {
                return true
            }
            if (other !is Contracts) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (nodes != other.nodes) {
                return false
            }
            return true
        }

        /**
         * Combines the two hashes with the multiplier 31, so objects equal under equals hash
         * alike. For example, a typename hash of 2 and a nodes hash of 5 give 31 * 2 + 5 = 67.
         */
        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            result = 31 * result + nodes.hashCode()
            return result
        }

        override fun toString(): kotlin.String {
            return "Contracts(__typename=$__typename, nodes=$nodes)"
        }

        companion object {
            /**
             * Index 0 is the required __typename string and index 1 the required nodes list, and
             * both read and marshaller rely on these positions.
             */
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null)
            )

            val responseFields: kotlin.Array<ResponseField>
                get() = RESPONSE_FIELDS

            /**
             * Builds each element by handing its object reader to Node.read. The first !! throws
             * if the list is null, and the map with !! throws if any element is null, so a
             * response with holes fails here instead of giving a shorter list.
             */
            fun read(reader: ResponseReader): Contracts {
                val typename = reader.readString(responseFields[0])!!
                val nodes = reader.readList(responseFields[1]) { listItemReader ->
                    listItemReader.readObject { readListItem ->
                        Node.read(readListItem)
                    }
                }!!.map { it!! }
                return Contracts(typename, nodes)
            }
        }
    }

    /**
     * One contract entry, made of its __typename plus the PrivateClassesContract fragment held in
     * Fragments rather than as its own properties.
     */
    class Node(val __typename: String, val fragments: Fragments) {
        /**
         * Runs the fragment's marshaller on the same writer after the typename, so the fragment's
         * fields land at this object's level and not in a nested object. This matches read passing
         * the same reader to Fragments.read.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        /**
         * Two nodes match only when both the typename and the wrapped fragment are equal.
         */
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) {
                return true
            }
            if (other !is Node) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): kotlin.String {
            return "Node(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * Node delegates all fragment reading and writing to this wrapper, which holds exactly one
         * fragment value.
         */
        class Fragments(val privateClassesContract: PrivateClassesContract) {
            /**
             * Passes the fragment's own marshaller to writeFragment, so the fragment's fields are
             * written by PrivateClassesContract and not by this class.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(privateClassesContract.marshaller())
            }

            override fun equals(other: Any?): kotlin.Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (privateClassesContract != other.privateClassesContract) {
                    return false
                }
                return true
            }

            /**
             * Uses the fragment's hash unchanged, which is consistent with equals comparing only
             * that value.
             */
            override fun hashCode(): kotlin.Int = privateClassesContract.hashCode()

            override fun toString(): kotlin.String {
                return "Fragments(privateClassesContract=$privateClassesContract)"
            }

            companion object {
                /**
                 * The only entry, index 0, is what read passes to readFragment, and it carries no
                 * type conditions (null).
                 */
                private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                val responseFields: kotlin.Array<ResponseField>
                    get() = RESPONSE_FIELDS

                /**
                 * PrivateClassesContract.map builds the value from the fragment reader. The !!
                 * throws if readFragment returns null, so a Fragments is never built without its
                 * fragment.
                 */
                fun read(reader: ResponseReader): Fragments {
                    val privateClassesContract = reader.readFragment(responseFields[0]) { readFragment ->
                        PrivateClassesContract.map(readFragment)
                    }!!
                    return Fragments(privateClassesContract)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            val responseFields: kotlin.Array<ResponseField>
                get() = RESPONSE_FIELDS

            /**
             * Reads __typename at index 0, then lets Fragments.read work on the same reader, since
             * the fragment's fields sit beside __typename in the same response object.
             */
            fun read(reader: ResponseReader): Node {
                val typename = reader.readString(responseFields[0])!!
                val fragments = Fragments.read(reader)
                return Node(typename, fragments)
            }
        }
    }

    /**
     * Property names follow the aliases in QUERY_DOCUMENT, not the server field names:
     * classConnection stands for classes, and classes stands for nodes.
     */
    class ClassConnection(val __typename: String, val classes: kotlin.collections.List<Class>) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            // Works the same way as the Contracts list: each Class is written as a nested object,
            // in order, by its own marshaller.
            writer.writeList(responseFields[1], classes) { value, listItemWriter ->
                if (value != null) {
                    value.forEach {
                        listItemWriter.writeObject(it.marshaller())
                    }
                }
            }
        }

        /**
         * Equality depends on the order of classes as well as their contents, because list
         * equality compares element by element.
         */
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) {
                return true
            }
            if (other !is ClassConnection) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (classes != other.classes) {
                return false
            }
            return true
        }

        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            result = 31 * result + classes.hashCode()
            return result
        }

        override fun toString(): kotlin.String {
            return "ClassConnection(__typename=$__typename, classes=$classes)"
        }

        companion object {
            /**
             * Index 1 pairs the response name classes with the server field nodes, so the reader
             * and writer use the aliased key classes in the response data.
             */
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("classes", "nodes", null, false, null)
            )

            val responseFields: kotlin.Array<ResponseField>
                get() = RESPONSE_FIELDS

            /**
             * Throws a NullPointerException on a null typename, a null list or any null element,
             * as Contracts.read does, and builds each element with Class.read.
             */
            fun read(reader: ResponseReader): ClassConnection {
                val typename = reader.readString(responseFields[0])!!
                val classes = reader.readList(responseFields[1]) { listItemReader ->
                    listItemReader.readObject { readListItem ->
                        Class.read(readListItem)
                    }
                }!!.map { it!! }
                return ClassConnection(typename, classes)
            }
        }
    }

    /**
     * One scheduled class entry with its typename and ClassWithContacts fragment. LastClass has
     * the same shape but is a separate type, so a Class never equals a LastClass even with
     * identical data.
     */
    class Class(val __typename: String, val fragments: Fragments) {
        /**
         * Like Node.marshaller, it writes the fragment's fields at this object's level after the
         * typename.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) {
                return true
            }
            if (other !is Class) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): kotlin.String {
            return "Class(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * Holds the ClassWithContacts fragment for one Class and passes
         * classWithContacts.marshaller to writeFragment as a value, not as a call.
         */
        class Fragments(val classWithContacts: ClassWithContacts) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(classWithContacts.marshaller)
            }

            override fun equals(other: Any?): kotlin.Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (classWithContacts != other.classWithContacts) {
                    return false
                }
                return true
            }

            /**
             * Uses the fragment's hash unchanged, matching equals, which looks only at
             * classWithContacts.
             */
            override fun hashCode(): kotlin.Int = classWithContacts.hashCode()

            override fun toString(): kotlin.String {
                return "Fragments(classWithContacts=$classWithContacts)"
            }

            companion object {
                private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                val responseFields: kotlin.Array<ResponseField>
                    get() = RESPONSE_FIELDS

                /**
                 * ClassWithContacts.parse builds the fragment from the fragment reader, and the !!
                 * throws if no fragment value comes back.
                 */
                fun read(reader: ResponseReader): Fragments {
                    val classWithContacts = reader.readFragment(responseFields[0]) { readFragment ->
                        ClassWithContacts.parse(readFragment)
                    }!!
                    return Fragments(classWithContacts)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            val responseFields: kotlin.Array<ResponseField>
                get() = RESPONSE_FIELDS

            /**
             * Reads the typename, then the fragment from the same reader, in the same order that
             * marshaller writes them.
             */
            fun read(reader: ResponseReader): Class {
                val typename = reader.readString(responseFields[0])!!
                val fragments = Fragments.read(reader)
                return Class(typename, fragments)
            }
        }
    }

    /**
     * Holds the lastClass object. Being optional at the root, a null in the response leaves
     * UserPrivateClasses.lastClass null rather than failing.
     */
    class LastClass(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) {
                return true
            }
            if (other !is LastClass) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): kotlin.String {
            return "LastClass(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * Same logic as Class.Fragments, kept as a separate copy, so a change to how
         * ClassWithContacts is read or written has to be made in both places.
         */
        class Fragments(val classWithContacts: ClassWithContacts) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(classWithContacts.marshaller)
            }

            override fun equals(other: Any?): kotlin.Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (classWithContacts != other.classWithContacts) {
                    return false
                }
                return true
            }

            override fun hashCode(): kotlin.Int = classWithContacts.hashCode()

            override fun toString(): kotlin.String {
                return "Fragments(classWithContacts=$classWithContacts)"
            }

            companion object {
                private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                val responseFields: kotlin.Array<ResponseField>
                    get() = RESPONSE_FIELDS

                /**
                 * Reads the single fragment entry at index 0 and throws at the !! if the fragment
                 * comes back null.
                 */
                fun read(reader: ResponseReader): Fragments {
                    val classWithContacts = reader.readFragment(responseFields[0]) { readFragment ->
                        ClassWithContacts.parse(readFragment)
                    }!!
                    return Fragments(classWithContacts)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            val responseFields: kotlin.Array<ResponseField>
                get() = RESPONSE_FIELDS

            /**
             * Mirrors Class.read: the typename at index 0, then Fragments.read on the same reader.
             */
            fun read(reader: ResponseReader): LastClass {
                val typename = reader.readString(responseFields[0])!!
                val fragments = Fragments.read(reader)
                return LastClass(typename, fragments)
            }
        }
    }

    /**
     * Compares the typename, then each nullable child. Kotlin's != on nullable values treats two
     * nulls as equal, so two roots both missing lastClass can still match.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserPrivateClasses) {
            return false
        }
        if (__typename != other.__typename) {
            return false
        }
        if (contracts != other.contracts) {
            return false
        }
        if (classConnection != other.classConnection) {
            return false
        }
        if (lastClass != other.lastClass) {
            return false
        }
        return true
    }

    /**
     * A null child adds 0, so with all three children null the result is 31 * 31 * 31 = 29791
     * times the typename hash, wrapping on Int overflow like any Kotlin Int multiplication.
     */
    override fun hashCode(): kotlin.Int {
        var result = __typename.hashCode()
        result = 31 * result + (contracts?.hashCode() ?: 0)
        result = 31 * result + (classConnection?.hashCode() ?: 0)
        result = 31 * result + (lastClass?.hashCode() ?: 0)
        return result
    }

    override fun toString(): kotlin.String {
        return "UserPrivateClasses(__typename=$__typename, contracts=$contracts, classConnection=$classConnection, lastClass=$lastClass)"
    }

    /**
     * QUERY_DOCUMENT joins "$" with numberOfNextClasses and with startDate, because a $ right
     * before an identifier inside a Kotlin string literal would start a string template instead of
     * staying literal text.
     */
    companion object {
        // GraphQL text of the fragment this class maps
        const val QUERY_DOCUMENT: kotlin.String = "fragment UserPrivateClasses on User {\n" +
            "  __typename\n" +
            "  contracts(paymentDataStatus: [ACTIVE, PENDING, ENDED]) {\n" +
            "    __typename\n" +
            "    nodes {\n" +
            "      __typename\n" +
            "      ...PrivateClassesContract\n" +
            "    }\n" +
            "  }\n" +
            "  classConnection : classes(first: $" + "numberOfNextClasses, status: [SCHEDULED], startDate: $" + "startDate, sort: ASC) {\n" +
            "    __typename\n" +
            "    classes : nodes {\n" +
            "      __typename\n" +
            "      ...ClassWithContacts\n" +
            "    }\n" +
            "  }\n" +
            "  lastClass {\n" +
            "    __typename\n" +
            "    ...ClassWithContacts\n" +
            "  }\n" +
            "}"

        /**
         * Argument maps mirror the query text. Plain values such as the status list and sort are
         * taken literally, while a map with kind Variable and a variableName tells Apollo to use
         * the operation variable of that name. The three child objects pass true for optional, so
         * null values for them are accepted.
         */
        private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("contracts", "contracts", mapOf<kotlin.String, Any>(
                "paymentDataStatus" to listOf<kotlin.String>("ACTIVE", "PENDING", "ENDED")),
                true, null),
            ResponseField.forObject("classConnection", "classes", mapOf<kotlin.String, Any>(
                "first" to mapOf<kotlin.String, Any>(
                    "kind" to "Variable",
                    "variableName" to "numberOfNextClasses"),
                "status" to listOf<kotlin.String>("SCHEDULED"),
                "startDate" to mapOf<kotlin.String, Any>(
                    "kind" to "Variable",
                    "variableName" to "startDate"),
                "sort" to "ASC"),
                true, null),
            ResponseField.forObject("lastClass", "lastClass", null, true, null)
        )

        val responseFields: kotlin.Array<ResponseField>
            get() = RESPONSE_FIELDS

        /**
         * Children are read in responseFields order, and readObject runs the callback only when
         * the field holds an object, so each child may come back null. A null __typename, however,
         * throws at the !!.
         */
        fun read(reader: ResponseReader): UserPrivateClasses {
            val typename = reader.readString(responseFields[0])!!
            val contracts = reader.readObject(responseFields[1]) { readObject ->
                Contracts.read(readObject)
            }
            val classConnection = reader.readObject(responseFields[2]) { readObject ->
                ClassConnection.read(readObject)
            }
            val lastClass = reader.readObject(responseFields[3]) { readObject ->
                LastClass.read(readObject)
            }
            return UserPrivateClasses(typename, contracts, classConnection, lastClass)
        }
    }
}
