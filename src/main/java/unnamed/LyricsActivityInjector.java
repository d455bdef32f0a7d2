package unnamed;

import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity;

/** The activity component's injector for LyricsActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface LyricsActivityInjector {
  void injectLyricsActivity(LyricsActivity activity);
}
