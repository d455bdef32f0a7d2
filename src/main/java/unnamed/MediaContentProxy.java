/*
 * Calls a remote media-content object across a binder. Each getter sends an empty request parcel
 * under a fixed transaction code, reads the reply, and recycles the reply parcel before returning.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class MediaContentProxy extends RemoteProxy implements MediaContent {
  public MediaContentProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.formats.client.IMediaContent");
  }

  @Override
  public final IMediaController getMediaController() {
    // The transaction code and the interface descriptor passed to super must match the remote
    // side; the returned binder is wrapped as a controller interface.
    Parcel parcelTransactAndReadReply = transactAndReadReply(4, obtainParcel());
    IMediaController controller =
        IMediaController.Stub.asInterface(parcelTransactAndReadReply.readStrongBinder());
    parcelTransactAndReadReply.recycle();
    return controller;
  }

  @Override
  public final boolean getStartMuted() {
    Parcel parcelTransactAndReadReply = transactAndReadReply(10, obtainParcel());
    // The value is read before recycle, because a recycled parcel must not be touched again.
    boolean result = ParcelUtils.readBoolean(parcelTransactAndReadReply);
    parcelTransactAndReadReply.recycle();
    return result;
  }

  @Override
  public final boolean getCustomControlsRequested() {
    Parcel parcelTransactAndReadReply = transactAndReadReply(8, obtainParcel());
    boolean result = ParcelUtils.readBoolean(parcelTransactAndReadReply);
    parcelTransactAndReadReply.recycle();
    return result;
  }
}
