/*
 * Wraps Language2.PARSER as a function reading a Language2 from a reader.
 */
package unnamed

import com.apollographql.apollo.api.ResponseReader

object ModelReader : Function1<ResponseReader, Language2> {
    override fun invoke(reader: ResponseReader): Language2 {
        return Language2.PARSER.parse(reader)
    }
}
