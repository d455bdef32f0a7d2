package unnamed;

import com.talmeto.onboard.letras.presenter.LetrasOnboardMainActivity;

/** The activity component's injector for LetrasOnboardMainActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface LetrasOnboardMainComponent {
  void injectLetrasOnboardMainActivity(LetrasOnboardMainActivity activity);
}
