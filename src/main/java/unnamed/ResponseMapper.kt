/*
 * Parses a whole response into the query's Data by delegating to DataMapper.read.
 */
package unnamed

class ResponseMapper : ResponseParser<UserContractsMinimalDataQuery.Data> {
    override fun parse(responseReader: ResponseReader): UserContractsMinimalDataQuery.Data =
        UserContractsMinimalDataQuery.Data.DataMapper.read(responseReader)
}
