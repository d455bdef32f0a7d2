/*
 * An Apollo GraphQL input object for a billing address. The marshaller writes each property under
 * its field name. equals, hashCode and toString give value semantics over all nine properties, so
 * two inputs with the same field values compare equal and hash alike.
 */
package unnamed

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class PaymentBillingAddressInput(
    val name: String,
    val country: String,
    val state: String,
    val city: String,
    val neighborhood: String,
    val street: String,
    val streetNumber: String,
    val complementary: InputValue<String>,
    val zipcode: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer -> 
    writer.writeString("name", name)
    writer.writeString("country", country)
    writer.writeString("state", state)
    writer.writeString("city", city)
    writer.writeString("neighborhood", neighborhood)
    writer.writeString("street", street)
    writer.writeString("streetNumber", streetNumber)
    // When complementary is not defined, the key is left out of the written input entirely. When
    // it is defined, its value is written, even if that value is null.
    if (complementary.defined) {
      writer.writeString("complementary", complementary.value)
    }
    writer.writeString("zipcode", zipcode)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaymentBillingAddressInput) return false
    
    if (name != other.name) {
      return false
    }
    if (country != other.country) {
      return false
    }
    if (state != other.state) {
      return false
    }
    if (city != other.city) {
      return false
    }
    if (neighborhood != other.neighborhood) {
      return false
    }
    if (street != other.street) {
      return false
    }
    if (streetNumber != other.streetNumber) {
      return false
    }
    // This compares the InputValue wrappers with their own equals, not only the inner strings.
    if (complementary != other.complementary) {
      return false
    }
    if (zipcode != other.zipcode) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Folds the fields with a multiplier of 31, in the same order that equals checks them. A field
    // added to one must be added to the other, or equal inputs could hash differently.
    var result = name.hashCode()
    result = 31 * result + country.hashCode()
    result = 31 * result + state.hashCode()
    result = 31 * result + city.hashCode()
    result = 31 * result + neighborhood.hashCode()
    result = 31 * result + street.hashCode()
    result = 31 * result + streetNumber.hashCode()
    result = 31 * result + complementary.hashCode()
    result = 31 * result + zipcode.hashCode()
    return result
  }

  override fun toString(): String = "PaymentBillingAddressInput(name=${name}, country=${country}, state=${state}, city=${city}, neighborhood=${neighborhood}, street=${street}, streetNumber=${streetNumber}, complementary=${complementary}, zipcode=${zipcode})"
}
