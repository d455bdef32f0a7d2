/*
 * Abstract view of one video search hit that callers read without knowing the JSON format behind
 * it.
 */
package com.fennenex.utillibrary.API.Youtube;

import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

public abstract class YTSearchResult implements ProGuardSafe {
    public abstract String getVideoId();

    public abstract String getTitle();

    public abstract String getChannelTitle();

    /**
     * Subclasses may override this; the default has no URL.
     */
    public String getThumbHQWide() {
        return null;
    }

    public abstract String getThumb();

    public abstract long getViewCount();

    public abstract int getDuration();
}
