package unnamed;

import com.fennenex.player.letras.activities.AlbumsActivity;

/** The activity component's injector for AlbumsActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface AlbumsActivityComponent {
  void injectAlbumsActivity(AlbumsActivity activity);
}
