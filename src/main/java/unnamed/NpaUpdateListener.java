/*
 * Reads an NPA setting and a timestamp from a JSON result and saves both to the store.
 */
package unnamed;

import org.json.JSONObject;

public final class NpaUpdateListener implements JsonResultListener {
    public final NpaSettingStore sink;

    public NpaUpdateListener(NpaSettingStore sink) {
        this.sink = sink;
    }


    @Override
    public final void onResult(JSONObject json) {
        long optLong = json.optLong("timestamp");
        // The setting is -1 when npa_reset is true, since it wins over npa. It is 1 when only npa
        // is true, and 0 otherwise. Missing keys read as false, and a missing timestamp reads as
        // 0.
        int i = 0;
        if (json.optBoolean("npa_reset")) {
            i = -1;
        } else if (json.optBoolean("npa")) {
            i = 1;
        }
        this.sink.save(i, optLong);
    }
}
