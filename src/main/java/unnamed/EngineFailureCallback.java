/*
 * Handles rejection of a request for a JavaScript engine: it logs the rejection, fails the
 * settable result with a JavascriptEngineException, and then releases the engine reference it was
 * given.
 */
package unnamed;

public final class EngineFailureCallback implements RejectionCallback {
    public final SettableResult promise;
    public final EngineReference completer;

    public EngineFailureCallback(EngineProvider provider, SettableResult promise1, EngineReference completer1) {
        promise = promise1;
        completer = completer1;
    }

    @Override
    public final void onRejected() {
        AdLog.debug("callJs > getEngine: Promise rejected");
        JavascriptEngineException error = new JavascriptEngineException("Unable to obtain a JavascriptEngine.");
        promise.setException(error);
        completer.release();
    }
}
