package unnamed;

import com.fennenex.presenter.LoginActivity;

/** The activity component's injector for LoginActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity activity);
}
