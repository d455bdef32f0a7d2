/*
 * Gson model for the selections POST response that exposes only the JSON field "device_id",
 * through getProtocolRequestId.
 */
package com.fennenex.player.letras.Backend.API.Letras.GsonObjs;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

public class SelectionsPOSTResponse implements ProGuardSafe {
    @SerializedName("device_id")      private String protocolRequestId;

    public String getProtocolRequestId() {
        return protocolRequestId;
    }
}
