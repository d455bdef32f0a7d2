/*
 * Runs on the UI thread once a cover load is complete and hands the loader's position-sorted
 * snapshot to the activity's cover view, together with the first item's photo color.
 */
package com.fennenex.player.letras.Activities.Playlist;

import com.fennenex.player.letras.Backend.Models.Photo;
import com.fennenex.player.letras.Backend.Utils.Colors.CompoundColor;

import java.util.List;

import unnamed.ArtistItem;

class CoverUpdateTask implements Runnable {
    private final PlaylistCoverLoader loader;

    public CoverUpdateTask(PlaylistCoverLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        List<ArtistItem> items = loader.snapshotSongs();
        // Stays null when there are no items, or when the first item has no photo or no color, and
        // is passed on as null.
        Integer color = null;
        if (items.size() > 0) {
            Photo p = items.get(0).getPhoto();
            if (p != null) {
                CompoundColor compoundColor = p.getColor();
                if (compoundColor != null) {
                    color = compoundColor.getColor();
                }
            }
        }
        // Uses the same snapshot the color was read from, so items and color stay consistent.
        loader.activity.coverView.setArtists(items, color);
    }
}
