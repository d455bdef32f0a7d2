/*
 * Top-level lyric response. getResult returns the musicas list as Gson left it.
 */
package com.fennenex.player.letras.Backend.API.Letras.GsonObjs;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;

public class LyricInfo implements ProGuardSafe {
    @SerializedName("musicas")
    private ArrayList<LyricResult> lyricResult;

    public ArrayList<LyricResult> getResult() {
        return lyricResult;
    }
}
