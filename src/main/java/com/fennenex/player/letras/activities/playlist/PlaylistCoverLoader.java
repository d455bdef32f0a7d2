/*
 * Gathers cover results from CoverImageLoader, which may arrive in any order, and keeps each found
 * item with its playlist index. Once enough results have arrived, it sorts them by index and posts
 * a CoverUpdateTask to the activity's UI thread, which reads them through snapshotSongs. All
 * counters and the list are guarded by the indexedSongs monitor. Before finishing it also records
 * on the activity the highest index seen and the number of results, which shouldUpdateCover later
 * reads.
 */
package com.fennenex.player.letras.Activities.Playlist;

import android.util.Pair;

import com.fennenex.player.letras.Backend.Models.Photo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.ArtistItem;
import unnamed.CoverImageLoader;

public class PlaylistCoverLoader implements CoverImageLoader.CoverListener {
    private final ArrayList requestedSongs;
    final PlaylistActivity activity;
    private final ArrayList<Pair<Integer, ArtistItem>> indexedSongs;

    private int loadedCount;
    private int leadingThreshold;
    private int remainingLeading;
    private boolean finished;

    public PlaylistCoverLoader(PlaylistActivity activity, ArrayList playlistItems) {
        this.activity = activity;
        this.requestedSongs = playlistItems;
        this.indexedSongs = new ArrayList<Pair<Integer, ArtistItem>>();
        this.loadedCount = 0;
        this.leadingThreshold = 2;
        // With threshold 2 and three leading covers needed, finding indices 0, 1 and 2 completes
        // the load early.
        this.remainingLeading = 3;
        this.finished = false;
    }

    @Override
    public void onCoverLoaded(boolean found, int index, ArtistItem item, String coverImagePath, Photo photo) {
        synchronized (indexedSongs) {
            ++loadedCount;
            if (photo != null) item.setPhoto(photo);
            if (found)
                indexedSongs.add(new Pair<Integer, ArtistItem>(index, item));
            // Within the threshold, a found cover lowers remainingLeading and a missing one raises
            // the threshold by one. Example: index 1 missing moves the threshold to 3, so a found
            // index 3 still counts.
            if (index <= leadingThreshold)
                if (found) --remainingLeading;
            else
                leadingThreshold++;

            // Only the first completion reports. Later results still update the counters and list
            // above but never post another task.
            if (finished) return;
            if (activity.dropIndex < index)
                activity.dropIndex = index;

            if (isComplete()) {
                activity.dropCount = loadedCount;
                finished = true;
                sortByPosition();
                activity.runOnUiThread(new CoverUpdateTask(this));
            }
        }
    }

    protected ArrayList<ArtistItem> snapshotSongs() {
        synchronized (indexedSongs) {
            ArrayList<ArtistItem> snap = new ArrayList<ArtistItem>();
            for (Pair<Integer, ArtistItem> pair : indexedSongs)
                snap.add(pair.second);
            return snap;
        }
    }

    private boolean isComplete() {
        // Completes when every requested item has answered, or earlier once enough leading covers
        // are found.
        return loadedCount == requestedSongs.size() || remainingLeading == 0;
    }

    private void sortByPosition() {
        synchronized (indexedSongs) {
            Collections.sort(indexedSongs, new Comparator<Pair<Integer, ArtistItem>>() {
                @Override
                public int compare(Pair<Integer, ArtistItem> o1, Pair<Integer, ArtistItem> o2) {
                    return o1.first - o2.first;
                }
            });
        }
    }
}
