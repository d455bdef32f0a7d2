package unnamed

import unnamed.UserAcademySubscriptionDataQuery.Data

/**
 * Returned by responseFieldMapper; it delegates to Data.map.
 */
class DataMapper : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data {
        return Data.map(reader)
    }
}
