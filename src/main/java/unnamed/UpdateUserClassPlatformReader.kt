/*
 * Exposes UpdateUserClassPlatform.map as a plain object function, so Data.map can pass it by
 * reference.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.UpdateStudentPlatformsMutation.UpdateUserClassPlatform

object UpdateUserClassPlatformReader {
  fun read(reader: ResponseReader): UpdateUserClassPlatform = UpdateUserClassPlatform.map(reader)
}
