/*
 * Base for binder objects that implement the listener interface. asInterface returns the local
 * implementation when the binder is in the same process, and otherwise wraps the binder in
 * ContentAdLoadedProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base stub implementation of {@link ContentAdLoadedListener}.
 */
public abstract class ContentAdLoadedListenerStub extends BinderBase implements ContentAdLoadedListener {

  public static ContentAdLoadedListener asInterface(IBinder obj) {
    // A null binder gives null, not a proxy.
    if (obj == null) {
      return null;
    }
    IInterface inter = obj.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener");
    if (inter instanceof ContentAdLoadedListener) {
      return (ContentAdLoadedListener) inter;
    }
    return new ContentAdLoadedProxy(obj);
  }

  protected ContentAdLoadedListenerStub() {
    super(null);
  }

}
