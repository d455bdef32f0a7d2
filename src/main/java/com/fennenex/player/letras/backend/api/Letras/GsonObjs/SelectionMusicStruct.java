/*
 * Gson model for one song entry in a selections response, read from short JSON keys. It can also
 * write the same short-key JSON in two ways. dump() renders this object's own fields.
 * appendMusicStructToJson writes one entry taken from a LyricSearch into a StringBuilder that the
 * caller owns. Both writers put every scalar in quotes, hits included, and both add the "g" array
 * only when there are genres.
 */
package com.fennenex.player.letras.Backend.API.Letras.GsonObjs;

import com.google.gson.annotations.SerializedName;
import com.fennenex.utillibrary.Interfaces.ProGuardSafe;

import java.util.ArrayList;

import unnamed.LyricSearch;

public class SelectionMusicStruct implements ProGuardSafe {
    @SerializedName("r")     private String songIndex;
    @SerializedName("q")     private String artistAndSong;
    /**
     * Parsed as an int, but both writers emit the hit count as a quoted string, for example
     * "h":"42".
     */
    @SerializedName("h")     private int songHits;
    @SerializedName("md")    private String lastModified;
    @SerializedName("i")     private String songId;
    @SerializedName("d")     private String dns;
    @SerializedName("iar")   private String artistId;
    @SerializedName("g")     private ArrayList<String> genreList;

    /**
     * Builds the text by concatenation with each value inserted as-is between quotes, so a null
     * field appears as the text null. With genres ["rock","pop"], the tail is , "g": ["rock",
     * "pop"]}.
     */
    public String dump() {
        String musicStructDump = "";
        musicStructDump += "{\"r\":";
        musicStructDump += "\"" + songIndex + "\"";
        musicStructDump += ", \"q\":";
        musicStructDump += "\"" + artistAndSong + "\"";
        musicStructDump += ", \"h\":";
        musicStructDump += "\"" + songHits + "\"";
        musicStructDump += ", \"md\":";
        musicStructDump += "\"" + lastModified + "\"";
        musicStructDump += ", \"i\":";
        musicStructDump += "\"" + songId + "\"";
        musicStructDump += ", \"d\":";
        musicStructDump += "\"" + dns + "\"";
        musicStructDump += ", \"iar\":";
        musicStructDump += "\"" + artistId + "\"";

        // A null or empty list leaves out "g" entirely, so the two-character trim below only ever
        // runs after at least one genre has been written.
        if (genreList != null && genreList.size() > 0){
            musicStructDump += ", \"g\": [";
            for (String genre : genreList){
                musicStructDump += "\"" + genre + "\", ";
            }
            // Drop the trailing ", " after the last genre
            musicStructDump = musicStructDump.substring(0, musicStructDump.length() - 2);
            musicStructDump += "]";
        }


        musicStructDump += "}";
        return musicStructDump;
    }

    /**
     * Appends exactly one object with no separator, so a caller joining several must insert the
     * commas. Unlike dump, it leaves out md, i, d and iar when they are null. The "q" value joins
     * the artist name and the song name with one space.
     */
    public static void appendMusicStructToJson(StringBuilder builder, LyricSearch search) {
        builder.append("{\"r\":");
        builder.append("\"").append(search.getSongIndex()).append("\"");
        builder.append(", \"q\":");
        // The regex replacement escapes each double quote with a backslash, so the name He said
        // "Hi" becomes He said \"Hi\" inside the JSON string.
        builder.append("\"").append(search.getArtist().getName().replaceAll("\"", "\\\\\"")).append(" ")
                .append(search.getSongName().replaceAll("\"", "\\\\\"")).append("\"");
        builder.append(", \"h\":");
        builder.append("\"").append(Long.toString(search.getHits())).append("\"");

        String lastMod = search.getLastModified();
        if(lastMod != null) {
            builder.append(", \"md\":");
            builder.append("\"").append(lastMod).append("\"");
        }

        String id = search.getSongId();
        if(id != null) {
            builder.append(", \"i\":");
            builder.append("\"").append(id).append("\"");
        }

        String dns = search.getDns();
        if(dns != null) {
            builder.append(", \"d\":");
            builder.append("\"").append(dns).append("\"");
        }

        String artist = search.getArtistId();
        if(artist != null) {
            builder.append(", \"iar\":");
            builder.append("\"").append(artist).append("\"");
        }

        ArrayList<String> genres = search.getGenres();
        if (genres != null && genres.size() > 0){
            builder.append(", \"g\": [");
            for (String genre : genres){
                builder.append("\"").append(genre).append("\", ");
            }
            // Drop the trailing ", " after the last genre
            builder.replace(builder.length() - 2, builder.length(), "");
            builder.append("]");
        }
        builder.append("}");
    }
}
