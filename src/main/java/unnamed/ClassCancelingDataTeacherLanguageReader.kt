/*
 * Exposes TeacherLanguage.parse as a function object from ResponseReader to TeacherLanguage.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.TeacherLanguage

object TeacherLanguageReader : (ResponseReader) -> TeacherLanguage {
  override fun invoke(reader: ResponseReader) : TeacherLanguage = TeacherLanguage.parse(reader)
}
