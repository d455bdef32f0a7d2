/*
 * Turns one Gson-parsed videos item into the YTSearchResult getters by walking the nested snippet,
 * statistics and contentDetails objects. Whenever a level is missing, it falls back to null, an
 * empty id or zero. The view count arrives as a JSON string and is parsed to a long. The duration
 * is parsed from its ISO 8601 text with a regex. The nested classes only receive Gson's fields.
 */
package com.fennenex.utillibrary.API.Youtube;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One item of the YouTube Data API v3 videos list, as requested with the fields
 * id, snippet(title, channelTitle, thumbnails(default, high)), statistics(viewCount) and
 * contentDetails(duration).
 */
public class YTv3VideoStatisticsResult extends YTSearchResult {
    /**
     * Groups 1 to 4 capture days, hours, minutes and seconds. T is optional, so "P1D" also
     * matches.
     */
    private static final Pattern DURATION = Pattern.compile("P(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?");

    @SerializedName("id")
    private String videoId;

    @SerializedName("snippet")
    private Snippet snippet;

    @SerializedName("statistics")
    private Statistics statistics;

    @SerializedName("contentDetails")
    private ContentDetails contentDetails;

    @Override
    public String getVideoId() {
        // A missing id yields an empty string, whereas the text getters return null.
        return videoId != null ? videoId : "";
    }

    @Override
    public String getTitle() {
        return snippet != null ? snippet.title : null;
    }

    @Override
    public String getChannelTitle() {
        return snippet != null ? snippet.channelTitle : null;
    }

    @Override
    public String getThumbHQWide() {
        Thumbnail high = snippet != null && snippet.thumbnails != null ? snippet.thumbnails.high : null;
        return high != null ? high.url : null;
    }

    @Override
    public String getThumb() {
        Thumbnail thumb = snippet != null && snippet.thumbnails != null ? snippet.thumbnails.defaultThumb : null;
        return thumb != null ? thumb.url : null;
    }

    @Override
    public long getViewCount() {
        try {
            // A missing or non-numeric count gives 0 rather than an exception.
            return statistics != null && statistics.viewCount != null ? Long.parseLong(statistics.viewCount) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The ISO 8601 duration (PT1H2M3S) in seconds; 0 when absent. */
    @Override
    public int getDuration() {
        if (contentDetails == null || contentDetails.duration == null) return 0;
        Matcher matcher = DURATION.matcher(contentDetails.duration);
        // matches() needs the whole string to fit, so a week form such as "P1W" gives 0.
        if (!matcher.matches()) return 0;
        // These weights line up with groups 1 to 4 in the pattern.
        int[] secondsPerUnit = {86400, 3600, 60, 1};
        int seconds = 0;
        for (int i = 0; i < secondsPerUnit.length; i++) {
            String value = matcher.group(i + 1);
            // Absent units leave their group null and are skipped. For example, "PT1H2M3S" gives
            // 3600 + 120 + 3 = 3723.
            if (value != null) seconds += Integer.parseInt(value) * secondsPerUnit[i];
        }
        return seconds;
    }

    private static class Snippet implements ProGuardSafe {
        @SerializedName("title")
        private String title;

        @SerializedName("channelTitle")
        private String channelTitle;

        @SerializedName("thumbnails")
        private Thumbnails thumbnails;
    }

    private static class Thumbnails implements ProGuardSafe {
        /**
         * "default" is a Java keyword, so the field gets another name and is mapped by the
         * annotation.
         */
        @SerializedName("default")
        private Thumbnail defaultThumb;

        @SerializedName("high")
        private Thumbnail high;
    }

    private static class Thumbnail implements ProGuardSafe {
        @SerializedName("url")
        private String url;
    }

    private static class Statistics implements ProGuardSafe {
        @SerializedName("viewCount")
        private String viewCount;
    }

    private static class ContentDetails implements ProGuardSafe {
        @SerializedName("duration")
        private String duration;
    }
}
