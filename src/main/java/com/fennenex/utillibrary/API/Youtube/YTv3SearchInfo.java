package com.fennenex.utillibrary.API.Youtube;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;

/**
 * A YouTube Data API v3 search response mapped by Gson: the found videos and the next page token.
 */
public class YTv3SearchInfo implements ProGuardSafe {

    @SerializedName("nextPageToken")
    private String nextPageToken;

    @SerializedName("items")
    private ArrayList<YTv3SearchResult> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    /**
     * The found videos, or null when the response has none.
     */
    public ArrayList<YTv3SearchResult> getResult() {
        return items;
    }
}
