/*
 * Function wrapper that parses ClassWithContacts by calling its parse method directly.
 */
package unnamed

object ClassWithContactsReader : Function1<ResponseReader, ClassWithContacts> {
  override fun invoke(reader: ResponseReader): ClassWithContacts = ClassWithContacts.parse(reader)
}
