/*
 * Wraps UserMapper.read as a function object, so Data.read can turn the user response object into
 * User1.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object UserReader : (ResponseReader) -> UserContractsMinimalDataQuery.User1 {
    override fun invoke(reader: ResponseReader): UserContractsMinimalDataQuery.User1 {
        return UserContractsMinimalDataQuery.User1.UserMapper.read(reader)
    }
}
