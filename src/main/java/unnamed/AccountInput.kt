package unnamed


import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Base of the account server's GraphQL input types: writes the fields that were set, in the
 * order they were set (strings, enum raw values and ints).
 */
abstract class AccountInput(private val fields: Map<String, Any>) : InputType {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            for ((name, value) in fields) {
                if (value is Int) writer.writeInt(name, value) else writer.writeString(name, value.toString())
            }
        }
    }
}
