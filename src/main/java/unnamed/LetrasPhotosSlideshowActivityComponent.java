package unnamed;

import com.fennenex.player.letras.activities.LetrasPhotosSlideshowActivity;

/** The activity component's injector for LetrasPhotosSlideshowActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface LetrasPhotosSlideshowActivityComponent {
  void injectLetrasPhotosSlideshowActivity(LetrasPhotosSlideshowActivity activity);
}
