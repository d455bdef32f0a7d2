/*
 * Combines two listeners into one by sending each first-kind event to the first listener and each
 * second-kind event to the second. The marker constructor argument is not stored.
 */
package unnamed;

public final class CompositeListener implements Listeners.FirstListener, Listeners.SecondListener {
    public final Listeners.FirstListener firstListener;
    public final Listeners.SecondListener secondListener;

    public CompositeListener(Listeners.FirstListener firstListener, Listeners.SecondListener secondListener, ListenerAccessMarker marker) {
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }

    @Override
    public final void onFirst(FirstEvent event) {
        this.firstListener.onFirst(event);
    }

    @Override
    public final void onSecond(SecondEvent event) {
        this.secondListener.onSecond(event);
    }
}
