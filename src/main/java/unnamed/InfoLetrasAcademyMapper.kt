/*
 * Wraps InfoLetrasAcademy.map as a function object so readObject can take it as a mapper.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

import unnamed.UserAcademySubscriptionDataQuery.InfoLetrasAcademy

internal object InfoLetrasAcademyMapper : Function1<ResponseReader, InfoLetrasAcademy> {
    override fun invoke(reader: ResponseReader): InfoLetrasAcademy = InfoLetrasAcademy.map(reader)
}
