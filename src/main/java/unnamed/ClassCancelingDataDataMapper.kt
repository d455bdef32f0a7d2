/*
 * Implements ResponseParser by handing each response reader to ClassCancelingDataQuery.Data.parse,
 * which builds the whole response tree.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.Data

@Suppress("NAME_SHADOWING", "PackageDirectoryMismatch")
class DataMapper : ResponseParser<Data> {
  override fun parse(responseReader: ResponseReader) : Data = Data.parse(responseReader)
}
