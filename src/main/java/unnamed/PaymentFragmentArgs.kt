/*
 * Navigation arguments holding a required contract id, rebuilt from a Bundle.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentFragmentArgs(
  val contractId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
      // Sets the class loader before reading so that unparcelling uses this app's classes.
      bundle.classLoader = PaymentFragmentArgs::class.java.classLoader
      val __contractId : String?
      if (bundle.containsKey("contractId")) {
        __contractId = bundle.getString("contractId")
        if (__contractId == null) {
          throw IllegalArgumentException("Argument \"contractId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contractId\" is missing and does not have an android:defaultValue")
      }
      return PaymentFragmentArgs(__contractId)
    }
  }
}
