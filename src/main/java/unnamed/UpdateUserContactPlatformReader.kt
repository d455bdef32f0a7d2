/*
 * Exposes UpdateUserContactPlatform.map as a plain object function, so Data.map can pass it by
 * reference.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.UpdateStudentPlatformsMutation.UpdateUserContactPlatform

object UpdateUserContactPlatformReader {
  fun read(reader: ResponseReader): UpdateUserContactPlatform = UpdateUserContactPlatform.map(reader)
}
