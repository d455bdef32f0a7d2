/*
 * A Binder stub that attaches itself under a descriptor and routes transactions. Codes above
 * 0xffffff first get Binder's default handling and stop if it handled them. Lower codes have their
 * interface token checked. Anything not handled reaches dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean interfaceEnforced;
        if (code > 0xffffff) {
            interfaceEnforced = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface rejects a parcel whose interface token differs from the descriptor
            // attached in the constructor.
            data.enforceInterface(getInterfaceDescriptor());
            interfaceEnforced = false;
        }

        if (interfaceEnforced) {
            return true;
        }

        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
