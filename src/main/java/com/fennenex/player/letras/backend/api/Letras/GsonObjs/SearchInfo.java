package com.fennenex.player.letras.Backend.API.Letras.GsonObjs;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;

public class SearchInfo implements ProGuardSafe {
    @SerializedName("response")
    private ResponseContainer responseContainer;

    /**
     * Null when the "response" or "docs" key is absent.
     */
    public ArrayList<SiteSearchResult> getResult() {
        return responseContainer != null && responseContainer.mSiteSearchResult != null ? responseContainer.mSiteSearchResult : null;
    }

    /**
     * Marks the first and last result of each run of equal types. Example: types A, A, B give
     * "first" on 0 and 2 and "last" on 1 and 2.
     */
    public void updateResultSectionThresholds() {
        if (responseContainer == null ||
            responseContainer.mSiteSearchResult == null ||
            responseContainer.mSiteSearchResult.size() == 0) {
            return;
        }

        ArrayList<SiteSearchResult> mList = responseContainer.mSiteSearchResult;
        // The start value must differ from every real type, or the first section would go
        // unmarked.
        int previousType = -2567; // Arbitrary start value so the first result opens a section.

        for (int i = 0, listSize = mList.size(); i < listSize; ++i) {
            SiteSearchResult result = mList.get(i);
            if (result.getType() == previousType) {
                continue;
            }

            result.setFirstOfThisSection(true);

            // Change section. Mark the last one of the previous section.
            previousType = result.getType();
            if (i > 0) {
                mList.get(i - 1).setLastOfThisSection(true);
            }
        }
        mList.get(mList.size() - 1).setLastOfThisSection(true);
    }

    static class ResponseContainer implements ProGuardSafe {
        @SerializedName("docs")
        private ArrayList<SiteSearchResult> mSiteSearchResult;

        private ResponseContainer() {}
    }
}
