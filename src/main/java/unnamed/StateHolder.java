/*
 * Builder that starts from StateMessage's default instance. The marker argument is not used.
 */
package unnamed;

public final class StateHolder extends MessageBuilder implements MessageView {
    public StateHolder(BuilderMarker marker) {
        super(StateMessage.getDefaultInstance());
    }
}
