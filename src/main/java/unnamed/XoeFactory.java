/*
 * Builds xoe instances from ten eli providers. zzb() resolves one value per provider and passes
 * them in constructor order to a new xoe on every call. The static create builds an xoe from
 * values that are already resolved, in the same order. Most providers are cast to a concrete
 * provider type before being queried. The hki value instead comes from mki.a(hkiProvider), which
 * receives the provider itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;

public final class XoeFactory
        implements nki {
    public final eli ireProvider;
    public final eli contextProvider;
    public final eli axgProvider;
    public final eli viewProvider;
    public final eli zaeProvider;
    public final eli hreProvider;
    public final eli ydfProvider;
    public final eli j8fProvider;
    public final eli hkiProvider;
    public final eli executorProvider;

    public XoeFactory(eli ireProvider, eli contextProvider, eli axgProvider, eli viewProvider, eli zaeProvider,
            eli hreProvider, eli ydfProvider, eli j8fProvider, eli hkiProvider, eli executorProvider) {
        this.ireProvider = ireProvider;
        this.contextProvider = contextProvider;
        this.axgProvider = axgProvider;
        this.viewProvider = viewProvider;
        this.zaeProvider = zaeProvider;
        this.hreProvider = hreProvider;
        this.ydfProvider = ydfProvider;
        this.j8fProvider = j8fProvider;
        this.hkiProvider = hkiProvider;
        this.executorProvider = executorProvider;
    }

    public static xoe create(ire ireValue, Context context, axg axgValue, View view, zae webViewHost,
                             hre hreValue, ydf ydfValue, j8f j8fValue, hki serviceSupplier, Executor executor) {
        return new xoe(ireValue, context, axgValue, view, webViewHost, hreValue, ydfValue, j8fValue, serviceSupplier, executor);
    }

    @Override
    public final xoe zzb() {
        // These casts require each field to hold the matching concrete type (oue, epe, dpe, wpe,
        // mpe, ibf); any other eli implementation throws ClassCastException here.
        ire ireValue = ((oue) ireProvider).zzb();
        // Context, j8f and Executor come from the generic zzb(), and the cast is applied to the
        // returned value instead of to the provider.
        Context context = (Context) contextProvider.zzb();
        axg axgValue = ((epe) axgProvider).a();
        View view = ((dpe) viewProvider).a();
        zae webViewHost = ((wpe) zaeProvider).a();
        hre hreValue = ((mpe) hreProvider).a();
        ydf ydfValue = ((ibf) ydfProvider).a();
        j8f j8fValue = (j8f) j8fProvider.zzb();
        // Unlike the other fields, the provider is handed to mki.a whole rather than resolved
        // through zzb().
        hki serviceSupplier = mki.a(hkiProvider);
        Executor executor = (Executor) executorProvider.zzb();
        return new xoe(ireValue, context, axgValue, view, webViewHost, hreValue, ydfValue, j8fValue, serviceSupplier, executor);
    }
}
