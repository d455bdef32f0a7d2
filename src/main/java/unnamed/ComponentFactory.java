/*
 * Abstract factory that builds a loader and a session from a gse source plus parameters, and
 * exposes four argument-free getters.
 */
package unnamed;

public abstract class ComponentFactory {
    public abstract voe createLoader(gse source, bpe params);

    public abstract kqe createSession(gse source, lqe params);

    public abstract mre getConfig();

    public abstract yse getRegistry();

    public abstract jxe getRenderer();

    public abstract m4h getScheduler();
}
