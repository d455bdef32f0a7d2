/*
 * Wraps UserName.PARSER as a function reading a UserName from a reader.
 */
package unnamed

import com.apollographql.apollo.api.ResponseReader

object GlyphReader : Function1<ResponseReader, UserName> {
    override fun invoke(reader: ResponseReader): UserName {
        return UserName.PARSER.parse(reader)
    }
}
