/*
 * Exposes ClassConnection.parse as a function object that turns a ResponseReader into a
 * ClassConnection.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.ClassConnection

object ClassConnectionReader : (ResponseReader) -> ClassConnection {
  override fun invoke(reader: ResponseReader) : ClassConnection = ClassConnection.parse(reader)
}
