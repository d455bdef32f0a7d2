package unnamed;

import com.fennenex.player.letras.activities.LetrasBaseActivity;

/** The activity component's injector for LetrasBaseActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface LetrasBaseActivityComponent {
  void injectLetrasBaseActivity(LetrasBaseActivity activity);
}
