/*
 * Loader that hands a finished result's data to one registered callback, unless the load was
 * canceled.
 */
package unnamed;

public class CallbackLoader<T> extends ResultLoader<T>{
    public ResultCallback<T> callback;
    public final DataRepository dataSource;

    public CallbackLoader(DataRepository dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void deliverResult() {
        if (!isCanceled()) {
            ResultCallback<T> callback = this.callback;
            if (callback != null) {
                callback.onResult(result.getData());
            }
        }
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    public CallbackLoader<T> setCallback(ResultCallback<T> callback) {
        this.callback = callback;
        // A result that is already ready is delivered at once, so a callback set after loading
        // still gets the data. Otherwise it waits for a later deliverResult.
        if (result != null && result.isReady()) deliverResult();
        return this;
    }
}
