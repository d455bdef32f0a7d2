/*
 * Wraps a nullable Date and converts it to and from the GraphQL Time scalar through ADAPTER.
 */
package com.talmeto.academyapi.entity

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The schema's Time scalar: an instant, sent and received as an RFC 3339 text in UTC.
 */
data class AcademyApiTime(val date: Date?) {

    companion object {
        fun now() = AcademyApiTime(Date())

        /**
         * A new formatter is made on every call, because SimpleDateFormat keeps mutable state.
         * With the zone set to UTC, the XXX pattern writes the offset as Z.
         */
        private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        val ADAPTER = object : CustomTypeAdapter<AcademyApiTime> {
            // Text that doesn't match the pattern makes parse throw ParseException.
            override fun decode(value: CustomTypeValue<*>): AcademyApiTime =
                AcademyApiTime(format().parse(value.value.toString()))

            // A null date is encoded as GraphQL null rather than as a string.
            override fun encode(value: AcademyApiTime): CustomTypeValue<*> =
                value.date?.let { CustomTypeValue.GraphQLString(format().format(it)) } ?: CustomTypeValue.GraphQLNull
        }
    }
}
