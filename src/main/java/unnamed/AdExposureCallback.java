/*
 * Task bound to adManager, hence adManager.super(), that in a() begins exposure for adUnitId with
 * inherited field b.
 */
package unnamed;

public final class AdExposureCallback extends t6f.a {
    public final String adUnitId;
    public final t6f adManager;

    public AdExposureCallback(t6f adManager, String adUnitId) {
        adManager.super();
        this.adUnitId = adUnitId;
        this.adManager = adManager;
    }

    @Override
    public final void a() {
        eg7.m(t6f.g(adManager)).beginAdUnitExposure(adUnitId, b);
    }
}
