/*
 * Stores nothing. lookup still tells a live owner the URL's cache key, logs, reports a noop result
 * and always returns false, and clear does nothing.
 */
package unnamed;

public final class NoopVideoCache extends VideoCacheBase {
    public NoopVideoCache(VideoCacheOwner owner) {
        super(owner);
    }

    @Override
    public final void clear() {
    }

    @Override
    public final boolean lookup(String url) {
        String cacheKey = VideoUrls.toCacheKey(url);
        VideoCacheOwner owner = (VideoCacheOwner)this.ownerRef.get();
        // The owner is skipped when its reference is empty or the URL gives no cache key.
        if (owner != null && cacheKey != null) {
            owner.onCacheResolved(cacheKey, this);
        }

        VideoLog.info("VideoStreamNoopCache is doing nothing.");
        this.reportResult(url, cacheKey, "noop", "Noop cache is a noop.");
        return false;
    }
}
