package unnamed;

import com.talmeto.onboard.academy.presenter.AcademyOnboardMainActivity;

/**
 * The activity component's injector for AcademyOnboardMainActivity.
 */
public interface AcademyOnboardMainComponent {
  void injectAcademyOnboardMainActivity(AcademyOnboardMainActivity activity);
}
