/*
 * Gson model for the selections GET response, where the song list and the playlist list sit under
 * response.data. Both getters return null when any level of that nesting is missing. dump logs
 * both lists and resolves each playlist's song indexes against a search list the caller supplies.
 * updateSelections calls updateAPISelection on every playlist that was parsed.
 */
package com.fennenex.player.letras.Backend.API.Letras.GsonObjs;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;

import unnamed.LyricSearch;

public class SelectionsGETResponse implements ProGuardSafe {
    @SerializedName("response")         private ResponseContainer response;

    // This class is constructed this way to match with the response JSON.
    static class ResponseContainer implements ProGuardSafe {
        @SerializedName("data")         private DataContainer data;

        /**
         * Gson creates these objects reflectively, so the private no-argument constructors are
         * enough for parsing.
         */
        private ResponseContainer() {}

        // This class is constructed this way to match with the response JSON.
        static class DataContainer implements ProGuardSafe {
            @SerializedName("song_list")    private ArrayList<SelectionMusicStruct> musicList;
            @SerializedName("playlists")    private ArrayList<Selection> selectionsList;

            private DataContainer() {}
        }
    }

    public ArrayList<SelectionMusicStruct> getMusicList() {
        // The null checks at both levels mean callers only need to test the returned list itself.
        return response == null || response.data == null ? null : response.data.musicList;
    }

    public ArrayList<Selection> getSelectionsList() {
        return response == null || response.data == null ? null : response.data.selectionsList;
    }

    /**
     * Every index a playlist lists must be a decimal string that points into searchList. A
     * non-numeric index throws NumberFormatException, and an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void dump(ArrayList<LyricSearch> searchList) {
        String tag = "SelectionsGetResponse";
        Log.d(tag, "dump");

        ArrayList<SelectionMusicStruct> musicStructList = getMusicList();
        ArrayList<Selection> selectionsList = getSelectionsList();
        if (musicStructList == null) {
            Log.d("dump", "musicList is null");
        } else {
            // The log tag carries the list position, so the third song struct is logged under
            // "musicStruct 2".
            for (int index = 0; index < musicStructList.size(); ++index) {
                Log.d("musicStruct " + index, musicStructList.get(index).dump());
            }
        }

        if (selectionsList == null) {
            Log.d("dump", "selectionsList is null");
        } else {
            Log.d("dump", selectionsList.size() + " playlists geradas");
            for (Selection sel : selectionsList) {
                Log.d("Selection", "******************************************");
                Log.d("Selection", sel.getTitle()
                                + ", type: " + sel.getApiType()
                                + ", localType: " + sel.getCardType().name()
                );
                ArrayList<String> indexes = sel.getSongIndexes();
                for (String strIndex : indexes) {
                    // A playlist index of "5" logs the artist and song name of searchList.get(5).
                    int index = Integer.parseInt(strIndex);
                    Log.d(sel.getTitle(), searchList.get(index).getArtist().getName() + " - " + searchList.get(index).getSongName());
                }
            }
        }
    }

    /**
     * Does nothing when the response carried no playlist list.
     */
    public void updateSelections() {
        ArrayList<Selection> selectionsList = getSelectionsList();
        if (selectionsList != null) {
            for (Selection sel : selectionsList) {
                sel.updateAPISelection();
            }
        }
    }
}
