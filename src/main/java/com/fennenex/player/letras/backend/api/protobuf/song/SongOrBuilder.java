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

/**
 * Indexed getters such as getComposers(i) take i from 0 to the matching count minus one.
 */
public interface SongOrBuilder extends MessageLiteOrBuilder {
    boolean containsMeanings(String str);

    boolean containsTotalHits(String str);

    boolean containsTranslations(String str);

    boolean containsWeekHits(String str);

    boolean getAdult();

    Artist getArtist();

    Collaborators getCollaborators();

    int getCommentCount();

    Composer getComposers(int i);

    int getComposersCount();

    List<Composer> getComposersList();

    User getContributors(int i);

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
     * Deprecated; getMeaningsMap() returns the same key and value types and is the one to use.
     */
    @Deprecated
    Map<String, Boolean> getMeanings();

    int getMeaningsCount();

    Map<String, Boolean> getMeaningsMap();

    boolean getMeaningsOrDefault(String str, boolean z);

    /**
     * Throws when the key is absent; getMeaningsOrDefault supplies a fallback instead.
     */
    boolean getMeaningsOrThrow(String str);

    String getOriginalSubtitledVideos(int i);

    ByteString getOriginalSubtitledVideosBytes(int i);

    int getOriginalSubtitledVideosCount();

    List<String> getOriginalSubtitledVideosList();

    PendingSubtitledVideo getPendingSubtitledVideos(int i);

    int getPendingSubtitledVideosCount();

    List<PendingSubtitledVideo> getPendingSubtitledVideosList();

    int getQuoteCount();

    Romanization getRomanization();

    /**
     * Returns the songbase Song type, not this package's Song, hence the fully qualified name.
     */
    com.fennenex.player.letras.backend.api.protobuf.songbase.Song getSong();

    String getSubtitledVideos(int i);

    ByteString getSubtitledVideosBytes(int i);

    int getSubtitledVideosCount();

    List<String> getSubtitledVideosList();

    @Deprecated
    Map<String, Integer> getTotalHits();

    int getTotalHitsCount();

    Map<String, Integer> getTotalHitsMap();

    /**
     * The second argument is returned when the key is absent.
     */
    int getTotalHitsOrDefault(String str, int i);

    int getTotalHitsOrThrow(String str);

    @Deprecated
    Map<String, Translation> getTranslations();

    int getTranslationsCount();

    Map<String, Translation> getTranslationsMap();

    Translation getTranslationsOrDefault(String str, Translation translation);

    Translation getTranslationsOrThrow(String str);

    @Deprecated
    Map<String, Integer> getWeekHits();

    int getWeekHitsCount();

    Map<String, Integer> getWeekHitsMap();

    int getWeekHitsOrDefault(String str, int i);

    int getWeekHitsOrThrow(String str);

    String getYoutubeID();

    ByteString getYoutubeIDBytes();

    /**
     * Message fields report presence here; their getters return a default instance rather than
     * null when unset.
     */
    boolean hasArtist();

    boolean hasCollaborators();

    boolean hasIcmSection();

    boolean hasRomanization();

    boolean hasSong();

    @Override
    boolean isInitialized();
}
