/*
 * Sends one GET search to the tracks endpoint through the shared Volley request queue and reports
 * each outcome to the listener with an error code. The host comes from the soundcloud.api.url
 * system property when it is set, otherwise from API_URL. The query and client id are added as
 * encoded query parameters.
 */
package unnamed;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.fennenex.player.letras.Backend.API.SoundCloud.GsonObjs.ScTrackResult;
import com.fennenex.utillibrary.IO.HttpRequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Track search on the SoundCloud REST API. The system property soundcloud.api.url points it at
 * another host (a stand-in on this machine).
 */
public class SoundCloudRequest {

    public interface Listener {
        void onResult(ArrayList<ScTrackResult> results, HttpRequestManager.ErrorCode errorCode);
    }

    private static final String API_URL = "https://api.soundcloud.com";
    private static final String CLIENT_ID = "YOUR_SOUNDCLOUD_CLIENT_ID";

    private final String query;
    private final Listener listener;

    public SoundCloudRequest(String query, Listener listener) {
        this.query = query;
        this.listener = listener;
    }

    public void send() {
        String url = Uri.parse(System.getProperty("soundcloud.api.url", API_URL)).buildUpon()
                .appendPath("tracks")
                .appendQueryParameter("q", query)
                .appendQueryParameter("client_id", CLIENT_ID)
                .build().toString();
        HttpRequestManager.getRequestQueue().add(new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        // A body that Gson parses to null, such as the text null, yields an empty
                        // list with NO_ERROR.
                        ScTrackResult[] tracks = new Gson().fromJson(response, ScTrackResult[].class);
                        listener.onResult(tracks == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(tracks)),
                                HttpRequestManager.ErrorCode.NO_ERROR);
                    } catch (JsonParseException e) {
                        listener.onResult(null, HttpRequestManager.ErrorCode.INTERNAL_ERROR);
                    }
                },
                error -> listener.onResult(null, HttpRequestManager.ErrorCode.CONNECT_ERROR)));
    }
}
