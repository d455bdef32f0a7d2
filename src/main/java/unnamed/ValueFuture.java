/*
 * Holds a value whose toString is returned by c, or an empty string when it is null; d drops the
 * value, and f and g only pass through to the superclass.
 */
package unnamed;

public final class ValueFuture extends com.google.android.gms.internal.ads.m {
    public Object value;

    // The runnable is not used.
    public ValueFuture(Object value, Runnable runnable) {
        this.value = value;
    }

    @Override
    public final String c() {
        Object value = this.value;
        if (value == null) {
            return "";
        }
        return value.toString();
    }

    @Override
    public final void d() {
        this.value = null;
    }

    @Override
    public final boolean f(Object value) {
        return super.f(value);
    }

    @Override
    public final boolean g(Throwable t) {
        return super.g(t);
    }

}
