/*
 * Runnable that, when run, hands the current StateProvider state to the stored receiver.
 */
package unnamed;

public final class RefreshRunnable implements Runnable {
    public final StateReceiver receiver;

    public RefreshRunnable(StateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        this.receiver.onState(StateProvider.current());
    }
}
