/*
 * Converts a teacher's language list, with each language's class prices and language details,
 * between Apollo response readers and writers. Each nested model keeps a private FIELDS array that
 * both its reading `invoke` and its `marshaller` index by position, so the array order and those
 * indices must stay in step. Reading goes down from the outer `invoke` through `TeacherLanguage`
 * into `ClassPrice`, `MinPrices`, `Currency` and `Language`, and marshalling walks the same tree
 * back out. Fields marked non-optional in FIELDS are forced with `!!`, so a missing required value
 * throws `NullPointerException` while reading.
 */
package unnamed

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.CustomType

/**
 * Model of the `TeacherLanguageBase` fragment on `Teacher`, read through the companion's `invoke`
 * and written back through [marshaller].
 */
data class TeacherLanguageBase(
    val __typename: String,
    val teacherLanguage: List<TeacherLanguage?>?
) {
    /**
     * One entry of the teacher's language list: `classPrice` may be absent or hold null entries,
     * while `language` and `isAvailable` must be present.
     */
    data class TeacherLanguage(
        val __typename: String,
        val classPrice: List<ClassPrice?>?,
        val language: Language,
        val isAvailable: Boolean
    ) {
        companion object {
            /**
             * Only `classPrice` is marked optional, by the fourth argument `true`; indices 0 to 3
             * are used directly in `invoke` and `marshaller`.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("classPrice", "classPrice", null, true, null),
                ResponseField.forObject("language", "language", null, false, null),
                ResponseField.forBoolean("isAvailable", "isAvailable", null, false, null)
            )


            /**
             * Each nested lambda declares its own `reader`, which hides the outer one, so each
             * nested read sees only its own object.
             */
            operator fun invoke(reader: ResponseReader): TeacherLanguage {
                val __typename = reader.readString(FIELDS[0])!!
                // `readList` gives null when the list is absent, and `readObject` per element may
                // give null, so the result keeps the `List<ClassPrice?>?` shape.
                val classPrice = reader.readList(FIELDS[1]) { reader ->
                    reader.readObject { reader ->
                        ClassPrice(reader)
                    }
                }
                // `!!` throws if the response has no `language` object, because the field is
                // required.
                val language = reader.readObject(FIELDS[2]) { reader ->
                    Language(reader)
                }!!
                val isAvailable = reader.readBoolean(FIELDS[3])!!
                return TeacherLanguage(__typename, classPrice, language, isAvailable)
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // `list?.` covers a null `classPrice`; a null element passes null to `writeObject`
                // instead of a marshaller.
                writer.writeList(FIELDS[1], classPrice) { list, listItemWriter ->
                    list?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
                }
                writer.writeObject(FIELDS[2], language.marshaller())
                writer.writeBoolean(FIELDS[3], isAvailable)
            }
        }
    }

    /**
     * A price entry in which all three fields are required.
     */
    data class ClassPrice(
        val __typename: String,
        val minPrices: MinPrices,
        val currency: Currency
    ) {
        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("minPrices", "minPrices", null, false, null),
                ResponseField.forObject("currency", "currency", null, false, null)
            )


            operator fun invoke(reader: ResponseReader): ClassPrice {
                val __typename = reader.readString(FIELDS[0])!!
                // A missing `minPrices` or `currency` throws here through `!!` before the
                // `ClassPrice` is built.
                val minPrices = reader.readObject(FIELDS[1]) { reader ->
                    MinPrices(reader)
                }!!
                val currency = reader.readObject(FIELDS[2]) { reader ->
                    Currency(reader)
                }!!
                return ClassPrice(__typename, minPrices, currency)
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeObject(FIELDS[1], minPrices.marshaller())
                writer.writeObject(FIELDS[2], currency.marshaller())
            }
        }
    }

    data class MinPrices(
        val __typename: String,
        val monthPrice: Int
    ) {
        companion object {
            /**
             * `monthPrice` is declared with `CustomType.UINT`, so it is decoded through that
             * custom-type mapping and not as a plain int.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("monthPrice", "monthPrice", null, false, CustomType.UINT, null)
            )

            operator fun invoke(reader: ResponseReader): MinPrices {
                val __typename = reader.readString(FIELDS[0])!!
                // The cast is needed because `readCustomType` takes a `CustomTypeField`, while
                // FIELDS is typed as the base `ResponseField`; the decoded value is then treated
                // as `Int`.
                val monthPrice = reader.readCustomType<Int>(FIELDS[1] as ResponseField.CustomTypeField)!!
                return MinPrices(__typename, monthPrice)
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // Same cast as when reading, because `writeCustom` also takes only a
                // `CustomTypeField`.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, monthPrice)
            }
        }
    }

    /**
     * `representation` is the only optional field, and `decimal` is a required plain integer.
     */
    data class Currency(
        val __typename: String,
        val decimal: Int,
        val representation: String?
    ) {
        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("decimal", "decimal", null, false, null),
                ResponseField.forString("representation", "representation", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Currency {
                val __typename = reader.readString(FIELDS[0])!!
                val decimal = reader.readInt(FIELDS[1])!!
                // There is no `!!` here, so an absent `representation` becomes null and does not
                // throw.
                val representation = reader.readString(FIELDS[2])
                return Currency(__typename, decimal, representation)
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeInt(FIELDS[1], decimal)
                // Passes a null `representation` straight to `writeString`.
                writer.writeString(FIELDS[2], representation)
            }
        }
    }

    data class Language(
        val __typename: String,
        val id: String,
        val name: String,
        val locale: String
    ) {
        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("locale", "locale", null, false, null)
            )


            operator fun invoke(reader: ResponseReader): Language {
                val __typename = reader.readString(FIELDS[0])!!
                // Uses the same `CustomTypeField` cast as `MinPrices`, with the result taken as
                // `String`.
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val name = reader.readString(FIELDS[2])!!
                val locale = reader.readString(FIELDS[3])!!
                return Language(__typename, id, name, locale)
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(FIELDS[2], name)
                writer.writeString(FIELDS[3], locale)
            }
        }
    }

    companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("teacherLanguage", "teacherLanguage", null, true, null)
        )

        /**
         * Its nesting and field names match the FIELDS arrays above, so a field added here also
         * needs a FIELDS entry, a read and a write in the matching model.
         */
        const val FRAGMENT_TEXT: String =
            "fragment TeacherLanguageBase on Teacher {\n  __typename\n  teacherLanguage {\n    __typename\n    classPrice {\n      __typename\n      minPrices {\n        __typename\n        monthPrice\n      }\n      currency {\n        __typename\n        decimal\n        representation\n      }\n    }\n    language {\n      __typename\n      id\n      name\n      locale\n    }\n    isAvailable\n  }\n}"

        /**
         * The entry point for reading: it builds the whole tree from the outer object, with
         * `teacherLanguage` allowed to be null.
         */
        operator fun invoke(reader: ResponseReader): TeacherLanguageBase {
            val __typename = reader.readString(FIELDS[0])!!
            // Null list entries stay null, and each non-null one is built by
            // `TeacherLanguage.invoke`.
            val teacherLanguage = reader.readList(FIELDS[1]) { reader ->
                reader.readObject { reader ->
                    TeacherLanguage(reader)
                }
            }
            return TeacherLanguageBase(__typename, teacherLanguage)
        }
    }

    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // This mirrors the read: each element marshals itself, and the whole nested tree is
            // written recursively.
            writer.writeList(FIELDS[1], teacherLanguage) { list, listItemWriter ->
                list?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
            }
        }
    }
}
