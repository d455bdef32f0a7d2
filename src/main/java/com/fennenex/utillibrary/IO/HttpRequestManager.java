package com.fennenex.utillibrary.IO;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * One Volley queue for the whole process, and the error codes that requests report to their
 * listeners.
 */
public final class HttpRequestManager {

    public enum ErrorCode {
        NO_ERROR,
        NO_INTERNET,
        CONNECT_ERROR,
        INTERNAL_ERROR
    }

    private static RequestQueue requestQueue;

    private HttpRequestManager() {
    }

    /**
     * Built on first use; it needs no Context, so callers without one can share it.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }
}
