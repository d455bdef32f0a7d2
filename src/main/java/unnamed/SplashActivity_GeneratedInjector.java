package unnamed;

import com.fennenex.player.letras.splashactivity.presenter.SplashActivity;

/** The activity component's injector for SplashActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity activity);
}
