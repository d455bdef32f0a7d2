/*
 * Returns the AD_LOADER value of zzayz from each get call after a null check; getInstance hands
 * out the holder's shared supplier.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzayz;

/** Supplies {@link zzayz#AD_LOADER}. */
public final class AdLoaderTypeSupplier implements Provider2 {

  public static AdLoaderTypeSupplier getInstance() {
    return AdLoaderTypeSupplierHolder.supplier();
  }

  @Override
  public final Object get() {
    zzayz adLoaderType = zzayz.AD_LOADER;
    Preconditions2.checkNotNull(adLoaderType);
    return adLoaderType;
  }
}
