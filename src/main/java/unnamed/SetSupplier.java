/*
 * zzb reads a value from source, turns it into a Set through bpe.g, passes that Set to vki.b, and
 * returns it.
 */
package unnamed;

import java.util.Set;

public final class SetSupplier implements nki
{
    public final bpe owner;

    public final eli source;

    public SetSupplier(bpe owner, eli source)
    {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object zzb()
    {
        Set set = bpe.g((yqe) source.zzb());
        vki.b(set);
        return set;
    }
}
