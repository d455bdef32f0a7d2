package unnamed;

import com.fennenex.player.letras.redirector.RedirectorOnboardingActivity;

/** The activity component's injector for RedirectorOnboardingActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface RedirectorOnboardingActivity_GeneratedInjector {
  void injectRedirectorOnboardingActivity(RedirectorOnboardingActivity activity);
}
