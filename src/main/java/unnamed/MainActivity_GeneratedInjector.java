package unnamed;

import com.fennenex.player.letras.mainactivity.presenter.MainActivity;

/** The activity component's injector for MainActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity activity);
}
