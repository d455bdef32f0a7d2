/*
 * Adapts the rod ad event callbacks onto a qxd listener. Each event it forwards wraps adHolder
 * with jn6.d3 and calls one listener method. Every forwarding override reads listener into a local
 * and returns early when it is null. The empty overrides drop their events.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbxc;

public final class AdEventForwarder extends rod {
    public final za adHolder;
    /**
     * May be null; in that case each forwarding method returns without doing anything.
     */
    public final qxd listener;

    public AdEventForwarder(za adHolder, qxd listener) {
        this.adHolder = adHolder;
        this.listener = listener;
    }

    @Override
    public final void A6(String name, String value) {
    }

    @Override
    public final void D3(zzbxc callback) {
    }

    @Override
    public final void E() {
    }

    @Override
    public final void G2(com.google.android.gms.ads.internal.client.zze error) {
    }

    @Override
    public final void I() {
        qxd callback = listener;
        if (callback == null) {
            return;
        }
        // jn6.d3(adHolder) is called again on every event rather than being computed once and
        // kept.
        callback.B3(jn6.d3(adHolder));
    }

    @Override
    public final void J(String url) {
    }

    @Override
    public final void L6(uxd rewardItem) {
        qxd callback = listener;
        if (callback == null) {
            return;
        }
        // The reward is rebuilt as a zzbxc from rewardItem.b() and rewardItem.a(), in that
        // argument order, and passed on with the wrapped holder.
        callback.c3(jn6.d3(adHolder), new zzbxc(rewardItem.b(), rewardItem.a()));
    }

    @Override
    public final void a() {
        qxd callback = listener;
        if (callback == null) {
            return;
        }
        callback.zze(jn6.d3(adHolder));
    }

    @Override
    public final void b() {
        qxd callback = listener;
        if (callback == null) {
            return;
        }
        callback.N0(jn6.d3(adHolder));
    }

    @Override
    public final void j() {
    }

    @Override
    public final void k() {
        qxd callback = listener;
        if (callback == null) {
            return;
        }
        callback.f0(jn6.d3(adHolder));
    }

    @Override
    public final void k3(int errorCode) {
    }

    @Override
    public final void l() {
    }

    @Override
    public final void l1(int code, String desc) {
    }

    @Override
    public final void l4(aed sdkEvent, String eventData) {
    }

    @Override
    public final void m() {
        qxd callback = listener;
        if (callback == null) {
            return;
        }
        callback.b0(jn6.d3(adHolder));
    }

    @Override
    public final void o() {
    }

    @Override
    public final void u() {
    }

    @Override
    public final void v(int error) {
        qxd callback = listener;
        if (callback == null) {
            return;
        }
        // This is the only forward that carries an extra value: the int error is passed through
        // unchanged after the wrapped holder.
        callback.H0(jn6.d3(adHolder), error);
    }

    @Override
    public final void v1(com.google.android.gms.ads.internal.client.zze error) {
    }

    @Override
    public final void x() {
        qxd callback = listener;
        if (callback == null) {
            return;
        }
        callback.A1(jn6.d3(adHolder));
    }
}
