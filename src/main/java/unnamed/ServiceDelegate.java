/*
 * Wraps a wji and forwards each call to it. The getters return the matching wji accessor. stop and
 * release call j() and l() on the object returned by delegate.i(), while shutdown calls O() on the
 * wji itself.
 */
package unnamed;

import android.content.Context;

public class ServiceDelegate
        implements epi {
    public final wji delegate;

    public ServiceDelegate(wji delegate) {
        // The field stores the result of eg7.m(delegate), not the argument itself.
        this.delegate = eg7.m(delegate);
    }

    public rac getSessionHandle() {
        return delegate.x();
    }

    public c0d getPlaybackState() {
        return delegate.y();
    }

    @Override
    public m3c c() {
        return delegate.c();
    }

    public l8h getLibraryHandle() {
        return delegate.B();
    }

    public inh getSettingsHandle() {
        return delegate.D();
    }

    public x6j getNetworkHandle() {
        return delegate.J();
    }

    @Override
    public n9h h() {
        return delegate.h();
    }

    @Override
    public ebi i() {
        return delegate.i();
    }

    public void stop() {
        delegate.i().j();
    }

    public void shutdown() {
        delegate.O();
    }

    public void release() {
        delegate.i().l();
    }

    @Override
    public Context zza() {
        return delegate.zza();
    }

    @Override
    public cy0 zzb() {
        return delegate.zzb();
    }
}
