/*
 * Provider whose get builds a new FixedConfig(15, 16, 1005) on every call; create returns whatever
 * FixedConfigSupplierHolder.getInstance() supplies.
 */
package unnamed;

public final class FixedConfigSupplier implements Provider2 {

    public static FixedConfigSupplier create() {
        return FixedConfigSupplierHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new FixedConfig(15, 16, 1005);
    }
}
