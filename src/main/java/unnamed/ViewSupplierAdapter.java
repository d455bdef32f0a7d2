package unnamed;

import android.view.View;

/**
 * Provides a view using a {@link ViewProvider}.
 */
public final class ViewSupplierAdapter implements Provider2 {
  public final ViewProvider provider;

  /**
   * Instantiates a {@link Provider2} from the given {@link ViewProvider}.
   */
  public ViewSupplierAdapter(ViewProvider provider) {
    this.provider = provider;
  }

  /**
   * Returns the view.
   */
  public final View getView() {
    return provider.provideView();
  }

  /**
   * Each call asks the provider again; nothing is cached here.
   */
  @Override
  public final Object get() {
    return getView();
  }
}
