package unnamed;

import com.talmeto.teachers.teachers.payment.AddCreditCardFragment;

/**
 * The fragment component's injector for AddCreditCardFragment.
 */
public interface AddCreditCardComponent {
  void inject(AddCreditCardFragment fragment);
}
