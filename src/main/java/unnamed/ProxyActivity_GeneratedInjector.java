package unnamed;

import com.fennenex.player.letras.redirector.ProxyActivity;

/** The activity component's injector for ProxyActivity, as Hilt generates it (written by hand: no annotation processing runs). */
public interface ProxyActivity_GeneratedInjector {
  void injectProxyActivity(ProxyActivity activity);
}
