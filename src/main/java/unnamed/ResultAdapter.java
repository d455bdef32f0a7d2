/*
 * Casts the incoming value to a ResultListener and passes it the stored source and data.
 */
package unnamed;

public final class ResultAdapter implements ResultCallback {
    public final ResultSource source;
    public final ResultData data;

    public ResultAdapter(ResultSource source, ResultData data) {
        this.source = source;
        this.data = data;
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a ResultListener makes this cast throw ClassCastException.
        ResultListener listener = (ResultListener) value;
        ResultData data = this.data;
        listener.onResult(this.source, data);
        int status = data.status;
    }
}
