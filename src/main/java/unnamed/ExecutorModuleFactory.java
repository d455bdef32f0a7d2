/*
 * Provider for an Executor taken from an xp2 module. get() delegates to the static
 * provideExecutor, which passes module.a() through hg7.e, so every get() call repeats that lookup.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorModuleFactory
        implements qw2<Executor> {
    public final xp2 module;

    public ExecutorModuleFactory(xp2 module) {
        this.module = module;
    }

    public static ExecutorModuleFactory create(xp2 module) {
        return new ExecutorModuleFactory(module);
    }

    public static Executor provideExecutor(xp2 module) {
        return hg7.e(module.a());
    }

    @Override
    public final Executor get() {
        return provideExecutor(module);
    }
}
