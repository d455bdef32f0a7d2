package unnamed;

import com.talmeto.teachers.teachers.payment.PaymentFragment;

/**
 * The fragment component's injector for PaymentFragment.
 */
public interface PaymentComponent {
  void inject(PaymentFragment fragment);
}
