/*
 * Exposes User2.parse as a function object from ResponseReader to User2.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.User2

object UserReader : (ResponseReader) -> User2 {
  override fun invoke(reader: ResponseReader) : User2 = User2.parse(reader)
}
