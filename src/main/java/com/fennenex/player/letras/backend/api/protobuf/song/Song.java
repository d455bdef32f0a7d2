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

    private void setAdult(boolean z) {
        this.adult_ = z;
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

    private void setYoutubeID(String str) {
        str.getClass();
        this.youtubeID_ = str;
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

    private void setDuration(String str) {
        str.getClass();
        this.duration_ = str;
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

    private void setLyrics(String str) {
        str.getClass();
        this.lyrics_ = str;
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
    public boolean containsWeekHits(String str) {
        str.getClass();
        return internalGetWeekHits().containsKey(str);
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
    public int getWeekHitsOrDefault(String str, int i) {
        str.getClass();
        MapFieldLite<String, Integer> mapFieldLiteInternalGetWeekHits = internalGetWeekHits();
        return mapFieldLiteInternalGetWeekHits.containsKey(str) ? mapFieldLiteInternalGetWeekHits.get(str).intValue() : i;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getWeekHitsOrThrow(String str) {
        str.getClass();
        MapFieldLite<String, Integer> mapFieldLiteInternalGetWeekHits = internalGetWeekHits();
        if (mapFieldLiteInternalGetWeekHits.containsKey(str)) {
            return mapFieldLiteInternalGetWeekHits.get(str).intValue();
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
    public boolean containsTotalHits(String str) {
        str.getClass();
        return internalGetTotalHits().containsKey(str);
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
    public int getTotalHitsOrDefault(String str, int i) {
        str.getClass();
        MapFieldLite<String, Integer> mapFieldLiteInternalGetTotalHits = internalGetTotalHits();
        return mapFieldLiteInternalGetTotalHits.containsKey(str) ? mapFieldLiteInternalGetTotalHits.get(str).intValue() : i;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getTotalHitsOrThrow(String str) {
        str.getClass();
        MapFieldLite<String, Integer> mapFieldLiteInternalGetTotalHits = internalGetTotalHits();
        if (mapFieldLiteInternalGetTotalHits.containsKey(str)) {
            return mapFieldLiteInternalGetTotalHits.get(str).intValue();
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
    public boolean containsTranslations(String str) {
        str.getClass();
        return internalGetTranslations().containsKey(str);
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
    public Translation getTranslationsOrDefault(String str, Translation translation) {
        str.getClass();
        MapFieldLite<String, Translation> mapFieldLiteInternalGetTranslations = internalGetTranslations();
        return mapFieldLiteInternalGetTranslations.containsKey(str) ? mapFieldLiteInternalGetTranslations.get(str) : translation;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public Translation getTranslationsOrThrow(String str) {
        str.getClass();
        MapFieldLite<String, Translation> mapFieldLiteInternalGetTranslations = internalGetTranslations();
        if (mapFieldLiteInternalGetTranslations.containsKey(str)) {
            return mapFieldLiteInternalGetTranslations.get(str);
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
    public Composer getComposers(int i) {
        return this.composers_.get(i);
    }

    public ComposerOrBuilder getComposersOrBuilder(int i) {
        return this.composers_.get(i);
    }

    private void ensureComposersIsMutable() {
        Internal.ProtobufList<Composer> protobufList = this.composers_;
        if (!protobufList.isModifiable()) {
            this.composers_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setComposers(int i, Composer composer) {
        composer.getClass();
        ensureComposersIsMutable();
        this.composers_.set(i, composer);
    }

    private void addComposers(Composer composer) {
        composer.getClass();
        ensureComposersIsMutable();
        this.composers_.add(composer);
    }

    private void addComposers(int i, Composer composer) {
        composer.getClass();
        ensureComposersIsMutable();
        this.composers_.add(i, composer);
    }

    private void addAllComposers(Iterable<? extends Composer> iterable) {
        ensureComposersIsMutable();
        AbstractMessageLite.addAll(iterable, this.composers_);
    }

    private void clearComposers() {
        this.composers_ = emptyProtobufList();
    }

    private void removeComposers(int i) {
        ensureComposersIsMutable();
        this.composers_.remove(i);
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
    public User getContributors(int i) {
        return this.contributors_.get(i);
    }

    public UserOrBuilder getContributorsOrBuilder(int i) {
        return this.contributors_.get(i);
    }

    private void ensureContributorsIsMutable() {
        Internal.ProtobufList<User> protobufList = this.contributors_;
        if (!protobufList.isModifiable()) {
            this.contributors_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setContributors(int i, User user) {
        user.getClass();
        ensureContributorsIsMutable();
        this.contributors_.set(i, user);
    }

    private void addContributors(User user) {
        user.getClass();
        ensureContributorsIsMutable();
        this.contributors_.add(user);
    }

    private void addContributors(int i, User user) {
        user.getClass();
        ensureContributorsIsMutable();
        this.contributors_.add(i, user);
    }

    private void addAllContributors(Iterable<? extends User> iterable) {
        ensureContributorsIsMutable();
        AbstractMessageLite.addAll(iterable, this.contributors_);
    }

    private void clearContributors() {
        this.contributors_ = emptyProtobufList();
    }

    private void removeContributors(int i) {
        ensureContributorsIsMutable();
        this.contributors_.remove(i);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean getInstrumental() {
        return this.instrumental_;
    }

    private void setInstrumental(boolean z) {
        this.instrumental_ = z;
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
    public String getSubtitledVideos(int i) {
        return this.subtitledVideos_.get(i);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public ByteString getSubtitledVideosBytes(int i) {
        return ByteString.copyFromUtf8(this.subtitledVideos_.get(i));
    }

    private void ensureSubtitledVideosIsMutable() {
        Internal.ProtobufList<String> protobufList = this.subtitledVideos_;
        if (!protobufList.isModifiable()) {
            this.subtitledVideos_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setSubtitledVideos(int i, String str) {
        str.getClass();
        ensureSubtitledVideosIsMutable();
        this.subtitledVideos_.set(i, str);
    }

    private void addSubtitledVideos(String str) {
        str.getClass();
        ensureSubtitledVideosIsMutable();
        this.subtitledVideos_.add(str);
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
    public PendingSubtitledVideo getPendingSubtitledVideos(int i) {
        return this.pendingSubtitledVideos_.get(i);
    }

    public PendingSubtitledVideoOrBuilder getPendingSubtitledVideosOrBuilder(int i) {
        return this.pendingSubtitledVideos_.get(i);
    }

    private void ensurePendingSubtitledVideosIsMutable() {
        Internal.ProtobufList<PendingSubtitledVideo> protobufList = this.pendingSubtitledVideos_;
        if (!protobufList.isModifiable()) {
            this.pendingSubtitledVideos_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setPendingSubtitledVideos(int i, PendingSubtitledVideo pendingSubtitledVideo) {
        pendingSubtitledVideo.getClass();
        ensurePendingSubtitledVideosIsMutable();
        this.pendingSubtitledVideos_.set(i, pendingSubtitledVideo);
    }

    private void addPendingSubtitledVideos(PendingSubtitledVideo pendingSubtitledVideo) {
        pendingSubtitledVideo.getClass();
        ensurePendingSubtitledVideosIsMutable();
        this.pendingSubtitledVideos_.add(pendingSubtitledVideo);
    }

    private void addPendingSubtitledVideos(int i, PendingSubtitledVideo pendingSubtitledVideo) {
        pendingSubtitledVideo.getClass();
        ensurePendingSubtitledVideosIsMutable();
        this.pendingSubtitledVideos_.add(i, pendingSubtitledVideo);
    }

    private void addAllPendingSubtitledVideos(Iterable<? extends PendingSubtitledVideo> iterable) {
        ensurePendingSubtitledVideosIsMutable();
        AbstractMessageLite.addAll(iterable, this.pendingSubtitledVideos_);
    }

    private void clearPendingSubtitledVideos() {
        this.pendingSubtitledVideos_ = emptyProtobufList();
    }

    private void removePendingSubtitledVideos(int i) {
        ensurePendingSubtitledVideosIsMutable();
        this.pendingSubtitledVideos_.remove(i);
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

    private void setCommentCount(int i) {
        this.commentCount_ = i;
    }

    private void clearCommentCount() {
        this.commentCount_ = 0;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public int getQuoteCount() {
        return this.quoteCount_;
    }

    private void setQuoteCount(int i) {
        this.quoteCount_ = i;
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
    public String getOriginalSubtitledVideos(int i) {
        return this.originalSubtitledVideos_.get(i);
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public ByteString getOriginalSubtitledVideosBytes(int i) {
        return ByteString.copyFromUtf8(this.originalSubtitledVideos_.get(i));
    }

    private void ensureOriginalSubtitledVideosIsMutable() {
        Internal.ProtobufList<String> protobufList = this.originalSubtitledVideos_;
        if (!protobufList.isModifiable()) {
            this.originalSubtitledVideos_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setOriginalSubtitledVideos(int i, String str) {
        str.getClass();
        ensureOriginalSubtitledVideosIsMutable();
        this.originalSubtitledVideos_.set(i, str);
    }

    private void addOriginalSubtitledVideos(String str) {
        str.getClass();
        ensureOriginalSubtitledVideosIsMutable();
        this.originalSubtitledVideos_.add(str);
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
    public boolean containsMeanings(String str) {
        str.getClass();
        return internalGetMeanings().containsKey(str);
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
    public boolean getMeaningsOrDefault(String str, boolean z) {
        str.getClass();
        MapFieldLite<String, Boolean> mapFieldLiteInternalGetMeanings = internalGetMeanings();
        return mapFieldLiteInternalGetMeanings.containsKey(str) ? mapFieldLiteInternalGetMeanings.get(str).booleanValue() : z;
    }

    @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
    public boolean getMeaningsOrThrow(String str) {
        str.getClass();
        MapFieldLite<String, Boolean> mapFieldLiteInternalGetMeanings = internalGetMeanings();
        if (mapFieldLiteInternalGetMeanings.containsKey(str)) {
            return mapFieldLiteInternalGetMeanings.get(str).booleanValue();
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
        return (Builder) DEFAULT_INSTANCE.createBuilder(song);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Song, Builder> implements SongOrBuilder {
        public Builder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean hasSong() {
            return ((Song) instance).hasSong();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public com.fennenex.player.letras.backend.api.protobuf.songbase.Song getSong() {
            return ((Song) instance).getSong();
        }

        public Builder setSong(com.fennenex.player.letras.backend.api.protobuf.songbase.Song songbaseSong) {
            copyOnWrite();
            ((Song) this.instance).setSong(songbaseSong);
            return this;
        }

        public Builder setSong(com.fennenex.player.letras.backend.api.protobuf.songbase.Song.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).setSong(builder.build());
            return this;
        }

        public Builder mergeSong(com.fennenex.player.letras.backend.api.protobuf.songbase.Song songbaseSong) {
            copyOnWrite();
            ((Song) this.instance).mergeSong(songbaseSong);
            return this;
        }

        public Builder clearSong() {
            copyOnWrite();
            ((Song) this.instance).clearSong();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean hasArtist() {
            return ((Song) this.instance).hasArtist();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Artist getArtist() {
            return ((Song) this.instance).getArtist();
        }

        public Builder setArtist(Artist artist) {
            copyOnWrite();
            ((Song) this.instance).setArtist(artist);
            return this;
        }

        public Builder setArtist(Artist.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).setArtist(builder.build());
            return this;
        }

        public Builder mergeArtist(Artist artist) {
            copyOnWrite();
            ((Song) this.instance).mergeArtist(artist);
            return this;
        }

        public Builder clearArtist() {
            copyOnWrite();
            ((Song) this.instance).clearArtist();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean getAdult() {
            return ((Song) this.instance).getAdult();
        }

        public Builder setAdult(boolean z) {
            copyOnWrite();
            ((Song) this.instance).setAdult(z);
            return this;
        }

        public Builder clearAdult() {
            copyOnWrite();
            ((Song) this.instance).clearAdult();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public String getYoutubeID() {
            return ((Song) this.instance).getYoutubeID();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public ByteString getYoutubeIDBytes() {
            return ((Song) this.instance).getYoutubeIDBytes();
        }

        public Builder setYoutubeID(String str) {
            copyOnWrite();
            ((Song) this.instance).setYoutubeID(str);
            return this;
        }

        public Builder setYoutubeIDBytes(ByteString byteString) {
            copyOnWrite();
            ((Song) this.instance).setYoutubeIDBytes(byteString);
            return this;
        }

        public Builder clearYoutubeID() {
            copyOnWrite();
            ((Song) this.instance).clearYoutubeID();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public String getDuration() {
            return ((Song) this.instance).getDuration();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public ByteString getDurationBytes() {
            return ((Song) this.instance).getDurationBytes();
        }

        public Builder setDuration(String str) {
            copyOnWrite();
            ((Song) this.instance).setDuration(str);
            return this;
        }

        public Builder setDurationBytes(ByteString byteString) {
            copyOnWrite();
            ((Song) this.instance).setDurationBytes(byteString);
            return this;
        }

        public Builder clearDuration() {
            copyOnWrite();
            ((Song) this.instance).clearDuration();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public String getLyrics() {
            return ((Song) this.instance).getLyrics();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public ByteString getLyricsBytes() {
            return ((Song) this.instance).getLyricsBytes();
        }

        public Builder setLyrics(String str) {
            copyOnWrite();
            ((Song) this.instance).setLyrics(str);
            return this;
        }

        public Builder setLyricsBytes(ByteString byteString) {
            copyOnWrite();
            ((Song) this.instance).setLyricsBytes(byteString);
            return this;
        }

        public Builder clearLyrics() {
            copyOnWrite();
            ((Song) this.instance).clearLyrics();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getWeekHitsCount() {
            return ((Song) this.instance).getWeekHitsMap().size();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean containsWeekHits(String str) {
            str.getClass();
            return ((Song) this.instance).getWeekHitsMap().containsKey(str);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        @Deprecated
        public Map<String, Integer> getWeekHits() {
            return getWeekHitsMap();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Map<String, Integer> getWeekHitsMap() {
            return Collections.unmodifiableMap(((Song) this.instance).getWeekHitsMap());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getWeekHitsOrDefault(String str, int i) {
            str.getClass();
            Map<String, Integer> weekHitsMap = ((Song) this.instance).getWeekHitsMap();
            return weekHitsMap.containsKey(str) ? weekHitsMap.get(str).intValue() : i;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getWeekHitsOrThrow(String str) {
            str.getClass();
            Map<String, Integer> weekHitsMap = ((Song) this.instance).getWeekHitsMap();
            if (weekHitsMap.containsKey(str)) {
                return weekHitsMap.get(str).intValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder clearWeekHits() {
            copyOnWrite();
            ((Song) this.instance).getMutableWeekHitsMap().clear();
            return this;
        }

        public Builder removeWeekHits(String str) {
            str.getClass();
            copyOnWrite();
            ((Song) this.instance).getMutableWeekHitsMap().remove(str);
            return this;
        }

        public Builder putWeekHits(String str, int i) {
            str.getClass();
            copyOnWrite();
            ((Song) this.instance).getMutableWeekHitsMap().put(str, Integer.valueOf(i));
            return this;
        }

        public Builder putAllWeekHits(Map<String, Integer> map) {
            copyOnWrite();
            ((Song) this.instance).getMutableWeekHitsMap().putAll(map);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getTotalHitsCount() {
            return ((Song) this.instance).getTotalHitsMap().size();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean containsTotalHits(String str) {
            str.getClass();
            return ((Song) this.instance).getTotalHitsMap().containsKey(str);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        @Deprecated
        public Map<String, Integer> getTotalHits() {
            return getTotalHitsMap();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Map<String, Integer> getTotalHitsMap() {
            return Collections.unmodifiableMap(((Song) this.instance).getTotalHitsMap());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getTotalHitsOrDefault(String str, int i) {
            str.getClass();
            Map<String, Integer> totalHitsMap = ((Song) this.instance).getTotalHitsMap();
            return totalHitsMap.containsKey(str) ? totalHitsMap.get(str).intValue() : i;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getTotalHitsOrThrow(String str) {
            str.getClass();
            Map<String, Integer> totalHitsMap = ((Song) this.instance).getTotalHitsMap();
            if (totalHitsMap.containsKey(str)) {
                return totalHitsMap.get(str).intValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder clearTotalHits() {
            copyOnWrite();
            ((Song) this.instance).getMutableTotalHitsMap().clear();
            return this;
        }

        public Builder removeTotalHits(String str) {
            str.getClass();
            copyOnWrite();
            ((Song) this.instance).getMutableTotalHitsMap().remove(str);
            return this;
        }

        public Builder putTotalHits(String str, int i) {
            str.getClass();
            copyOnWrite();
            ((Song) this.instance).getMutableTotalHitsMap().put(str, Integer.valueOf(i));
            return this;
        }

        public Builder putAllTotalHits(Map<String, Integer> map) {
            copyOnWrite();
            ((Song) this.instance).getMutableTotalHitsMap().putAll(map);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getTranslationsCount() {
            return ((Song) this.instance).getTranslationsMap().size();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean containsTranslations(String str) {
            str.getClass();
            return ((Song) this.instance).getTranslationsMap().containsKey(str);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        @Deprecated
        public Map<String, Translation> getTranslations() {
            return getTranslationsMap();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Map<String, Translation> getTranslationsMap() {
            return Collections.unmodifiableMap(((Song) this.instance).getTranslationsMap());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Translation getTranslationsOrDefault(String str, Translation translation) {
            str.getClass();
            Map<String, Translation> translationsMap = ((Song) this.instance).getTranslationsMap();
            return translationsMap.containsKey(str) ? translationsMap.get(str) : translation;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Translation getTranslationsOrThrow(String str) {
            str.getClass();
            Map<String, Translation> translationsMap = ((Song) this.instance).getTranslationsMap();
            if (translationsMap.containsKey(str)) {
                return translationsMap.get(str);
            }
            throw new IllegalArgumentException();
        }

        public Builder clearTranslations() {
            copyOnWrite();
            ((Song) this.instance).getMutableTranslationsMap().clear();
            return this;
        }

        public Builder removeTranslations(String str) {
            str.getClass();
            copyOnWrite();
            ((Song) this.instance).getMutableTranslationsMap().remove(str);
            return this;
        }

        public Builder putTranslations(String str, Translation translation) {
            str.getClass();
            translation.getClass();
            copyOnWrite();
            ((Song) this.instance).getMutableTranslationsMap().put(str, translation);
            return this;
        }

        public Builder putAllTranslations(Map<String, Translation> map) {
            copyOnWrite();
            ((Song) this.instance).getMutableTranslationsMap().putAll(map);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public List<Composer> getComposersList() {
            return Collections.unmodifiableList(((Song) this.instance).getComposersList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getComposersCount() {
            return ((Song) this.instance).getComposersCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Composer getComposers(int i) {
            return ((Song) this.instance).getComposers(i);
        }

        public Builder setComposers(int i, Composer composer) {
            copyOnWrite();
            ((Song) this.instance).setComposers(i, composer);
            return this;
        }

        public Builder setComposers(int i, Composer.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).setComposers(i, builder.build());
            return this;
        }

        public Builder addComposers(Composer composer) {
            copyOnWrite();
            ((Song) this.instance).addComposers(composer);
            return this;
        }

        public Builder addComposers(int i, Composer composer) {
            copyOnWrite();
            ((Song) this.instance).addComposers(i, composer);
            return this;
        }

        public Builder addComposers(Composer.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).addComposers(builder.build());
            return this;
        }

        public Builder addComposers(int i, Composer.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).addComposers(i, builder.build());
            return this;
        }

        public Builder addAllComposers(Iterable<? extends Composer> iterable) {
            copyOnWrite();
            ((Song) this.instance).addAllComposers(iterable);
            return this;
        }

        public Builder clearComposers() {
            copyOnWrite();
            ((Song) this.instance).clearComposers();
            return this;
        }

        public Builder removeComposers(int i) {
            copyOnWrite();
            ((Song) this.instance).removeComposers(i);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public List<User> getContributorsList() {
            return Collections.unmodifiableList(((Song) this.instance).getContributorsList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getContributorsCount() {
            return ((Song) this.instance).getContributorsCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public User getContributors(int i) {
            return ((Song) this.instance).getContributors(i);
        }

        public Builder setContributors(int i, User user) {
            copyOnWrite();
            ((Song) this.instance).setContributors(i, user);
            return this;
        }

        public Builder setContributors(int i, User.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).setContributors(i, builder.build());
            return this;
        }

        public Builder addContributors(User user) {
            copyOnWrite();
            ((Song) this.instance).addContributors(user);
            return this;
        }

        public Builder addContributors(int i, User user) {
            copyOnWrite();
            ((Song) this.instance).addContributors(i, user);
            return this;
        }

        public Builder addContributors(User.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).addContributors(builder.build());
            return this;
        }

        public Builder addContributors(int i, User.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).addContributors(i, builder.build());
            return this;
        }

        public Builder addAllContributors(Iterable<? extends User> iterable) {
            copyOnWrite();
            ((Song) this.instance).addAllContributors(iterable);
            return this;
        }

        public Builder clearContributors() {
            copyOnWrite();
            ((Song) this.instance).clearContributors();
            return this;
        }

        public Builder removeContributors(int i) {
            copyOnWrite();
            ((Song) this.instance).removeContributors(i);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean getInstrumental() {
            return ((Song) this.instance).getInstrumental();
        }

        public Builder setInstrumental(boolean z) {
            copyOnWrite();
            ((Song) this.instance).setInstrumental(z);
            return this;
        }

        public Builder clearInstrumental() {
            copyOnWrite();
            ((Song) this.instance).clearInstrumental();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public List<String> getSubtitledVideosList() {
            return Collections.unmodifiableList(((Song) this.instance).getSubtitledVideosList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getSubtitledVideosCount() {
            return ((Song) this.instance).getSubtitledVideosCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public String getSubtitledVideos(int i) {
            return ((Song) this.instance).getSubtitledVideos(i);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public ByteString getSubtitledVideosBytes(int i) {
            return ((Song) this.instance).getSubtitledVideosBytes(i);
        }

        public Builder setSubtitledVideos(int i, String str) {
            copyOnWrite();
            ((Song) this.instance).setSubtitledVideos(i, str);
            return this;
        }

        public Builder addSubtitledVideos(String str) {
            copyOnWrite();
            ((Song) this.instance).addSubtitledVideos(str);
            return this;
        }

        public Builder addAllSubtitledVideos(Iterable<String> iterable) {
            copyOnWrite();
            ((Song) this.instance).addAllSubtitledVideos(iterable);
            return this;
        }

        public Builder clearSubtitledVideos() {
            copyOnWrite();
            ((Song) this.instance).clearSubtitledVideos();
            return this;
        }

        public Builder addSubtitledVideosBytes(ByteString byteString) {
            copyOnWrite();
            ((Song) this.instance).addSubtitledVideosBytes(byteString);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public List<PendingSubtitledVideo> getPendingSubtitledVideosList() {
            return Collections.unmodifiableList(((Song) this.instance).getPendingSubtitledVideosList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getPendingSubtitledVideosCount() {
            return ((Song) this.instance).getPendingSubtitledVideosCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public PendingSubtitledVideo getPendingSubtitledVideos(int i) {
            return ((Song) this.instance).getPendingSubtitledVideos(i);
        }

        public Builder setPendingSubtitledVideos(int i, PendingSubtitledVideo pendingSubtitledVideo) {
            copyOnWrite();
            ((Song) this.instance).setPendingSubtitledVideos(i, pendingSubtitledVideo);
            return this;
        }

        public Builder setPendingSubtitledVideos(int i, PendingSubtitledVideo.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).setPendingSubtitledVideos(i, builder.build());
            return this;
        }

        public Builder addPendingSubtitledVideos(PendingSubtitledVideo pendingSubtitledVideo) {
            copyOnWrite();
            ((Song) this.instance).addPendingSubtitledVideos(pendingSubtitledVideo);
            return this;
        }

        public Builder addPendingSubtitledVideos(int i, PendingSubtitledVideo pendingSubtitledVideo) {
            copyOnWrite();
            ((Song) this.instance).addPendingSubtitledVideos(i, pendingSubtitledVideo);
            return this;
        }

        public Builder addPendingSubtitledVideos(PendingSubtitledVideo.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).addPendingSubtitledVideos(builder.build());
            return this;
        }

        public Builder addPendingSubtitledVideos(int i, PendingSubtitledVideo.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).addPendingSubtitledVideos(i, builder.build());
            return this;
        }

        public Builder addAllPendingSubtitledVideos(Iterable<? extends PendingSubtitledVideo> iterable) {
            copyOnWrite();
            ((Song) this.instance).addAllPendingSubtitledVideos(iterable);
            return this;
        }

        public Builder clearPendingSubtitledVideos() {
            copyOnWrite();
            ((Song) this.instance).clearPendingSubtitledVideos();
            return this;
        }

        public Builder removePendingSubtitledVideos(int i) {
            copyOnWrite();
            ((Song) this.instance).removePendingSubtitledVideos(i);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean hasCollaborators() {
            return ((Song) this.instance).hasCollaborators();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Collaborators getCollaborators() {
            return ((Song) this.instance).getCollaborators();
        }

        public Builder setCollaborators(Collaborators collaborators) {
            copyOnWrite();
            ((Song) this.instance).setCollaborators(collaborators);
            return this;
        }

        public Builder setCollaborators(Collaborators.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).setCollaborators(builder.build());
            return this;
        }

        public Builder mergeCollaborators(Collaborators collaborators) {
            copyOnWrite();
            ((Song) this.instance).mergeCollaborators(collaborators);
            return this;
        }

        public Builder clearCollaborators() {
            copyOnWrite();
            ((Song) this.instance).clearCollaborators();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean hasIcmSection() {
            return ((Song) this.instance).hasIcmSection();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public IcmSection getIcmSection() {
            return ((Song) this.instance).getIcmSection();
        }

        public Builder setIcmSection(IcmSection icmSection) {
            copyOnWrite();
            ((Song) this.instance).setIcmSection(icmSection);
            return this;
        }

        public Builder setIcmSection(IcmSection.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).setIcmSection(builder.build());
            return this;
        }

        public Builder mergeIcmSection(IcmSection icmSection) {
            copyOnWrite();
            ((Song) this.instance).mergeIcmSection(icmSection);
            return this;
        }

        public Builder clearIcmSection() {
            copyOnWrite();
            ((Song) this.instance).clearIcmSection();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean hasRomanization() {
            return ((Song) this.instance).hasRomanization();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Romanization getRomanization() {
            return ((Song) this.instance).getRomanization();
        }

        public Builder setRomanization(Romanization romanization) {
            copyOnWrite();
            ((Song) this.instance).setRomanization(romanization);
            return this;
        }

        public Builder setRomanization(Romanization.Builder builder) {
            copyOnWrite();
            ((Song) this.instance).setRomanization(builder.build());
            return this;
        }

        public Builder mergeRomanization(Romanization romanization) {
            copyOnWrite();
            ((Song) this.instance).mergeRomanization(romanization);
            return this;
        }

        public Builder clearRomanization() {
            copyOnWrite();
            ((Song) this.instance).clearRomanization();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getCommentCount() {
            return ((Song) this.instance).getCommentCount();
        }

        public Builder setCommentCount(int i) {
            copyOnWrite();
            ((Song) this.instance).setCommentCount(i);
            return this;
        }

        public Builder clearCommentCount() {
            copyOnWrite();
            ((Song) this.instance).clearCommentCount();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getQuoteCount() {
            return ((Song) this.instance).getQuoteCount();
        }

        public Builder setQuoteCount(int i) {
            copyOnWrite();
            ((Song) this.instance).setQuoteCount(i);
            return this;
        }

        public Builder clearQuoteCount() {
            copyOnWrite();
            ((Song) this.instance).clearQuoteCount();
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public List<String> getOriginalSubtitledVideosList() {
            return Collections.unmodifiableList(((Song) this.instance).getOriginalSubtitledVideosList());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getOriginalSubtitledVideosCount() {
            return ((Song) this.instance).getOriginalSubtitledVideosCount();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public String getOriginalSubtitledVideos(int i) {
            return ((Song) this.instance).getOriginalSubtitledVideos(i);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public ByteString getOriginalSubtitledVideosBytes(int i) {
            return ((Song) this.instance).getOriginalSubtitledVideosBytes(i);
        }

        public Builder setOriginalSubtitledVideos(int i, String str) {
            copyOnWrite();
            ((Song) this.instance).setOriginalSubtitledVideos(i, str);
            return this;
        }

        public Builder addOriginalSubtitledVideos(String str) {
            copyOnWrite();
            ((Song) this.instance).addOriginalSubtitledVideos(str);
            return this;
        }

        public Builder addAllOriginalSubtitledVideos(Iterable<String> iterable) {
            copyOnWrite();
            ((Song) this.instance).addAllOriginalSubtitledVideos(iterable);
            return this;
        }

        public Builder clearOriginalSubtitledVideos() {
            copyOnWrite();
            ((Song) this.instance).clearOriginalSubtitledVideos();
            return this;
        }

        public Builder addOriginalSubtitledVideosBytes(ByteString byteString) {
            copyOnWrite();
            ((Song) this.instance).addOriginalSubtitledVideosBytes(byteString);
            return this;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public int getMeaningsCount() {
            return ((Song) this.instance).getMeaningsMap().size();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean containsMeanings(String str) {
            str.getClass();
            return ((Song) this.instance).getMeaningsMap().containsKey(str);
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        @Deprecated
        public Map<String, Boolean> getMeanings() {
            return getMeaningsMap();
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public Map<String, Boolean> getMeaningsMap() {
            return Collections.unmodifiableMap(((Song) this.instance).getMeaningsMap());
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean getMeaningsOrDefault(String str, boolean z) {
            str.getClass();
            Map<String, Boolean> meaningsMap = ((Song) this.instance).getMeaningsMap();
            return meaningsMap.containsKey(str) ? meaningsMap.get(str).booleanValue() : z;
        }

        @Override // com.fennenex.player.letras.backend.api.protobuf.song.SongOrBuilder
        public boolean getMeaningsOrThrow(String str) {
            str.getClass();
            Map<String, Boolean> meaningsMap = ((Song) this.instance).getMeaningsMap();
            if (meaningsMap.containsKey(str)) {
                return meaningsMap.get(str).booleanValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder clearMeanings() {
            copyOnWrite();
            ((Song) this.instance).getMutableMeaningsMap().clear();
            return this;
        }

        public Builder removeMeanings(String str) {
            str.getClass();
            copyOnWrite();
            ((Song) this.instance).getMutableMeaningsMap().remove(str);
            return this;
        }

        public Builder putMeanings(String str, boolean z) {
            str.getClass();
            copyOnWrite();
            ((Song) this.instance).getMutableMeaningsMap().put(str, Boolean.valueOf(z));
            return this;
        }

        public Builder putAllMeanings(Map<String, Boolean> map) {
            copyOnWrite();
            ((Song) this.instance).getMutableMeaningsMap().putAll(map);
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
