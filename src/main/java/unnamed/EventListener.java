/*
 * Callback set for a connection's lifecycle: open, messages, named events with data, retries,
 * failure and close.
 */
package unnamed;

public interface EventListener {
    void onOpen();

    void onMessage(String message);

    void onClose();

    void onFailure(String exception);

    void onEvent(String event, String data);

    void onRetry(String errorMessage);
}
