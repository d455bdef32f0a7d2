/*
 * Builder for a zoc value that starts from zoc.N(). Each setter first calls m(), then writes its
 * long through one zoc static setter onto the object in field b, and returns this for chaining.
 */
package unnamed;

public final class SettingsBuilder2
        extends nbi
        implements ddi {
    public SettingsBuilder2() {
        super(zoc.N());
    }

    public final SettingsBuilder2 setValue1(long i) {
        m();
        zoc.S((zoc)this.b, i);
        return this;
    }

    public final SettingsBuilder2 setValue2(long l) {
        m();
        zoc.P((zoc)this.b, l);
        return this;
    }

    public final SettingsBuilder2 setValue3(long l) {
        m();
        zoc.O((zoc)this.b, l);
        return this;
    }

    public final SettingsBuilder2 setValue4(long l) {
        m();
        zoc.Q((zoc)this.b, l);
        return this;
    }

    public final SettingsBuilder2 setValue5(long l) {
        m();
        zoc.R((zoc)this.b, l);
        return this;
    }

    /**
     * The snc argument is ignored; this constructor starts from zoc.N() just like the no-argument
     * one.
     */
    public SettingsBuilder2(snc ignored) {
        super(zoc.N());
    }
}
