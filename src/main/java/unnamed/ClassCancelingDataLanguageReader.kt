/*
 * Exposes Language2.parse as a function object from ResponseReader to Language2.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.Language2

object LanguageReader : (ResponseReader) -> Language2 {
  override fun invoke(reader: ResponseReader) : Language2 = Language2.parse(reader)
}
