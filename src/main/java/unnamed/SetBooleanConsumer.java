/*
 * Passes the boolean fixed at construction to the BooleanReceiver given to accept; any other
 * argument type fails the cast.
 */
package unnamed;

public final class SetBooleanConsumer implements BooleanConsumer {
    public final boolean enabled;

    public SetBooleanConsumer(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object obj) {
        ((BooleanReceiver) obj).receive(enabled);
    }
}
