/*
 * Builds the input as an ordered map that holds only the fields that were set, and AccountInput
 * receives that map.
 */
package unnamed

/** The account server's GraphQL input UpdateUserInput: the fields its builder was given. */
class UpdateUserInput private constructor(fields: Map<String, Any>) : AccountInput(fields) {
    class Builder {
        /**
         * A LinkedHashMap keeps insertion order, so setting a field twice replaces its value but
         * keeps its first position.
         */
        private val fields = LinkedHashMap<String, Any>()
        fun email(email: String) = apply { fields["email"] = email }
        /**
         * A null city id leaves cityID out rather than storing null.
         */
        fun cityId(cityId: Int?) = apply { if (cityId != null) fields["cityID"] = cityId }
        /**
         * The map keys use the server's spelling, cityID and countryID, not the method names.
         */
        fun countryId(countryId: Int) = apply { fields["countryID"] = countryId }
        fun name(name: String) = apply { fields["name"] = name }
        fun day(day: Int) = apply { fields["day"] = day }
        fun month(month: Int) = apply { fields["month"] = month }
        fun year(year: Int) = apply { fields["year"] = year }
        fun password(password: String) = apply { fields["password"] = password }
        fun clientMutationId(clientMutationId: String) = apply { fields["clientMutationId"] = clientMutationId }
        fun build() = UpdateUserInput(fields)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
