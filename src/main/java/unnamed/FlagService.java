/*
 * Binder interface that reports whether a flag is enabled and accepts ad info.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzs;

public interface FlagService extends IInterface {
    boolean isEnabled();

    void setAdInfo(zzs adInfo);
}
