package unnamed;

import com.fennenex.player.letras.activities.OtherVideosActivity;

/** The activity component's injector for OtherVideosActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface OtherVideosActivityComponent {
  void injectOtherVideosActivity(OtherVideosActivity activity);
}
