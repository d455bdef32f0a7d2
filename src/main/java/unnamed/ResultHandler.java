/*
 * Callback that keeps a ResultSource and casts each accepted object to ResultItem; any other type
 * throws ClassCastException.
 */
package unnamed;

public final class ResultHandler implements ObjectCallback {
    public final ResultSource source;


    public ResultHandler(ResultSource source2, int onlyEverHandledNetworkResponse) {
        this.source = source2;
    }

    @Override
    public final void accept(Object obj) {
        ResultItem result = (ResultItem) obj;
    }
}
