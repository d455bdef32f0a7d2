package unnamed;

import com.talmeto.teachers.teachers.payment.AddBoletoInfoFragment;

/**
 * The fragment component's injector for AddBoletoInfoFragment.
 */
public interface AddBoletoInfoComponent {
  void inject(AddBoletoInfoFragment fragment);
}
