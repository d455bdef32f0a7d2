/*
 * Supplies a token at once or through a pending fetch, and accepts change listeners.
 */
package unnamed;

/**
 * A listenable token provider.
 */
public interface TokenProvider {

    String getToken();

    PendingResult<String> fetchToken();

    void addListener(TokenListener listener);

    interface TokenListener { }

}
