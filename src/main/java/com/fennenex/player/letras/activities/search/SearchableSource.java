/*
 * Lists the sources a search result can come from, each with a fixed order number.
 */
package com.fennenex.player.letras.activities.search;

public enum SearchableSource {
    LOCAL(1), REMOTE(2), HISTORY(3), SPOTIFY(4), YOUTUBE(5), OTHER_PLAYER(6);

    private int mOrder;

    SearchableSource(int order) {
        mOrder = order;
    }

    public int getOrder() {
        return mOrder;
    }
}
