/*
 * Relays overlay lifecycle events to an optional delegate listener. Stop and progress events also
 * reach the WebViewHost. Create and start events are ignored, and finish and error go only to the
 * delegate, when one is set.
 */
package unnamed;

public final class ForwardingListener implements OverlayEventListener {
    public final WebViewHost primaryListener;
    public final OverlayEventListener delegateListener;

    public ForwardingListener(WebViewHost primary, OverlayEventListener delegate) {
        this.primaryListener = primary;
        this.delegateListener = delegate;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        // The delegate may be null and is then skipped, but the host is called afterwards in every
        // case.
        if (delegateListener != null) {
            delegateListener.onStop();
        }
        primaryListener.handleStop();
    }

    @Override
    public final void onProgress(int pro) {
        if (delegateListener != null) {
            delegateListener.onProgress(pro);
        }
        primaryListener.handleProgress();
    }

    @Override
    public final void onFinish() {
        if (delegateListener != null) {
            delegateListener.onFinish();
        }
    }

    @Override
    public final void onError() {
        if (delegateListener != null) {
            this.delegateListener.onError();
        }
    }
}
