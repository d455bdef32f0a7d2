package unnamed;

import com.fennenex.loginccid.Activities.LoginCCIDActivity;

/** The activity component's injector for LoginCCIDActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface LoginCCIDActivityComponent {
  void injectLoginCCIDActivity(LoginCCIDActivity activity);
}
