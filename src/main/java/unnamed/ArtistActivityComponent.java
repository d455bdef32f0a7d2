package unnamed;

import com.fennenex.player.letras.activities.ArtistActivity;

/** The activity component's injector for ArtistActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface ArtistActivityComponent {
  void injectArtistActivity(ArtistActivity activity);
}
