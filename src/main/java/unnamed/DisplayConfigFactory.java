/*
 * Provides a DisplaySize by passing the module and the metrics from metricsProvider to
 * provideSize. provideSize asks the module to compute a size and converts the result through
 * Providers.toDisplaySize.
 */
package unnamed;

import android.util.DisplayMetrics;

public final class DisplayConfigFactory implements Provider3<DisplaySize> {
  public final DisplayModule module;

  public final Provider3<DisplayMetrics> metricsProvider;

  public DisplayConfigFactory(DisplayModule module,
      Provider3<DisplayMetrics> metricsProvider) {
    this.module = module;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public DisplaySize get() {
    // metricsProvider is read again on each get; nothing is cached here.
    return provideSize(module, metricsProvider.get());
  }

  public static DisplayConfigFactory create(DisplayModule module,
      Provider3<DisplayMetrics> metricsProvider) {
    return new DisplayConfigFactory(module, metricsProvider);
  }

  public static DisplaySize provideSize(DisplayModule instance, DisplayMetrics metrics) {
    return Providers.toDisplaySize(instance.computeSize(metrics));
  }
}
