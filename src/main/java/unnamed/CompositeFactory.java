/*
 * Builds a new CompositeComponent from six providers each time create is called. The module,
 * preload tracker and request tracker come from each provider's get method. The config, listener
 * registry and empty-set source are obtained differently: their providers are cast to
 * ConfigModule, ListenerModule and EmptySetModule and their provide methods are called. Passing a
 * provider of another type in any of those three slots makes create throw ClassCastException. No
 * result is cached, so every call yields a distinct component.
 */
package unnamed;

public final class CompositeFactory  implements ProviderFactory {
    public final ContextProvider moduleProvider;
    public final ContextProvider configProvider;
    public final ContextProvider listenersProvider;
    public final ContextProvider emptySetProvider;
    public final ContextProvider preloadTrackerProvider;
    public final ContextProvider requestTrackerProvider;

    public CompositeFactory(ContextProvider moduleProvider, ContextProvider configProvider, ContextProvider listenersProvider, ContextProvider emptySetProvider, ContextProvider preloadTrackerProvider, ContextProvider requestTrackerProvider) {
        this.moduleProvider = moduleProvider;
        this.configProvider = configProvider;
        this.listenersProvider = listenersProvider;
        this.emptySetProvider = emptySetProvider;
        this.preloadTrackerProvider = preloadTrackerProvider;
        this.requestTrackerProvider = requestTrackerProvider;
    }

    @Override
    public final Object create() {
        ModuleHolder module = (ModuleHolder) this.moduleProvider.get();
        AdConfig config = ((ConfigModule) this.configProvider).provideConfig();
        ListenerRegistry listeners = ((ListenerModule) this.listenersProvider).provideListeners();
        EmptySetSource emptySet = ((EmptySetModule) this.emptySetProvider).provideEmptySet();
        PreloadTracker preloadTracker = (PreloadTracker) this.preloadTrackerProvider.get();
        RequestTracker requestTracker = (RequestTracker) this.requestTrackerProvider.get();
        return new CompositeComponent(module, config, listeners, emptySet, preloadTracker, requestTracker);
    }
}
