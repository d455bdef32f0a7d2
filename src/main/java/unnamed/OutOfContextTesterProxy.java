/*
 * A client-side binder proxy that writes a test call into a parcel, putting the name first and
 * then the two wrapped objects as binder interfaces, and sends it as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class OutOfContextTesterProxy extends BinderProxyBase implements OutOfContextTester
{
    public OutOfContextTesterProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOutOfContextTester");
    }

    @Override
    public final void sendTestCall(String name, ObjectWrapper first, ObjectWrapper second) {
        Parcel data = this.obtainData();
        data.writeString(name);
        ParcelHelpers.writeInterface(data, first);
        ParcelHelpers.writeInterface(data, second);
        // The order of the writes above must match the order in which the receiving side reads
        // them.
        this.send(1, data);
    }
}
