/*
 * Forwards two calls to delegate, b to b and a to q with its cause, and logs any RemoteException
 * through i4e.e instead of letting it propagate.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallWrapper implements cf4
{
    public final ekd delegate;

    public RemoteCallWrapper(final vpd owner, final ekd delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final void b()
    {
        try
        {
            delegate.b();
        }
        catch (final RemoteException remoteException)
        {
            // Logged with an empty message, and the caller sees a normal return.
            i4e.e("", remoteException);
        }
    }

    @Override
    public final void a(final String cause)
    {
        try
        {
            delegate.q(cause);
        }
        catch (final RemoteException remoteException)
        {
            i4e.e("", remoteException);
        }
    }
}
