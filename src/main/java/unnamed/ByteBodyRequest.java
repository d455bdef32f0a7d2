/*
 * Request that sends a fixed byte body and header map. A delivered string response goes first to
 * the extra ResponseCallback and then to the base class delivery.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ByteBodyRequest extends BaseRequest {

    public final byte[] body;
    public final Map headers;
    public final ResponseCallback callback;

    public ByteBodyRequest(RequestContext requestContext, int method, String url, ResponseListener responseListener, ErrorListener errorListener, byte[] body, Map headers, ResponseCallback responseCallback) {
        super(method, url, responseListener, errorListener);
        this.body = body;
        this.headers = headers;
        callback = responseCallback;
    }

    @Override
    public final void dispatchResponse(Object response) {
        // The cast means a response that is not a String raises ClassCastException before any
        // callback runs.
        deliverResponse((String) response);
    }

    @Override
    public final byte[] getBody() {
        byte[] bytes = body;
        if (bytes == null) {
            return null;
        }
        return bytes;
    }

    @Override
    public final void deliverResponse(String response) {
        callback.onResponse(response);
        super.deliverResponse(response);
    }

    @Override
    public final Map getHeaders() {
        Map map = headers;
        // A null header map is reported as an empty map, so callers never receive null headers.
        if (map == null) {
            return Collections.emptyMap();
        }
        return map;
    }
}
