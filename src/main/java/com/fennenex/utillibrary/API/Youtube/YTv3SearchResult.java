/*
 * Gson-mapped search item whose nested id, snippet and thumbnail objects mirror the JSON. Its
 * getters flatten them and fall back to empty strings or zero when a level is missing. Statistics
 * come from a separately attached object, which also backs the channel title, view count and
 * duration. Setters create any missing containers so a result can be built in code.
 */
package com.fennenex.utillibrary.API.Youtube;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

public class YTv3SearchResult extends YTSearchResult {

    @SerializedName("id")
    private IdContainer idContainer;

    @SerializedName("snippet")
    private SnippetContainer snippetContainer;

    private YTv3VideoStatisticsResult statistics;


    @Override
    public String getVideoId() {
        if (idContainer != null && idContainer.videoId != null) {
            return idContainer.videoId;
        }
        return "";
    }

    @Override
    public String getTitle() {
        if (snippetContainer != null && snippetContainer.title != null) {
            return snippetContainer.title;
        }
        return "";
    }

    @Override
    public String getChannelTitle() {
        // Unlike the other getters this can return null, when neither the snippet nor the
        // statistics carry a channel title; the snippet value wins when both do.
        String channelTitle = null;
        if (snippetContainer != null && snippetContainer.channelTitle != null) {
            channelTitle = snippetContainer.channelTitle;
        }

        if (channelTitle == null && statistics != null && statistics.getChannelTitle() != null) {
            channelTitle = statistics.getChannelTitle();
        }

        return channelTitle;
    }

    @Override
    public String getThumbHQWide() {
        // Reads the "medium" thumbnail entry, returning an empty string when any level of the
        // chain is absent.
        if (snippetContainer != null
                && snippetContainer.thumbsContainer != null
                && snippetContainer.thumbsContainer.mqContainer != null
                && snippetContainer.thumbsContainer.mqContainer.thumbUrl != null) {
            return snippetContainer.thumbsContainer.mqContainer.thumbUrl;
        } else {
            return "";
        }
    }

    @Override
    public String getThumb() {
        if (snippetContainer != null
                && snippetContainer.thumbsContainer != null
                && snippetContainer.thumbsContainer.defaultContainer != null
                && snippetContainer.thumbsContainer.defaultContainer.thumbUrl != null) {
            return snippetContainer.thumbsContainer.defaultContainer.thumbUrl;
        } else {
            return "";
        }
    }

    @Override
    public long getViewCount() {
        // Zero until statistics are attached.
        return statistics == null ? 0 : statistics.getViewCount();
    }

    @Override
    public int getDuration() {
        return statistics == null ? 0 : statistics.getDuration();
    }

    public YTv3VideoStatisticsResult getStatistics() {
        return statistics;
    }

    public void setStatistics(YTv3VideoStatisticsResult statistics) {
        this.statistics = statistics;
    }

    public void setVideoId(String videoId) {
        // The id object is created on demand, so this works on a result that was never parsed from
        // JSON.
        if (idContainer == null) {
            idContainer = new IdContainer();
        }
        idContainer.videoId = videoId;
    }

    public void setTitle(String title) {
        if (snippetContainer == null) {
            snippetContainer = new SnippetContainer();
        }
        snippetContainer.title = title;
    }

    public void setThumb(String thumbUrl) {
        // Builds each missing level in turn (snippet, thumbnails, default entry) before writing
        // the URL, so getThumb then returns it.
        if (snippetContainer == null) {
            snippetContainer = new SnippetContainer();
        }
        if (snippetContainer.thumbsContainer == null) {
            snippetContainer.thumbsContainer = new ThumbnailsContainer();
        }
        if (snippetContainer.thumbsContainer.defaultContainer == null) {
            snippetContainer.thumbsContainer.defaultContainer = new ThumbnailContainer();
        }
        snippetContainer.thumbsContainer.defaultContainer.thumbUrl = thumbUrl;
    }

    public static class IdContainer implements ProGuardSafe {
        @SerializedName("videoId")
        private String videoId;

        /**
         * Gson can still instantiate these through their private no-argument constructors, while
         * other code cannot.
         */
        private IdContainer() {}
    }

    public static class SnippetContainer implements ProGuardSafe {
        @SerializedName("title")
        private String title;

        @SerializedName("thumbnails")
        private ThumbnailsContainer thumbsContainer;

        @SerializedName("channelTitle")
        private String channelTitle;

        private SnippetContainer() {}
    }

    public static class ThumbnailsContainer implements ProGuardSafe {
        /**
         * Keys default, medium and high match the thumbnail size entries of the JSON snippet.
         */
        @SerializedName("default")
        private ThumbnailContainer defaultContainer;

        @SerializedName("medium")
        private ThumbnailContainer mqContainer;

        @SerializedName("high")
        private ThumbnailContainer hqContainer;

        private ThumbnailsContainer() {}
    }

    public static class ThumbnailContainer implements ProGuardSafe {
        @SerializedName("url")
        private String thumbUrl;

        private ThumbnailContainer() {}
    }
}
