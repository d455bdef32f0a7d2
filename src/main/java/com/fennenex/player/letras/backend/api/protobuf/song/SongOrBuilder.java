/*
 * Read-only view of a full song record, in the same protobuf-lite style as Romanization and
 * SongList. It covers scalar fields, nested messages with has checks, and repeated lists with
 * count and index access. It also covers four string-keyed maps for meanings, total hits, week
 * hits and translations.
 */
package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.composerbase.Composer;
import com.fennenex.player.letras.backend.api.protobuf.translationbase.Translation;
import com.fennenex.player.letras.backend.api.protobuf.userbase.User;

import java.util.List;
import java.util.Map;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SongOrBuilder extends MessageLiteOrBuilder {
    /**
     * Each contains method tests whether a key is present in its map, which lets callers tell a
     * missing key from a stored value that equals a default such as false or 0.
     */
    boolean containsMeanings(String key);

    boolean containsTotalHits(String key);

    boolean containsTranslations(String key);

    boolean containsWeekHits(String key);

    boolean getAdult();

    Artist getArtist();

    Collaborators getCollaborators();

    int getCommentCount();

    Composer getComposers(int index);

    int getComposersCount();

    List<Composer> getComposersList();

    User getContributors(int index);

    int getContributorsCount();

    List<User> getContributorsList();

    MessageLite getDefaultInstanceForType();

    String getDuration();

    ByteString getDurationBytes();

    IcmSection getIcmSection();

    boolean getInstrumental();

    String getLyrics();

    ByteString getLyricsBytes();

    /**
     * Deprecated map getter; getMeaningsMap is the non-deprecated accessor for this map, and the
     * total hits, week hits and translations maps follow the same pattern.
     */
    @Deprecated
    Map<String, Boolean> getMeanings();

    int getMeaningsCount();

    Map<String, Boolean> getMeaningsMap();

    /**
     * Returns defaultValue when the key is absent; the OrThrow variant below takes no fallback
     * value.
     */
    boolean getMeaningsOrDefault(String key, boolean defaultValue);

    boolean getMeaningsOrThrow(String key);

    String getOriginalSubtitledVideos(int index);

    ByteString getOriginalSubtitledVideosBytes(int index);

    int getOriginalSubtitledVideosCount();

    List<String> getOriginalSubtitledVideosList();

    PendingSubtitledVideo getPendingSubtitledVideos(int index);

    int getPendingSubtitledVideosCount();

    List<PendingSubtitledVideo> getPendingSubtitledVideosList();

    int getQuoteCount();

    Romanization getRomanization();

    /**
     * Fully qualified because this package has its own Song type, the message that SongList holds;
     * this one comes from the songbase package.
     */
    com.fennenex.player.letras.backend.api.protobuf.songbase.Song getSong();

    String getSubtitledVideos(int index);

    ByteString getSubtitledVideosBytes(int index);

    int getSubtitledVideosCount();

    List<String> getSubtitledVideosList();

    @Deprecated
    Map<String, Integer> getTotalHits();

    int getTotalHitsCount();

    Map<String, Integer> getTotalHitsMap();

    int getTotalHitsOrDefault(String key, int defaultValue);

    int getTotalHitsOrThrow(String key);

    @Deprecated
    Map<String, Translation> getTranslations();

    int getTranslationsCount();

    Map<String, Translation> getTranslationsMap();

    Translation getTranslationsOrDefault(String key, Translation translation);

    Translation getTranslationsOrThrow(String key);

    @Deprecated
    Map<String, Integer> getWeekHits();

    int getWeekHitsCount();

    Map<String, Integer> getWeekHitsMap();

    int getWeekHitsOrDefault(String key, int defaultValue);

    int getWeekHitsOrThrow(String key);

    String getYoutubeID();

    ByteString getYoutubeIDBytes();

    /**
     * Each has method reports whether its nested message field is set; check it before treating
     * that getter's result as real data.
     */
    boolean hasArtist();

    boolean hasCollaborators();

    boolean hasIcmSection();

    boolean hasRomanization();

    boolean hasSong();

    @Override
    boolean isInitialized();
}
