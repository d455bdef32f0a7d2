/*
 * Holds customer fields and writes each one by name through a writer.
 */
package unnamed

data class CustomerInput(
  val name:       String,
  val country:    rf4<String> = rf4.c.a(),
  val email:      String,
  val cpf:        String,
  val phone:      String,
  val birthday:   rf4<String> = rf4.c.a()
): lg4 {
  override fun a(): yf4 = let { it -> yf4 {
    writer ->
    writer.a("name",it.name)
    // The country and birthday fields are written only when their b flag is set, and are omitted
    // otherwise.
    if (it.country.b) {
      writer.a("country",it.country.a)
    }
    writer.a("email",it.email)
    writer.a("cpf",it.cpf)
    writer.a("phone",it.phone)
    if (it.birthday.b) {
      writer.a("birthday",it.birthday.a)
    }
  }
  }
}
