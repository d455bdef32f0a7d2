/*
 * Holds a Gson-parsed search response whose "response" object wraps the "docs" array of
 * SiteSearchResult items. updateResultSectionThresholds walks that list once and marks where each
 * run of equal searchable types starts and ends.
 */
package com.fennenex.player.letras.backend.api.objs;

import com.google.gson.annotations.SerializedName;
import com.fennenex.player.letras.activities.search.SearchableType;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;

public class SearchInfo implements ProGuardSafe {

    @SerializedName("response")
    private ResponseContainer responseContainer;

    /**
     * Returns null, not an empty list, when the response or its docs array is missing.
     */
    public ArrayList<SiteSearchResult> getResult() {
        if (responseContainer == null || ResponseContainer.getSiteSearchResults(responseContainer) == null)
            return null;

        return ResponseContainer.getSiteSearchResults(responseContainer);
    }

    public void updateResultSectionThresholds() {
        // The early return on an empty list also keeps the final get(n - 1) from indexing -1.
        if (responseContainer == null || ResponseContainer.getSiteSearchResults(responseContainer) == null || ResponseContainer.getSiteSearchResults(responseContainer).size() == 0)
            return;

        ArrayList<SiteSearchResult> searchResults = ResponseContainer.getSiteSearchResults(responseContainer);
        int n = searchResults.size();
        SearchableType lastType = null;
        // Example: ARTIST, ARTIST, SONG marks items 0 and 2 as first and items 1 and 2 as last.
        for (int k = 0; k < n; k++) {
            SiteSearchResult searchResult = searchResults.get(k);
            // Flags are only ever set to true, so calling this again after the list changes leaves
            // earlier marks in place.
            if (searchResult.getSearchableType() != lastType) {
                searchResult.setFirstOfThisSection(true);
                lastType = searchResult.getSearchableType();
                if (k > 0)
                    searchResults.get(k - 1).setLastOfThisSection(true);
            }

        }
        // The loop marks an item last only when a new type follows it, so the final run needs this
        // explicit mark.
        searchResults.get(n - 1).setLastOfThisSection(true);
    }

    public static class ResponseContainer implements ProGuardSafe {

        @SerializedName("docs")
        private ArrayList<SiteSearchResult> mSiteSearchResult;

        public static ArrayList getSiteSearchResults(ResponseContainer responseContainer) {
            return responseContainer.mSiteSearchResult;
        }

        private ResponseContainer() {
        }
    }
}
