package com.fennenex.player.letras.backend.api.protobuf.song;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;
import com.fennenex.player.letras.backend.api.protobuf.artistbase.Artist;
import com.fennenex.player.letras.backend.api.protobuf.composerbase.Composer;
import com.fennenex.player.letras.backend.api.protobuf.composerbase.ComposerOrBuilder;
import com.fennenex.player.letras.backend.api.protobuf.translationbase.Translation;
import com.fennenex.player.letras.backend.api.protobuf.userbase.User;
import com.fennenex.player.letras.backend.api.protobuf.userbase.UserOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class Song extends GeneratedMessageLite<Song, Song.Builder> implements SongOrBuilder {
    public static final int ADULT_FIELD_NUMBER = 3;
    public static final int ARTIST_FIELD_NUMBER = 2;
    public static final int COLLABORATORS_FIELD_NUMBER = 15;
    public static final int COMMENTCOUNT_FIELD_NUMBER = 18;
    public static final int COMPOSERS_FIELD_NUMBER = 10;
    public static final int CONTRIBUTORS_FIELD_NUMBER = 11;
    private static final Song DEFAULT_INSTANCE;
    public static final int DURATION_FIELD_NUMBER = 5;
    public static final int ICMSECTION_FIELD_NUMBER = 16;
    public static final int INSTRUMENTAL_FIELD_NUMBER = 12;
    public static final int LYRICS_FIELD_NUMBER = 6;
    public static final int MEANINGS_FIELD_NUMBER = 21;
    public static final int ORIGINALSUBTITLEDVIDEOS_FIELD_NUMBER = 20;
    private static volatile Parser<Song> PARSER = null;
    public static final int PENDINGSUBTITLEDVIDEOS_FIELD_NUMBER = 14;
    public static final int QUOTECOUNT_FIELD_NUMBER = 19;
    public static final int ROMANIZATION_FIELD_NUMBER = 17;
    public static final int SONG_FIELD_NUMBER = 1;
    public static final int SUBTITLEDVIDEOS_FIELD_NUMBER = 13;
    public static final int TOTALHITS_FIELD_NUMBER = 8;
    public static final int TRANSLATIONS_FIELD_NUMBER = 9;
    public static final int WEEKHITS_FIELD_NUMBER = 7;
    public static final int YOUTUBEID_FIELD_NUMBER = 4;
    private boolean adult_;
    private Artist artist_;
    private int bitField0_;
    private Collaborators collaborators_;
    private int commentCount_;
    private IcmSection icmSection_;
    private boolean instrumental_;
    private int quoteCount_;
    private Romanization romanization_;
    private com.fennenex.player.letras.backend.api.protobuf.songbase.Song song_;
    private MapFieldLite<String, Integer> weekHits_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, Integer> totalHits_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, Translation> translations_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, Boolean> meanings_ = MapFieldLite.emptyMapField();
    private String youtubeID_ = "";
    private String duration_ = "";
    private String lyrics_ = "";
    private Internal.ProtobufList<Composer> composers_ = emptyProtobufList();
    private Internal.ProtobufList<User> contributors_ = emptyProtobufList();
    private Internal.ProtobufList<String> subtitledVideos_ = emptyProtobufList();
    private Internal.ProtobufList<PendingSubtitledVideo> pendingSubtitledVideos_ = emptyProtobufList();
    private Internal.ProtobufList<String> originalSubtitledVideos_ = emptyProtobufList();

    private Song() {
    }

    public static final class TranslationsDefaultEntry {
        public static final MapEntryLite<String, Translation> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Translation.getDefaultInstance());
    }

    public static final class WeekHitsDefaultEntry {
        public static final MapEntryLite<String, Integer> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.UINT32, 0);
    }

    public static final class TotalHitsDefaultEntry {
        public static final MapEntryLite<String, Integer> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.UINT32, 0);
    }

    public static final class MeaningsDefaultEntry {
        public static final MapEntryLite<String, Boolean> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.BOOL, Boolean.FALSE);
    }

    private Map<String, Integer> getMutableWeekHitsMap() {
        return internalGetMutableWeekHits();
    }

    private Map<String, Integer> getMutableTotalHitsMap() {
        return internalGetMutableTotalHits();
    }

    private Map<String, Translation> getMutableTranslationsMap() {
        return internalGetMutableTranslations();
    }

    private Map<String, Boolean> getMutableMeaningsMap() {
        return internalGetMutableMeanings();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean hasSong() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public com.fennenex.player.letras.backend.api.protobuf.songbase.Song getSong() {
        com.fennenex.player.letras.backend.api.protobuf.songbase.Song songbaseSong = this.song_;
        return songbaseSong == null ? com.fennenex.player.letras.backend.api.protobuf.songbase.Song.getDefaultInstance() : songbaseSong;
    }

    private void setSong(com.fennenex.player.letras.backend.api.protobuf.songbase.Song songbaseSong) {
        songbaseSong.getClass();
        this.song_ = songbaseSong;
        this.bitField0_ |= 1;
    }

    private void mergeSong(com.fennenex.player.letras.backend.api.protobuf.songbase.Song songbaseSong) {
        songbaseSong.getClass();
        com.fennenex.player.letras.backend.api.protobuf.songbase.Song songbaseSong2 = this.song_;
        if (songbaseSong2 == null || songbaseSong2 == com.fennenex.player.letras.backend.api.protobuf.songbase.Song.getDefaultInstance()) {
            this.song_ = songbaseSong;
        } else {
            this.song_ = com.fennenex.player.letras.backend.api.protobuf.songbase.Song.newBuilder(this.song_).mergeFrom(songbaseSong).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearSong() {
        this.song_ = null;
        this.bitField0_ &= -2;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean hasArtist() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public Artist getArtist() {
        Artist artist = this.artist_;
        return artist == null ? Artist.getDefaultInstance() : artist;
    }

    private void setArtist(Artist artist) {
        artist.getClass();
        this.artist_ = artist;
        this.bitField0_ |= 2;
    }

    private void mergeArtist(Artist artist) {
        artist.getClass();
        Artist artist2 = this.artist_;
        if (artist2 == null || artist2 == Artist.getDefaultInstance()) {
            this.artist_ = artist;
        } else {
            this.artist_ = Artist.newBuilder(this.artist_).mergeFrom(artist).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearArtist() {
        this.artist_ = null;
        this.bitField0_ &= -3;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean getAdult() {
        return this.adult_;
    }

    private void setAdult(boolean value) {
        this.adult_ = value;
    }

    private void clearAdult() {
        this.adult_ = false;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public String getYoutubeID() {
        return this.youtubeID_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public ByteString getYoutubeIDBytes() {
        return ByteString.copyFromUtf8(this.youtubeID_);
    }

    private void setYoutubeID(String value) {
        value.getClass();
        this.youtubeID_ = value;
    }

    private void setYoutubeIDBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.youtubeID_ = byteString.toStringUtf8();
    }

    private void clearYoutubeID() {
        this.youtubeID_ = getDefaultInstance().getYoutubeID();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public String getDuration() {
        return this.duration_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public ByteString getDurationBytes() {
        return ByteString.copyFromUtf8(this.duration_);
    }

    private void setDuration(String value) {
        value.getClass();
        this.duration_ = value;
    }

    private void setDurationBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.duration_ = byteString.toStringUtf8();
    }

    private void clearDuration() {
        this.duration_ = getDefaultInstance().getDuration();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public String getLyrics() {
        return this.lyrics_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public ByteString getLyricsBytes() {
        return ByteString.copyFromUtf8(this.lyrics_);
    }

    private void setLyrics(String value) {
        value.getClass();
        this.lyrics_ = value;
    }

    private void setLyricsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.lyrics_ = byteString.toStringUtf8();
    }

    private void clearLyrics() {
        this.lyrics_ = getDefaultInstance().getLyrics();
    }

    private MapFieldLite<String, Integer> internalGetWeekHits() {
        return this.weekHits_;
    }

    private MapFieldLite<String, Integer> internalGetMutableWeekHits() {
        if (!this.weekHits_.isMutable()) {
            this.weekHits_ = this.weekHits_.mutableCopy();
        }
        return this.weekHits_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getWeekHitsCount() {
        return internalGetWeekHits().size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean containsWeekHits(String key) {
        key.getClass();
        return internalGetWeekHits().containsKey(key);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    @Deprecated
    public Map<String, Integer> getWeekHits() {
        return getWeekHitsMap();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public Map<String, Integer> getWeekHitsMap() {
        return Collections.unmodifiableMap(internalGetWeekHits());
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getWeekHitsOrDefault(String key, int defaultValue) {
        key.getClass();
        MapFieldLite<String, Integer> mapFieldLiteInternalGetWeekHits = internalGetWeekHits();
        return mapFieldLiteInternalGetWeekHits.containsKey(key) ? mapFieldLiteInternalGetWeekHits.get(key).intValue() : defaultValue;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getWeekHitsOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, Integer> mapFieldLiteInternalGetWeekHits = internalGetWeekHits();
        if (mapFieldLiteInternalGetWeekHits.containsKey(key)) {
            return mapFieldLiteInternalGetWeekHits.get(key).intValue();
        }
        throw new IllegalArgumentException();
    }

    private MapFieldLite<String, Integer> internalGetTotalHits() {
        return this.totalHits_;
    }

    private MapFieldLite<String, Integer> internalGetMutableTotalHits() {
        if (!this.totalHits_.isMutable()) {
            this.totalHits_ = this.totalHits_.mutableCopy();
        }
        return this.totalHits_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getTotalHitsCount() {
        return internalGetTotalHits().size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean containsTotalHits(String key) {
        key.getClass();
        return internalGetTotalHits().containsKey(key);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    @Deprecated
    public Map<String, Integer> getTotalHits() {
        return getTotalHitsMap();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public Map<String, Integer> getTotalHitsMap() {
        return Collections.unmodifiableMap(internalGetTotalHits());
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getTotalHitsOrDefault(String key, int defaultValue) {
        key.getClass();
        MapFieldLite<String, Integer> mapFieldLiteInternalGetTotalHits = internalGetTotalHits();
        return mapFieldLiteInternalGetTotalHits.containsKey(key) ? mapFieldLiteInternalGetTotalHits.get(key).intValue() : defaultValue;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getTotalHitsOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, Integer> mapFieldLiteInternalGetTotalHits = internalGetTotalHits();
        if (mapFieldLiteInternalGetTotalHits.containsKey(key)) {
            return mapFieldLiteInternalGetTotalHits.get(key).intValue();
        }
        throw new IllegalArgumentException();
    }

    private MapFieldLite<String, Translation> internalGetTranslations() {
        return this.translations_;
    }

    private MapFieldLite<String, Translation> internalGetMutableTranslations() {
        if (!this.translations_.isMutable()) {
            this.translations_ = this.translations_.mutableCopy();
        }
        return this.translations_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getTranslationsCount() {
        return internalGetTranslations().size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean containsTranslations(String key) {
        key.getClass();
        return internalGetTranslations().containsKey(key);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    @Deprecated
    public Map<String, Translation> getTranslations() {
        return getTranslationsMap();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public Map<String, Translation> getTranslationsMap() {
        return Collections.unmodifiableMap(internalGetTranslations());
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public Translation getTranslationsOrDefault(String key, Translation translation) {
        key.getClass();
        MapFieldLite<String, Translation> mapFieldLiteInternalGetTranslations = internalGetTranslations();
        return mapFieldLiteInternalGetTranslations.containsKey(key) ? mapFieldLiteInternalGetTranslations.get(key) : translation;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public Translation getTranslationsOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, Translation> mapFieldLiteInternalGetTranslations = internalGetTranslations();
        if (mapFieldLiteInternalGetTranslations.containsKey(key)) {
            return mapFieldLiteInternalGetTranslations.get(key);
        }
        throw new IllegalArgumentException();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public List<Composer> getComposersList() {
        return this.composers_;
    }

    public List<? extends ComposerOrBuilder> getComposersOrBuilderList() {
        return this.composers_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getComposersCount() {
        return this.composers_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public Composer getComposers(int index) {
        return this.composers_.get(index);
    }

    public ComposerOrBuilder getComposersOrBuilder(int index) {
        return this.composers_.get(index);
    }

    private void ensureComposersIsMutable() {
        Internal.ProtobufList<Composer> protobufList = this.composers_;
        if (!protobufList.isModifiable()) {
            this.composers_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setComposers(int index, Composer composer) {
        composer.getClass();
        ensureComposersIsMutable();
        this.composers_.set(index, composer);
    }

    private void addComposers(Composer composer) {
        composer.getClass();
        ensureComposersIsMutable();
        this.composers_.add(composer);
    }

    private void addComposers(int index, Composer composer) {
        composer.getClass();
        ensureComposersIsMutable();
        this.composers_.add(index, composer);
    }

    private void addAllComposers(Iterable<? extends Composer> iterable) {
        ensureComposersIsMutable();
        AbstractMessageLite.addAll(iterable, this.composers_);
    }

    private void clearComposers() {
        this.composers_ = emptyProtobufList();
    }

    private void removeComposers(int index) {
        ensureComposersIsMutable();
        this.composers_.remove(index);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public List<User> getContributorsList() {
        return this.contributors_;
    }

    public List<? extends UserOrBuilder> getContributorsOrBuilderList() {
        return this.contributors_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getContributorsCount() {
        return this.contributors_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public User getContributors(int index) {
        return this.contributors_.get(index);
    }

    public UserOrBuilder getContributorsOrBuilder(int index) {
        return this.contributors_.get(index);
    }

    private void ensureContributorsIsMutable() {
        Internal.ProtobufList<User> protobufList = this.contributors_;
        if (!protobufList.isModifiable()) {
            this.contributors_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setContributors(int index, User user) {
        user.getClass();
        ensureContributorsIsMutable();
        this.contributors_.set(index, user);
    }

    private void addContributors(User user) {
        user.getClass();
        ensureContributorsIsMutable();
        this.contributors_.add(user);
    }

    private void addContributors(int index, User user) {
        user.getClass();
        ensureContributorsIsMutable();
        this.contributors_.add(index, user);
    }

    private void addAllContributors(Iterable<? extends User> iterable) {
        ensureContributorsIsMutable();
        AbstractMessageLite.addAll(iterable, this.contributors_);
    }

    private void clearContributors() {
        this.contributors_ = emptyProtobufList();
    }

    private void removeContributors(int index) {
        ensureContributorsIsMutable();
        this.contributors_.remove(index);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean getInstrumental() {
        return this.instrumental_;
    }

    private void setInstrumental(boolean value) {
        this.instrumental_ = value;
    }

    private void clearInstrumental() {
        this.instrumental_ = false;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public List<String> getSubtitledVideosList() {
        return this.subtitledVideos_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getSubtitledVideosCount() {
        return this.subtitledVideos_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public String getSubtitledVideos(int index) {
        return this.subtitledVideos_.get(index);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public ByteString getSubtitledVideosBytes(int index) {
        return ByteString.copyFromUtf8(this.subtitledVideos_.get(index));
    }

    private void ensureSubtitledVideosIsMutable() {
        Internal.ProtobufList<String> protobufList = this.subtitledVideos_;
        if (!protobufList.isModifiable()) {
            this.subtitledVideos_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setSubtitledVideos(int index, String value) {
        value.getClass();
        ensureSubtitledVideosIsMutable();
        this.subtitledVideos_.set(index, value);
    }

    private void addSubtitledVideos(String value) {
        value.getClass();
        ensureSubtitledVideosIsMutable();
        this.subtitledVideos_.add(value);
    }

    private void addAllSubtitledVideos(Iterable<String> iterable) {
        ensureSubtitledVideosIsMutable();
        AbstractMessageLite.addAll(iterable, this.subtitledVideos_);
    }

    private void clearSubtitledVideos() {
        this.subtitledVideos_ = emptyProtobufList();
    }

    private void addSubtitledVideosBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureSubtitledVideosIsMutable();
        this.subtitledVideos_.add(byteString.toStringUtf8());
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public List<PendingSubtitledVideo> getPendingSubtitledVideosList() {
        return this.pendingSubtitledVideos_;
    }

    public List<? extends PendingSubtitledVideoOrBuilder> getPendingSubtitledVideosOrBuilderList() {
        return this.pendingSubtitledVideos_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getPendingSubtitledVideosCount() {
        return this.pendingSubtitledVideos_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public PendingSubtitledVideo getPendingSubtitledVideos(int index) {
        return this.pendingSubtitledVideos_.get(index);
    }

    public PendingSubtitledVideoOrBuilder getPendingSubtitledVideosOrBuilder(int index) {
        return this.pendingSubtitledVideos_.get(index);
    }

    private void ensurePendingSubtitledVideosIsMutable() {
        Internal.ProtobufList<PendingSubtitledVideo> protobufList = this.pendingSubtitledVideos_;
        if (!protobufList.isModifiable()) {
            this.pendingSubtitledVideos_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setPendingSubtitledVideos(int index, PendingSubtitledVideo pendingSubtitledVideo) {
        pendingSubtitledVideo.getClass();
        ensurePendingSubtitledVideosIsMutable();
        this.pendingSubtitledVideos_.set(index, pendingSubtitledVideo);
    }

    private void addPendingSubtitledVideos(PendingSubtitledVideo pendingSubtitledVideo) {
        pendingSubtitledVideo.getClass();
        ensurePendingSubtitledVideosIsMutable();
        this.pendingSubtitledVideos_.add(pendingSubtitledVideo);
    }

    private void addPendingSubtitledVideos(int index, PendingSubtitledVideo pendingSubtitledVideo) {
        pendingSubtitledVideo.getClass();
        ensurePendingSubtitledVideosIsMutable();
        this.pendingSubtitledVideos_.add(index, pendingSubtitledVideo);
    }

    private void addAllPendingSubtitledVideos(Iterable<? extends PendingSubtitledVideo> iterable) {
        ensurePendingSubtitledVideosIsMutable();
        AbstractMessageLite.addAll(iterable, this.pendingSubtitledVideos_);
    }

    private void clearPendingSubtitledVideos() {
        this.pendingSubtitledVideos_ = emptyProtobufList();
    }

    private void removePendingSubtitledVideos(int index) {
        ensurePendingSubtitledVideosIsMutable();
        this.pendingSubtitledVideos_.remove(index);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean hasCollaborators() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public Collaborators getCollaborators() {
        Collaborators collaborators = this.collaborators_;
        return collaborators == null ? Collaborators.getDefaultInstance() : collaborators;
    }

    private void setCollaborators(Collaborators collaborators) {
        collaborators.getClass();
        this.collaborators_ = collaborators;
        this.bitField0_ |= 4;
    }

    private void mergeCollaborators(Collaborators collaborators) {
        collaborators.getClass();
        Collaborators collaborators2 = this.collaborators_;
        if (collaborators2 == null || collaborators2 == Collaborators.getDefaultInstance()) {
            this.collaborators_ = collaborators;
        } else {
            this.collaborators_ = Collaborators.newBuilder(this.collaborators_).mergeFrom(collaborators).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    private void clearCollaborators() {
        this.collaborators_ = null;
        this.bitField0_ &= -5;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean hasIcmSection() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public IcmSection getIcmSection() {
        IcmSection icmSection = this.icmSection_;
        return icmSection == null ? IcmSection.getDefaultInstance() : icmSection;
    }

    private void setIcmSection(IcmSection icmSection) {
        icmSection.getClass();
        this.icmSection_ = icmSection;
        this.bitField0_ |= 8;
    }

    private void mergeIcmSection(IcmSection icmSection) {
        icmSection.getClass();
        IcmSection icmSection2 = this.icmSection_;
        if (icmSection2 == null || icmSection2 == IcmSection.getDefaultInstance()) {
            this.icmSection_ = icmSection;
        } else {
            this.icmSection_ = IcmSection.newBuilder(this.icmSection_).mergeFrom(icmSection).buildPartial();
        }
        this.bitField0_ |= 8;
    }

    private void clearIcmSection() {
        this.icmSection_ = null;
        this.bitField0_ &= -9;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean hasRomanization() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public Romanization getRomanization() {
        Romanization romanization = this.romanization_;
        return romanization == null ? Romanization.getDefaultInstance() : romanization;
    }

    private void setRomanization(Romanization romanization) {
        romanization.getClass();
        this.romanization_ = romanization;
        this.bitField0_ |= 16;
    }

    private void mergeRomanization(Romanization romanization) {
        romanization.getClass();
        Romanization romanization2 = this.romanization_;
        if (romanization2 == null || romanization2 == Romanization.getDefaultInstance()) {
            this.romanization_ = romanization;
        } else {
            this.romanization_ = Romanization.newBuilder(this.romanization_).mergeFrom(romanization).buildPartial();
        }
        this.bitField0_ |= 16;
    }

    private void clearRomanization() {
        this.romanization_ = null;
        this.bitField0_ &= -17;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getCommentCount() {
        return this.commentCount_;
    }

    private void setCommentCount(int value) {
        this.commentCount_ = value;
    }

    private void clearCommentCount() {
        this.commentCount_ = 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getQuoteCount() {
        return this.quoteCount_;
    }

    private void setQuoteCount(int value) {
        this.quoteCount_ = value;
    }

    private void clearQuoteCount() {
        this.quoteCount_ = 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public List<String> getOriginalSubtitledVideosList() {
        return this.originalSubtitledVideos_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getOriginalSubtitledVideosCount() {
        return this.originalSubtitledVideos_.size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public String getOriginalSubtitledVideos(int index) {
        return this.originalSubtitledVideos_.get(index);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public ByteString getOriginalSubtitledVideosBytes(int index) {
        return ByteString.copyFromUtf8(this.originalSubtitledVideos_.get(index));
    }

    private void ensureOriginalSubtitledVideosIsMutable() {
        Internal.ProtobufList<String> protobufList = this.originalSubtitledVideos_;
        if (!protobufList.isModifiable()) {
            this.originalSubtitledVideos_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setOriginalSubtitledVideos(int index, String value) {
        value.getClass();
        ensureOriginalSubtitledVideosIsMutable();
        this.originalSubtitledVideos_.set(index, value);
    }

    private void addOriginalSubtitledVideos(String value) {
        value.getClass();
        ensureOriginalSubtitledVideosIsMutable();
        this.originalSubtitledVideos_.add(value);
    }

    private void addAllOriginalSubtitledVideos(Iterable<String> iterable) {
        ensureOriginalSubtitledVideosIsMutable();
        AbstractMessageLite.addAll(iterable, this.originalSubtitledVideos_);
    }

    private void clearOriginalSubtitledVideos() {
        this.originalSubtitledVideos_ = emptyProtobufList();
    }

    private void addOriginalSubtitledVideosBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureOriginalSubtitledVideosIsMutable();
        this.originalSubtitledVideos_.add(byteString.toStringUtf8());
    }

    private MapFieldLite<String, Boolean> internalGetMeanings() {
        return this.meanings_;
    }

    private MapFieldLite<String, Boolean> internalGetMutableMeanings() {
        if (!this.meanings_.isMutable()) {
            this.meanings_ = this.meanings_.mutableCopy();
        }
        return this.meanings_;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getMeaningsCount() {
        return internalGetMeanings().size();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean containsMeanings(String key) {
        key.getClass();
        return internalGetMeanings().containsKey(key);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    @Deprecated
    public Map<String, Boolean> getMeanings() {
        return getMeaningsMap();
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public Map<String, Boolean> getMeaningsMap() {
        return Collections.unmodifiableMap(internalGetMeanings());
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean getMeaningsOrDefault(String key, boolean defaultValue) {
        key.getClass();
        MapFieldLite<String, Boolean> mapFieldLiteInternalGetMeanings = internalGetMeanings();
        return mapFieldLiteInternalGetMeanings.containsKey(key) ? mapFieldLiteInternalGetMeanings.get(key).booleanValue() : defaultValue;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean getMeaningsOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, Boolean> mapFieldLiteInternalGetMeanings = internalGetMeanings();
        if (mapFieldLiteInternalGetMeanings.containsKey(key)) {
            return mapFieldLiteInternalGetMeanings.get(key).booleanValue();
        }
        throw new IllegalArgumentException();
    }

    public static Song parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Song parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Song parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Song parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Song parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Song parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Song parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Song parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Song parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Song parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Song parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Song parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        Parser<Song> defaultInstanceBasedParser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Song();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"bitField0_", "song_", "artist_", "adult_", "youtubeID_", "duration_", "lyrics_", "weekHits_", WeekHitsDefaultEntry.defaultEntry, "totalHits_", TotalHitsDefaultEntry.defaultEntry, "translations_", TranslationsDefaultEntry.defaultEntry, "composers_", Composer.class, "contributors_", User.class, "instrumental_", "subtitledVideos_", "pendingSubtitledVideos_", PendingSubtitledVideo.class, "collaborators_", "icmSection_", "romanization_", "commentCount_", "quoteCount_", "originalSubtitledVideos_", "meanings_", MeaningsDefaultEntry.defaultEntry};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0015\u0000\u0001\u0001\u0015\u0015\u0004\u0005\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u0007\u0004\u0208\u0005\u0208\u0006\u0208\u00072\b2\t2\n\u001b\u000b\u001b\f\u0007\r\u021a\u000e\u001b\u000f\u1009\u0002\u0010\u1009\u0003\u0011\u1009\u0004\u0012\u000b\u0013\u000b\u0014\u021a\u00152", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Song> parser = PARSER;
                if (parser == null) {
                    synchronized (Song.class) {
                        defaultInstanceBasedParser = PARSER;
                        if (defaultInstanceBasedParser == null) {
                            defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                    return defaultInstanceBasedParser;
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        Song song = new Song();
        DEFAULT_INSTANCE = song;
        GeneratedMessageLite.registerDefaultInstance(Song.class, song);
    }

    public static Builder newBuilder(Song song) {
        return DEFAULT_INSTANCE.createBuilder(song);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Song, Builder> implements SongOrBuilder {
        public Builder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean hasSong() {
            return instance.hasSong();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public com.fennenex.player.letras.backend.api.protobuf.songbase.Song getSong() {
            return instance.getSong();
        }

        public Builder setSong(com.fennenex.player.letras.backend.api.protobuf.songbase.Song songbaseSong) {
            copyOnWrite();
            this.instance.setSong(songbaseSong);
            return this;
        }

        public Builder setSong(com.fennenex.player.letras.backend.api.protobuf.songbase.Song.Builder builder) {
            copyOnWrite();
            this.instance.setSong(builder.build());
            return this;
        }

        public Builder mergeSong(com.fennenex.player.letras.backend.api.protobuf.songbase.Song songbaseSong) {
            copyOnWrite();
            this.instance.mergeSong(songbaseSong);
            return this;
        }

        public Builder clearSong() {
            copyOnWrite();
            this.instance.clearSong();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean hasArtist() {
            return this.instance.hasArtist();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Artist getArtist() {
            return this.instance.getArtist();
        }

        public Builder setArtist(Artist artist) {
            copyOnWrite();
            this.instance.setArtist(artist);
            return this;
        }

        public Builder setArtist(Artist.Builder builder) {
            copyOnWrite();
            this.instance.setArtist(builder.build());
            return this;
        }

        public Builder mergeArtist(Artist artist) {
            copyOnWrite();
            this.instance.mergeArtist(artist);
            return this;
        }

        public Builder clearArtist() {
            copyOnWrite();
            this.instance.clearArtist();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean getAdult() {
            return this.instance.getAdult();
        }

        public Builder setAdult(boolean value) {
            copyOnWrite();
            this.instance.setAdult(value);
            return this;
        }

        public Builder clearAdult() {
            copyOnWrite();
            this.instance.clearAdult();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public String getYoutubeID() {
            return this.instance.getYoutubeID();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public ByteString getYoutubeIDBytes() {
            return this.instance.getYoutubeIDBytes();
        }

        public Builder setYoutubeID(String value) {
            copyOnWrite();
            this.instance.setYoutubeID(value);
            return this;
        }

        public Builder setYoutubeIDBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setYoutubeIDBytes(byteString);
            return this;
        }

        public Builder clearYoutubeID() {
            copyOnWrite();
            this.instance.clearYoutubeID();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public String getDuration() {
            return this.instance.getDuration();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public ByteString getDurationBytes() {
            return this.instance.getDurationBytes();
        }

        public Builder setDuration(String value) {
            copyOnWrite();
            this.instance.setDuration(value);
            return this;
        }

        public Builder setDurationBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setDurationBytes(byteString);
            return this;
        }

        public Builder clearDuration() {
            copyOnWrite();
            this.instance.clearDuration();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public String getLyrics() {
            return this.instance.getLyrics();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public ByteString getLyricsBytes() {
            return this.instance.getLyricsBytes();
        }

        public Builder setLyrics(String value) {
            copyOnWrite();
            this.instance.setLyrics(value);
            return this;
        }

        public Builder setLyricsBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setLyricsBytes(byteString);
            return this;
        }

        public Builder clearLyrics() {
            copyOnWrite();
            this.instance.clearLyrics();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getWeekHitsCount() {
            return this.instance.getWeekHitsMap().size();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean containsWeekHits(String key) {
            key.getClass();
            return this.instance.getWeekHitsMap().containsKey(key);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        @Deprecated
        public Map<String, Integer> getWeekHits() {
            return getWeekHitsMap();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Map<String, Integer> getWeekHitsMap() {
            return Collections.unmodifiableMap(this.instance.getWeekHitsMap());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getWeekHitsOrDefault(String key, int defaultValue) {
            key.getClass();
            Map<String, Integer> weekHitsMap = this.instance.getWeekHitsMap();
            return weekHitsMap.containsKey(key) ? weekHitsMap.get(key).intValue() : defaultValue;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getWeekHitsOrThrow(String key) {
            key.getClass();
            Map<String, Integer> weekHitsMap = this.instance.getWeekHitsMap();
            if (weekHitsMap.containsKey(key)) {
                return weekHitsMap.get(key).intValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder clearWeekHits() {
            copyOnWrite();
            this.instance.getMutableWeekHitsMap().clear();
            return this;
        }

        public Builder removeWeekHits(String key) {
            key.getClass();
            copyOnWrite();
            this.instance.getMutableWeekHitsMap().remove(key);
            return this;
        }

        public Builder putWeekHits(String key, int value) {
            key.getClass();
            copyOnWrite();
            this.instance.getMutableWeekHitsMap().put(key, Integer.valueOf(value));
            return this;
        }

        public Builder putAllWeekHits(Map<String, Integer> map) {
            copyOnWrite();
            this.instance.getMutableWeekHitsMap().putAll(map);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getTotalHitsCount() {
            return this.instance.getTotalHitsMap().size();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean containsTotalHits(String key) {
            key.getClass();
            return this.instance.getTotalHitsMap().containsKey(key);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        @Deprecated
        public Map<String, Integer> getTotalHits() {
            return getTotalHitsMap();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Map<String, Integer> getTotalHitsMap() {
            return Collections.unmodifiableMap(this.instance.getTotalHitsMap());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getTotalHitsOrDefault(String key, int defaultValue) {
            key.getClass();
            Map<String, Integer> totalHitsMap = this.instance.getTotalHitsMap();
            return totalHitsMap.containsKey(key) ? totalHitsMap.get(key).intValue() : defaultValue;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getTotalHitsOrThrow(String key) {
            key.getClass();
            Map<String, Integer> totalHitsMap = this.instance.getTotalHitsMap();
            if (totalHitsMap.containsKey(key)) {
                return totalHitsMap.get(key).intValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder clearTotalHits() {
            copyOnWrite();
            this.instance.getMutableTotalHitsMap().clear();
            return this;
        }

        public Builder removeTotalHits(String key) {
            key.getClass();
            copyOnWrite();
            this.instance.getMutableTotalHitsMap().remove(key);
            return this;
        }

        public Builder putTotalHits(String key, int value) {
            key.getClass();
            copyOnWrite();
            this.instance.getMutableTotalHitsMap().put(key, Integer.valueOf(value));
            return this;
        }

        public Builder putAllTotalHits(Map<String, Integer> map) {
            copyOnWrite();
            this.instance.getMutableTotalHitsMap().putAll(map);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getTranslationsCount() {
            return this.instance.getTranslationsMap().size();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean containsTranslations(String key) {
            key.getClass();
            return this.instance.getTranslationsMap().containsKey(key);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        @Deprecated
        public Map<String, Translation> getTranslations() {
            return getTranslationsMap();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Map<String, Translation> getTranslationsMap() {
            return Collections.unmodifiableMap(this.instance.getTranslationsMap());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Translation getTranslationsOrDefault(String key, Translation translation) {
            key.getClass();
            Map<String, Translation> translationsMap = this.instance.getTranslationsMap();
            return translationsMap.containsKey(key) ? translationsMap.get(key) : translation;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Translation getTranslationsOrThrow(String key) {
            key.getClass();
            Map<String, Translation> translationsMap = this.instance.getTranslationsMap();
            if (translationsMap.containsKey(key)) {
                return translationsMap.get(key);
            }
            throw new IllegalArgumentException();
        }

        public Builder clearTranslations() {
            copyOnWrite();
            this.instance.getMutableTranslationsMap().clear();
            return this;
        }

        public Builder removeTranslations(String key) {
            key.getClass();
            copyOnWrite();
            this.instance.getMutableTranslationsMap().remove(key);
            return this;
        }

        public Builder putTranslations(String key, Translation translation) {
            key.getClass();
            translation.getClass();
            copyOnWrite();
            this.instance.getMutableTranslationsMap().put(key, translation);
            return this;
        }

        public Builder putAllTranslations(Map<String, Translation> map) {
            copyOnWrite();
            this.instance.getMutableTranslationsMap().putAll(map);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public List<Composer> getComposersList() {
            return Collections.unmodifiableList(this.instance.getComposersList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getComposersCount() {
            return this.instance.getComposersCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Composer getComposers(int index) {
            return this.instance.getComposers(index);
        }

        public Builder setComposers(int index, Composer composer) {
            copyOnWrite();
            this.instance.setComposers(index, composer);
            return this;
        }

        public Builder setComposers(int index, Composer.Builder builder) {
            copyOnWrite();
            this.instance.setComposers(index, builder.build());
            return this;
        }

        public Builder addComposers(Composer composer) {
            copyOnWrite();
            this.instance.addComposers(composer);
            return this;
        }

        public Builder addComposers(int index, Composer composer) {
            copyOnWrite();
            this.instance.addComposers(index, composer);
            return this;
        }

        public Builder addComposers(Composer.Builder builder) {
            copyOnWrite();
            this.instance.addComposers(builder.build());
            return this;
        }

        public Builder addComposers(int index, Composer.Builder builder) {
            copyOnWrite();
            this.instance.addComposers(index, builder.build());
            return this;
        }

        public Builder addAllComposers(Iterable<? extends Composer> iterable) {
            copyOnWrite();
            this.instance.addAllComposers(iterable);
            return this;
        }

        public Builder clearComposers() {
            copyOnWrite();
            this.instance.clearComposers();
            return this;
        }

        public Builder removeComposers(int index) {
            copyOnWrite();
            this.instance.removeComposers(index);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public List<User> getContributorsList() {
            return Collections.unmodifiableList(this.instance.getContributorsList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getContributorsCount() {
            return this.instance.getContributorsCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public User getContributors(int index) {
            return this.instance.getContributors(index);
        }

        public Builder setContributors(int index, User user) {
            copyOnWrite();
            this.instance.setContributors(index, user);
            return this;
        }

        public Builder setContributors(int index, User.Builder builder) {
            copyOnWrite();
            this.instance.setContributors(index, builder.build());
            return this;
        }

        public Builder addContributors(User user) {
            copyOnWrite();
            this.instance.addContributors(user);
            return this;
        }

        public Builder addContributors(int index, User user) {
            copyOnWrite();
            this.instance.addContributors(index, user);
            return this;
        }

        public Builder addContributors(User.Builder builder) {
            copyOnWrite();
            this.instance.addContributors(builder.build());
            return this;
        }

        public Builder addContributors(int index, User.Builder builder) {
            copyOnWrite();
            this.instance.addContributors(index, builder.build());
            return this;
        }

        public Builder addAllContributors(Iterable<? extends User> iterable) {
            copyOnWrite();
            this.instance.addAllContributors(iterable);
            return this;
        }

        public Builder clearContributors() {
            copyOnWrite();
            this.instance.clearContributors();
            return this;
        }

        public Builder removeContributors(int index) {
            copyOnWrite();
            this.instance.removeContributors(index);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean getInstrumental() {
            return this.instance.getInstrumental();
        }

        public Builder setInstrumental(boolean value) {
            copyOnWrite();
            this.instance.setInstrumental(value);
            return this;
        }

        public Builder clearInstrumental() {
            copyOnWrite();
            this.instance.clearInstrumental();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public List<String> getSubtitledVideosList() {
            return Collections.unmodifiableList(this.instance.getSubtitledVideosList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getSubtitledVideosCount() {
            return this.instance.getSubtitledVideosCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public String getSubtitledVideos(int index) {
            return this.instance.getSubtitledVideos(index);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public ByteString getSubtitledVideosBytes(int index) {
            return this.instance.getSubtitledVideosBytes(index);
        }

        public Builder setSubtitledVideos(int index, String value) {
            copyOnWrite();
            this.instance.setSubtitledVideos(index, value);
            return this;
        }

        public Builder addSubtitledVideos(String value) {
            copyOnWrite();
            this.instance.addSubtitledVideos(value);
            return this;
        }

        public Builder addAllSubtitledVideos(Iterable<String> iterable) {
            copyOnWrite();
            this.instance.addAllSubtitledVideos(iterable);
            return this;
        }

        public Builder clearSubtitledVideos() {
            copyOnWrite();
            this.instance.clearSubtitledVideos();
            return this;
        }

        public Builder addSubtitledVideosBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.addSubtitledVideosBytes(byteString);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public List<PendingSubtitledVideo> getPendingSubtitledVideosList() {
            return Collections.unmodifiableList(this.instance.getPendingSubtitledVideosList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getPendingSubtitledVideosCount() {
            return this.instance.getPendingSubtitledVideosCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public PendingSubtitledVideo getPendingSubtitledVideos(int index) {
            return this.instance.getPendingSubtitledVideos(index);
        }

        public Builder setPendingSubtitledVideos(int index, PendingSubtitledVideo pendingSubtitledVideo) {
            copyOnWrite();
            this.instance.setPendingSubtitledVideos(index, pendingSubtitledVideo);
            return this;
        }

        public Builder setPendingSubtitledVideos(int index, PendingSubtitledVideo.Builder builder) {
            copyOnWrite();
            this.instance.setPendingSubtitledVideos(index, builder.build());
            return this;
        }

        public Builder addPendingSubtitledVideos(PendingSubtitledVideo pendingSubtitledVideo) {
            copyOnWrite();
            this.instance.addPendingSubtitledVideos(pendingSubtitledVideo);
            return this;
        }

        public Builder addPendingSubtitledVideos(int index, PendingSubtitledVideo pendingSubtitledVideo) {
            copyOnWrite();
            this.instance.addPendingSubtitledVideos(index, pendingSubtitledVideo);
            return this;
        }

        public Builder addPendingSubtitledVideos(PendingSubtitledVideo.Builder builder) {
            copyOnWrite();
            this.instance.addPendingSubtitledVideos(builder.build());
            return this;
        }

        public Builder addPendingSubtitledVideos(int index, PendingSubtitledVideo.Builder builder) {
            copyOnWrite();
            this.instance.addPendingSubtitledVideos(index, builder.build());
            return this;
        }

        public Builder addAllPendingSubtitledVideos(Iterable<? extends PendingSubtitledVideo> iterable) {
            copyOnWrite();
            this.instance.addAllPendingSubtitledVideos(iterable);
            return this;
        }

        public Builder clearPendingSubtitledVideos() {
            copyOnWrite();
            this.instance.clearPendingSubtitledVideos();
            return this;
        }

        public Builder removePendingSubtitledVideos(int index) {
            copyOnWrite();
            this.instance.removePendingSubtitledVideos(index);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean hasCollaborators() {
            return this.instance.hasCollaborators();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Collaborators getCollaborators() {
            return this.instance.getCollaborators();
        }

        public Builder setCollaborators(Collaborators collaborators) {
            copyOnWrite();
            this.instance.setCollaborators(collaborators);
            return this;
        }

        public Builder setCollaborators(Collaborators.Builder builder) {
            copyOnWrite();
            this.instance.setCollaborators(builder.build());
            return this;
        }

        public Builder mergeCollaborators(Collaborators collaborators) {
            copyOnWrite();
            this.instance.mergeCollaborators(collaborators);
            return this;
        }

        public Builder clearCollaborators() {
            copyOnWrite();
            this.instance.clearCollaborators();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean hasIcmSection() {
            return this.instance.hasIcmSection();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public IcmSection getIcmSection() {
            return this.instance.getIcmSection();
        }

        public Builder setIcmSection(IcmSection icmSection) {
            copyOnWrite();
            this.instance.setIcmSection(icmSection);
            return this;
        }

        public Builder setIcmSection(IcmSection.Builder builder) {
            copyOnWrite();
            this.instance.setIcmSection(builder.build());
            return this;
        }

        public Builder mergeIcmSection(IcmSection icmSection) {
            copyOnWrite();
            this.instance.mergeIcmSection(icmSection);
            return this;
        }

        public Builder clearIcmSection() {
            copyOnWrite();
            this.instance.clearIcmSection();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean hasRomanization() {
            return this.instance.hasRomanization();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Romanization getRomanization() {
            return this.instance.getRomanization();
        }

        public Builder setRomanization(Romanization romanization) {
            copyOnWrite();
            this.instance.setRomanization(romanization);
            return this;
        }

        public Builder setRomanization(Romanization.Builder builder) {
            copyOnWrite();
            this.instance.setRomanization(builder.build());
            return this;
        }

        public Builder mergeRomanization(Romanization romanization) {
            copyOnWrite();
            this.instance.mergeRomanization(romanization);
            return this;
        }

        public Builder clearRomanization() {
            copyOnWrite();
            this.instance.clearRomanization();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getCommentCount() {
            return this.instance.getCommentCount();
        }

        public Builder setCommentCount(int value) {
            copyOnWrite();
            this.instance.setCommentCount(value);
            return this;
        }

        public Builder clearCommentCount() {
            copyOnWrite();
            this.instance.clearCommentCount();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getQuoteCount() {
            return this.instance.getQuoteCount();
        }

        public Builder setQuoteCount(int value) {
            copyOnWrite();
            this.instance.setQuoteCount(value);
            return this;
        }

        public Builder clearQuoteCount() {
            copyOnWrite();
            this.instance.clearQuoteCount();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public List<String> getOriginalSubtitledVideosList() {
            return Collections.unmodifiableList(this.instance.getOriginalSubtitledVideosList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getOriginalSubtitledVideosCount() {
            return this.instance.getOriginalSubtitledVideosCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public String getOriginalSubtitledVideos(int index) {
            return this.instance.getOriginalSubtitledVideos(index);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public ByteString getOriginalSubtitledVideosBytes(int index) {
            return this.instance.getOriginalSubtitledVideosBytes(index);
        }

        public Builder setOriginalSubtitledVideos(int index, String value) {
            copyOnWrite();
            this.instance.setOriginalSubtitledVideos(index, value);
            return this;
        }

        public Builder addOriginalSubtitledVideos(String value) {
            copyOnWrite();
            this.instance.addOriginalSubtitledVideos(value);
            return this;
        }

        public Builder addAllOriginalSubtitledVideos(Iterable<String> iterable) {
            copyOnWrite();
            this.instance.addAllOriginalSubtitledVideos(iterable);
            return this;
        }

        public Builder clearOriginalSubtitledVideos() {
            copyOnWrite();
            this.instance.clearOriginalSubtitledVideos();
            return this;
        }

        public Builder addOriginalSubtitledVideosBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.addOriginalSubtitledVideosBytes(byteString);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getMeaningsCount() {
            return this.instance.getMeaningsMap().size();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean containsMeanings(String key) {
            key.getClass();
            return this.instance.getMeaningsMap().containsKey(key);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        @Deprecated
        public Map<String, Boolean> getMeanings() {
            return getMeaningsMap();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Map<String, Boolean> getMeaningsMap() {
            return Collections.unmodifiableMap(this.instance.getMeaningsMap());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean getMeaningsOrDefault(String key, boolean defaultValue) {
            key.getClass();
            Map<String, Boolean> meaningsMap = this.instance.getMeaningsMap();
            return meaningsMap.containsKey(key) ? meaningsMap.get(key).booleanValue() : defaultValue;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean getMeaningsOrThrow(String key) {
            key.getClass();
            Map<String, Boolean> meaningsMap = this.instance.getMeaningsMap();
            if (meaningsMap.containsKey(key)) {
                return meaningsMap.get(key).booleanValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder clearMeanings() {
            copyOnWrite();
            this.instance.getMutableMeaningsMap().clear();
            return this;
        }

        public Builder removeMeanings(String key) {
            key.getClass();
            copyOnWrite();
            this.instance.getMutableMeaningsMap().remove(key);
            return this;
        }

        public Builder putMeanings(String key, boolean value) {
            key.getClass();
            copyOnWrite();
            this.instance.getMutableMeaningsMap().put(key, Boolean.valueOf(value));
            return this;
        }

        public Builder putAllMeanings(Map<String, Boolean> map) {
            copyOnWrite();
            this.instance.getMutableMeaningsMap().putAll(map);
            return this;
        }

        private Builder() {
            super(Song.DEFAULT_INSTANCE);
        }
    }

    public static Song getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Song> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
