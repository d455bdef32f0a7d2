/*
 * Holds a source and a payload. On accept it casts the value to a ResultListener without calling
 * it, so a value of any other type throws ClassCastException.
 */
package unnamed;

public final class ResultConsumer implements ResultCallback {
    public final ResultSource source;
    public final ResultPayload payload;

    public ResultConsumer(ResultSource source, ResultPayload payload) {
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        ResultListener listener = (ResultListener) value;
    }
}
