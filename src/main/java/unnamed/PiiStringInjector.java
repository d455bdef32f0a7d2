/*
 * A wlg action that writes the two stored strings into the pii object of a JSON payload, under the
 * keys doritos and doritos_v2.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PiiStringInjector implements wlg {
    public final String doritos;
    public final String doritosV2;

    public PiiStringInjector(String doritosValue, String doritosV2Value) {
        doritos = doritosValue;
        doritosV2 = doritosV2Value;
    }

    @Override
    public final void a(Object target) {
        // The target must be a JSONObject; any other type throws ClassCastException, which the
        // catch below does not cover.
        JSONObject jsonObject = (JSONObject) target;
        try {
            // awd.f supplies the nested pii object that the two puts modify.
            JSONObject piiObject = awd.f(jsonObject, "pii");
            piiObject.put("doritos", doritos);
            piiObject.put("doritos_v2", doritosV2);
        } catch (JSONException e) {
            // The JSONException is logged through twf.k and not rethrown, so the caller never sees
            // it.
            twf.k("Failed putting doritos string.");
        }
    }
}
