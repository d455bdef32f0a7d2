package unnamed;

import com.fennenex.player.letras.Services.PlayerService;

/** The service component's injector for PlayerService, as Hilt generates it (written by hand: no annotation processing runs). */
public interface PlayerServiceComponent {
  void injectPlayerService(PlayerService service);
}
