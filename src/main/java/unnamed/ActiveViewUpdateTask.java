/*
 * Runnable that, when run, sends its JSON payload to the web view host as an
 * "AFMA_updateActiveView" message, so whatever executes the task decides when the send happens.
 */
package unnamed;

import org.json.JSONObject;

public final class ActiveViewUpdateTask implements Runnable {
    public final AdWebViewHost webViewHost;
    public final JSONObject payload;

    public ActiveViewUpdateTask(AdWebViewHost webViewHost, JSONObject payload) {
        this.webViewHost = webViewHost;
        this.payload = payload;
    }

    @Override
    public final void run() {
        webViewHost.sendMessage("AFMA_updateActiveView", payload);
    }
}
