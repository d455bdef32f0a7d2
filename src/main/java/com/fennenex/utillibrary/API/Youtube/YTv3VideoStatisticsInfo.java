package com.fennenex.utillibrary.API.Youtube;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;
import java.util.List;

/**
 * A YouTube Data API v3 videos response mapped by Gson: snippet, statistics and details per video.
 */
public class YTv3VideoStatisticsInfo implements ProGuardSafe {

    @SerializedName("items")
    private List<YTv3VideoStatisticsResult> items;

    /**
     * The videos, an empty list when the response has none.
     */
    public List<YTv3VideoStatisticsResult> getItems() {
        return items != null ? items : new ArrayList<>();
    }
}
