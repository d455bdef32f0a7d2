package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fennenex.player.letras.backend.api.protobuf.commentbase.Comment;
import com.fennenex.player.letras.backend.api.protobuf.commentbase.CommentOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class WrappedEvent extends GeneratedMessageLite<WrappedEvent, WrappedEvent.Builder> implements WrappedEventOrBuilder {
    public static final int COMMENTS_FIELD_NUMBER = 1;
    public static final int COMMENT_FIELD_NUMBER = 11;
    public static final int CONTRIBLYRIC_FIELD_NUMBER = 13;
    public static final int CONTRIBPHOTO_FIELD_NUMBER = 12;
    public static final int CONTRIBSUBTITLE_FIELD_NUMBER = 14;
    public static final int CONTRIBTRANSLATION_FIELD_NUMBER = 15;
    public static final int FAVORITEALBUM_FIELD_NUMBER = 7;
    public static final int FAVORITEARTIST_FIELD_NUMBER = 6;
    public static final int FAVORITESONG_FIELD_NUMBER = 5;
    public static final int FRIENDSHIP_FIELD_NUMBER = 19;
    public static final int LIKES_FIELD_NUMBER = 2;
    public static final int LISTENEDPLAYLIST_FIELD_NUMBER = 10;
    public static final int LISTENEDRADIO_FIELD_NUMBER = 9;
    public static final int LISTENEDSONG_FIELD_NUMBER = 8;
    private static volatile Parser<WrappedEvent> PARSER = null;
    public static final int REVISEDLYRIC_FIELD_NUMBER = 16;
    public static final int REVISEDSUBTITLE_FIELD_NUMBER = 17;
    public static final int REVISEDTRANSLATION_FIELD_NUMBER = 18;
    public static final int SUBSCRIBE_FIELD_NUMBER = 4;
    public static final int VIEWERLIKED_FIELD_NUMBER = 3;
    private static final WrappedEvent DEFAULT_INSTANCE = new WrappedEvent();
    private Object event_;
    private long likes_;
    private boolean viewerLiked_;
    private int eventCase_ = 0;
    private Internal.ProtobufList<Comment> comments_ = GeneratedMessageLite.emptyProtobufList();

    public enum EventCase {
        SUBSCRIBE(4),
        FAVORITESONG(5),
        FAVORITEARTIST(6),
        FAVORITEALBUM(7),
        LISTENEDSONG(8),
        LISTENEDRADIO(9),
        LISTENEDPLAYLIST(10),
        COMMENT(11),
        CONTRIBPHOTO(12),
        CONTRIBLYRIC(13),
        CONTRIBSUBTITLE(14),
        CONTRIBTRANSLATION(15),
        REVISEDLYRIC(16),
        REVISEDSUBTITLE(17),
        REVISEDTRANSLATION(18),
        FRIENDSHIP(19),
        EVENT_NOT_SET(0);
        
        private final int value;

        private EventCase(int value) {
            this.value = value;
        }

        @Deprecated
        public static EventCase valueOf(int value) {
            return forNumber(value);
        }

        public static EventCase forNumber(int value) {
            switch (value) {
                case 0:
                    return EVENT_NOT_SET;
                case 4:
                    return SUBSCRIBE;
                case 5:
                    return FAVORITESONG;
                case 6:
                    return FAVORITEARTIST;
                case 7:
                    return FAVORITEALBUM;
                case 8:
                    return LISTENEDSONG;
                case 9:
                    return LISTENEDRADIO;
                case 10:
                    return LISTENEDPLAYLIST;
                case 11:
                    return COMMENT;
                case 12:
                    return CONTRIBPHOTO;
                case 13:
                    return CONTRIBLYRIC;
                case 14:
                    return CONTRIBSUBTITLE;
                case 15:
                    return CONTRIBTRANSLATION;
                case 16:
                    return REVISEDLYRIC;
                case 17:
                    return REVISEDSUBTITLE;
                case 18:
                    return REVISEDTRANSLATION;
                case 19:
                    return FRIENDSHIP;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }

    private WrappedEvent() {
    }

    @Override
    public EventCase getEventCase() {
        return EventCase.forNumber(this.eventCase_);
    }

    private void clearEvent() {
        this.eventCase_ = 0;
        this.event_ = null;
    }

    @Override
    public List<Comment> getCommentsList() {
        return this.comments_;
    }

    public List<? extends CommentOrBuilder> getCommentsOrBuilderList() {
        return this.comments_;
    }

    @Override
    public int getCommentsCount() {
        return this.comments_.size();
    }

    @Override
    public Comment getComments(int index) {
        return this.comments_.get(index);
    }

    public CommentOrBuilder getCommentsOrBuilder(int index) {
        return this.comments_.get(index);
    }

    private void ensureCommentsIsMutable() {
        Internal.ProtobufList<Comment> tmp = this.comments_;
        if (!tmp.isModifiable()) {
            this.comments_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setComments(int index, Comment value) {
        value.getClass();
        ensureCommentsIsMutable();
        this.comments_.set(index, value);
    }

    private void addComments(Comment value) {
        value.getClass();
        ensureCommentsIsMutable();
        this.comments_.add(value);
    }

    private void addComments(int index, Comment value) {
        value.getClass();
        ensureCommentsIsMutable();
        this.comments_.add(index, value);
    }

    private void addAllComments(Iterable<? extends Comment> values) {
        ensureCommentsIsMutable();
        AbstractMessageLite.addAll(values, this.comments_);
    }

    private void clearComments() {
        this.comments_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeComments(int index) {
        ensureCommentsIsMutable();
        this.comments_.remove(index);
    }

    @Override
    public long getLikes() {
        return this.likes_;
    }

    private void setLikes(long value) {
        this.likes_ = value;
    }

    private void clearLikes() {
        this.likes_ = 0;
    }

    @Override
    public boolean getViewerLiked() {
        return this.viewerLiked_;
    }

    private void setViewerLiked(boolean value) {
        this.viewerLiked_ = value;
    }

    private void clearViewerLiked() {
        this.viewerLiked_ = false;
    }

    @Override
    public boolean hasSubscribe() {
        return this.eventCase_ == 4;
    }

    @Override
    public UserSubscribeEvent getSubscribe() {
        return this.eventCase_ == 4 ? (UserSubscribeEvent) this.event_ : UserSubscribeEvent.getDefaultInstance();
    }

    private void setSubscribe(UserSubscribeEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 4;
    }

    private void mergeSubscribe(UserSubscribeEvent value) {
        value.getClass();
        if (this.eventCase_ != 4 || this.event_ == UserSubscribeEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = UserSubscribeEvent.newBuilder((UserSubscribeEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 4;
    }

    private void clearSubscribe() {
        if (this.eventCase_ == 4) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasFavoriteSong() {
        return this.eventCase_ == 5;
    }

    @Override
    public FavoriteSongEvent getFavoriteSong() {
        return this.eventCase_ == 5 ? (FavoriteSongEvent) this.event_ : FavoriteSongEvent.getDefaultInstance();
    }

    private void setFavoriteSong(FavoriteSongEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 5;
    }

    private void mergeFavoriteSong(FavoriteSongEvent value) {
        value.getClass();
        if (this.eventCase_ != 5 || this.event_ == FavoriteSongEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = FavoriteSongEvent.newBuilder((FavoriteSongEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 5;
    }

    private void clearFavoriteSong() {
        if (this.eventCase_ == 5) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasFavoriteArtist() {
        return this.eventCase_ == 6;
    }

    @Override
    public FavoriteArtistEvent getFavoriteArtist() {
        return this.eventCase_ == 6 ? (FavoriteArtistEvent) this.event_ : FavoriteArtistEvent.getDefaultInstance();
    }

    private void setFavoriteArtist(FavoriteArtistEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 6;
    }

    private void mergeFavoriteArtist(FavoriteArtistEvent value) {
        value.getClass();
        if (this.eventCase_ != 6 || this.event_ == FavoriteArtistEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = FavoriteArtistEvent.newBuilder((FavoriteArtistEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 6;
    }

    private void clearFavoriteArtist() {
        if (this.eventCase_ == 6) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasFavoriteAlbum() {
        return this.eventCase_ == 7;
    }

    @Override
    public FavoriteAlbumEvent getFavoriteAlbum() {
        return this.eventCase_ == 7 ? (FavoriteAlbumEvent) this.event_ : FavoriteAlbumEvent.getDefaultInstance();
    }

    private void setFavoriteAlbum(FavoriteAlbumEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 7;
    }

    private void mergeFavoriteAlbum(FavoriteAlbumEvent value) {
        value.getClass();
        if (this.eventCase_ != 7 || this.event_ == FavoriteAlbumEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = FavoriteAlbumEvent.newBuilder((FavoriteAlbumEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 7;
    }

    private void clearFavoriteAlbum() {
        if (this.eventCase_ == 7) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasListenedSong() {
        return this.eventCase_ == 8;
    }

    @Override
    public ListenSongEvent getListenedSong() {
        return this.eventCase_ == 8 ? (ListenSongEvent) this.event_ : ListenSongEvent.getDefaultInstance();
    }

    private void setListenedSong(ListenSongEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 8;
    }

    private void mergeListenedSong(ListenSongEvent value) {
        value.getClass();
        if (this.eventCase_ != 8 || this.event_ == ListenSongEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = ListenSongEvent.newBuilder((ListenSongEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 8;
    }

    private void clearListenedSong() {
        if (this.eventCase_ == 8) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasListenedRadio() {
        return this.eventCase_ == 9;
    }

    @Override
    public ListenRadioEvent getListenedRadio() {
        return this.eventCase_ == 9 ? (ListenRadioEvent) this.event_ : ListenRadioEvent.getDefaultInstance();
    }

    private void setListenedRadio(ListenRadioEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 9;
    }

    private void mergeListenedRadio(ListenRadioEvent value) {
        value.getClass();
        if (this.eventCase_ != 9 || this.event_ == ListenRadioEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = ListenRadioEvent.newBuilder((ListenRadioEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 9;
    }

    private void clearListenedRadio() {
        if (this.eventCase_ == 9) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasListenedPlaylist() {
        return this.eventCase_ == 10;
    }

    @Override
    public ListenPlaylistEvent getListenedPlaylist() {
        return this.eventCase_ == 10 ? (ListenPlaylistEvent) this.event_ : ListenPlaylistEvent.getDefaultInstance();
    }

    private void setListenedPlaylist(ListenPlaylistEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 10;
    }

    private void mergeListenedPlaylist(ListenPlaylistEvent value) {
        value.getClass();
        if (this.eventCase_ != 10 || this.event_ == ListenPlaylistEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = ListenPlaylistEvent.newBuilder((ListenPlaylistEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 10;
    }

    private void clearListenedPlaylist() {
        if (this.eventCase_ == 10) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasComment() {
        return this.eventCase_ == 11;
    }

    @Override
    public CommentEvent getComment() {
        return this.eventCase_ == 11 ? (CommentEvent) this.event_ : CommentEvent.getDefaultInstance();
    }

    private void setComment(CommentEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 11;
    }

    private void mergeComment(CommentEvent value) {
        value.getClass();
        if (this.eventCase_ != 11 || this.event_ == CommentEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = CommentEvent.newBuilder((CommentEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 11;
    }

    private void clearComment() {
        if (this.eventCase_ == 11) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasContribPhoto() {
        return this.eventCase_ == 12;
    }

    @Override
    public ContribPhotoEvent getContribPhoto() {
        return this.eventCase_ == 12 ? (ContribPhotoEvent) this.event_ : ContribPhotoEvent.getDefaultInstance();
    }

    private void setContribPhoto(ContribPhotoEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 12;
    }

    private void mergeContribPhoto(ContribPhotoEvent value) {
        value.getClass();
        if (this.eventCase_ != 12 || this.event_ == ContribPhotoEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = ContribPhotoEvent.newBuilder((ContribPhotoEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 12;
    }

    private void clearContribPhoto() {
        if (this.eventCase_ == 12) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasContribLyric() {
        return this.eventCase_ == 13;
    }

    @Override
    public ContribLyricEvent getContribLyric() {
        return this.eventCase_ == 13 ? (ContribLyricEvent) this.event_ : ContribLyricEvent.getDefaultInstance();
    }

    private void setContribLyric(ContribLyricEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 13;
    }

    private void mergeContribLyric(ContribLyricEvent value) {
        value.getClass();
        if (this.eventCase_ != 13 || this.event_ == ContribLyricEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = ContribLyricEvent.newBuilder((ContribLyricEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 13;
    }

    private void clearContribLyric() {
        if (this.eventCase_ == 13) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasContribSubtitle() {
        return this.eventCase_ == 14;
    }

    @Override
    public ContribSubtitleEvent getContribSubtitle() {
        return this.eventCase_ == 14 ? (ContribSubtitleEvent) this.event_ : ContribSubtitleEvent.getDefaultInstance();
    }

    private void setContribSubtitle(ContribSubtitleEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 14;
    }

    private void mergeContribSubtitle(ContribSubtitleEvent value) {
        value.getClass();
        if (this.eventCase_ != 14 || this.event_ == ContribSubtitleEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = ContribSubtitleEvent.newBuilder((ContribSubtitleEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 14;
    }

    private void clearContribSubtitle() {
        if (this.eventCase_ == 14) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasContribTranslation() {
        return this.eventCase_ == 15;
    }

    @Override
    public ContribTranslationEvent getContribTranslation() {
        return this.eventCase_ == 15 ? (ContribTranslationEvent) this.event_ : ContribTranslationEvent.getDefaultInstance();
    }

    private void setContribTranslation(ContribTranslationEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 15;
    }

    private void mergeContribTranslation(ContribTranslationEvent value) {
        value.getClass();
        if (this.eventCase_ != 15 || this.event_ == ContribTranslationEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = ContribTranslationEvent.newBuilder((ContribTranslationEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 15;
    }

    private void clearContribTranslation() {
        if (this.eventCase_ == 15) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasRevisedLyric() {
        return this.eventCase_ == 16;
    }

    @Override
    public RevisionLyricEvent getRevisedLyric() {
        return this.eventCase_ == 16 ? (RevisionLyricEvent) this.event_ : RevisionLyricEvent.getDefaultInstance();
    }

    private void setRevisedLyric(RevisionLyricEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 16;
    }

    private void mergeRevisedLyric(RevisionLyricEvent value) {
        value.getClass();
        if (this.eventCase_ != 16 || this.event_ == RevisionLyricEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = RevisionLyricEvent.newBuilder((RevisionLyricEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 16;
    }

    private void clearRevisedLyric() {
        if (this.eventCase_ == 16) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasRevisedSubtitle() {
        return this.eventCase_ == 17;
    }

    @Override
    public RevisionSubtitleEvent getRevisedSubtitle() {
        return this.eventCase_ == 17 ? (RevisionSubtitleEvent) this.event_ : RevisionSubtitleEvent.getDefaultInstance();
    }

    private void setRevisedSubtitle(RevisionSubtitleEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 17;
    }

    private void mergeRevisedSubtitle(RevisionSubtitleEvent value) {
        value.getClass();
        if (this.eventCase_ != 17 || this.event_ == RevisionSubtitleEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = RevisionSubtitleEvent.newBuilder((RevisionSubtitleEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 17;
    }

    private void clearRevisedSubtitle() {
        if (this.eventCase_ == 17) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasRevisedTranslation() {
        return this.eventCase_ == 18;
    }

    @Override
    public RevisionTranslationEvent getRevisedTranslation() {
        return this.eventCase_ == 18 ? (RevisionTranslationEvent) this.event_ : RevisionTranslationEvent.getDefaultInstance();
    }

    private void setRevisedTranslation(RevisionTranslationEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 18;
    }

    private void mergeRevisedTranslation(RevisionTranslationEvent value) {
        value.getClass();
        if (this.eventCase_ != 18 || this.event_ == RevisionTranslationEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = RevisionTranslationEvent.newBuilder((RevisionTranslationEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 18;
    }

    private void clearRevisedTranslation() {
        if (this.eventCase_ == 18) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    @Override
    public boolean hasFriendship() {
        return this.eventCase_ == 19;
    }

    @Override
    public FriendshipEvent getFriendship() {
        return this.eventCase_ == 19 ? (FriendshipEvent) this.event_ : FriendshipEvent.getDefaultInstance();
    }

    private void setFriendship(FriendshipEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 19;
    }

    private void mergeFriendship(FriendshipEvent value) {
        value.getClass();
        if (this.eventCase_ != 19 || this.event_ == FriendshipEvent.getDefaultInstance()) {
            this.event_ = value;
        } else {
            this.event_ = FriendshipEvent.newBuilder((FriendshipEvent) this.event_).mergeFrom(value).buildPartial();
        }
        this.eventCase_ = 19;
    }

    private void clearFriendship() {
        if (this.eventCase_ == 19) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public static WrappedEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WrappedEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WrappedEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WrappedEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WrappedEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WrappedEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WrappedEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WrappedEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WrappedEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static WrappedEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WrappedEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WrappedEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WrappedEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static WrappedEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WrappedEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        MethodToInvoke methodToInvoke = method;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new WrappedEvent();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0013\u0001\u0000\u0001\u0013\u0013\u0000\u0001\u0000\u0001\u001b\u0002\u0002\u0003\u0007\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000\t<\u0000\n<\u0000\u000b<\u0000\f<\u0000\r<\u0000\u000e<\u0000\u000f<\u0000\u0010<\u0000\u0011<\u0000\u0012<\u0000\u0013<\u0000", new Object[]{"event_", "eventCase_", "comments_", Comment.class, "likes_", "viewerLiked_", UserSubscribeEvent.class, FavoriteSongEvent.class, FavoriteArtistEvent.class, FavoriteAlbumEvent.class, ListenSongEvent.class, ListenRadioEvent.class, ListenPlaylistEvent.class, CommentEvent.class, ContribPhotoEvent.class, ContribLyricEvent.class, ContribSubtitleEvent.class, ContribTranslationEvent.class, RevisionLyricEvent.class, RevisionSubtitleEvent.class, RevisionTranslationEvent.class, FriendshipEvent.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WrappedEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (WrappedEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<WrappedEvent, Builder> implements WrappedEventOrBuilder {
        public Builder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Builder() {
            super(WrappedEvent.defaultInstance());
        }

        @Override
        public EventCase getEventCase() {
            return this.instance.getEventCase();
        }

        public Builder clearEvent() {
            copyOnWrite();
            WrappedEvent.clearEvent(this.instance);
            return this;
        }

        @Override
        public List<Comment> getCommentsList() {
            return Collections.unmodifiableList(this.instance.getCommentsList());
        }

        @Override
        public int getCommentsCount() {
            return this.instance.getCommentsCount();
        }

        @Override
        public Comment getComments(int index) {
            return this.instance.getComments(index);
        }

        public Builder setComments(int index, Comment value) {
            copyOnWrite();
            WrappedEvent.setComments(this.instance, index, value);
            return this;
        }

        public Builder setComments(int index, Comment.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setComments(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addComments(Comment value) {
            copyOnWrite();
            WrappedEvent.addComments(this.instance, value);
            return this;
        }

        public Builder addComments(int index, Comment value) {
            copyOnWrite();
            WrappedEvent.addComments3(this.instance, index, value);
            return this;
        }

        public Builder addComments(Comment.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.addComments(this.instance, builderForValue.build());
            return this;
        }

        public Builder addComments(int index, Comment.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.addComments3(this.instance, index, builderForValue.build());
            return this;
        }

        public Builder addAllComments(Iterable<? extends Comment> values) {
            copyOnWrite();
            WrappedEvent.addAllComments(this.instance, values);
            return this;
        }

        public Builder clearComments() {
            copyOnWrite();
            WrappedEvent.clearComments(this.instance);
            return this;
        }

        public Builder removeComments(int index) {
            copyOnWrite();
            WrappedEvent.removeComments(this.instance, index);
            return this;
        }

        @Override
        public long getLikes() {
            return this.instance.getLikes();
        }

        public Builder setLikes(long value) {
            copyOnWrite();
            WrappedEvent.setLikes(this.instance, value);
            return this;
        }

        public Builder clearLikes() {
            copyOnWrite();
            WrappedEvent.clearLikes(this.instance);
            return this;
        }

        @Override
        public boolean getViewerLiked() {
            return this.instance.getViewerLiked();
        }

        public Builder setViewerLiked(boolean value) {
            copyOnWrite();
            WrappedEvent.setViewerLiked(this.instance, value);
            return this;
        }

        public Builder clearViewerLiked() {
            copyOnWrite();
            WrappedEvent.clearViewerLiked(this.instance);
            return this;
        }

        @Override
        public boolean hasSubscribe() {
            return this.instance.hasSubscribe();
        }

        @Override
        public UserSubscribeEvent getSubscribe() {
            return this.instance.getSubscribe();
        }

        public Builder setSubscribe(UserSubscribeEvent value) {
            copyOnWrite();
            WrappedEvent.setSubscribe(this.instance, value);
            return this;
        }

        public Builder setSubscribe(UserSubscribeEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setSubscribe(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeSubscribe(UserSubscribeEvent value) {
            copyOnWrite();
            WrappedEvent.mergeSubscribe(this.instance, value);
            return this;
        }

        public Builder clearSubscribe() {
            copyOnWrite();
            WrappedEvent.clearSubscribe(this.instance);
            return this;
        }

        @Override
        public boolean hasFavoriteSong() {
            return this.instance.hasFavoriteSong();
        }

        @Override
        public FavoriteSongEvent getFavoriteSong() {
            return this.instance.getFavoriteSong();
        }

        public Builder setFavoriteSong(FavoriteSongEvent value) {
            copyOnWrite();
            WrappedEvent.setFavoriteSong(this.instance, value);
            return this;
        }

        public Builder setFavoriteSong(FavoriteSongEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setFavoriteSong(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeFavoriteSong(FavoriteSongEvent value) {
            copyOnWrite();
            WrappedEvent.mergeFavoriteSong(this.instance, value);
            return this;
        }

        public Builder clearFavoriteSong() {
            copyOnWrite();
            WrappedEvent.clearFavoriteSong(this.instance);
            return this;
        }

        @Override
        public boolean hasFavoriteArtist() {
            return this.instance.hasFavoriteArtist();
        }

        @Override
        public FavoriteArtistEvent getFavoriteArtist() {
            return this.instance.getFavoriteArtist();
        }

        public Builder setFavoriteArtist(FavoriteArtistEvent value) {
            copyOnWrite();
            WrappedEvent.setFavoriteArtist(this.instance, value);
            return this;
        }

        public Builder setFavoriteArtist(FavoriteArtistEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setFavoriteArtist(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeFavoriteArtist(FavoriteArtistEvent value) {
            copyOnWrite();
            WrappedEvent.mergeFavoriteArtist(this.instance, value);
            return this;
        }

        public Builder clearFavoriteArtist() {
            copyOnWrite();
            WrappedEvent.clearFavoriteArtist(this.instance);
            return this;
        }

        @Override
        public boolean hasFavoriteAlbum() {
            return this.instance.hasFavoriteAlbum();
        }

        @Override
        public FavoriteAlbumEvent getFavoriteAlbum() {
            return this.instance.getFavoriteAlbum();
        }

        public Builder setFavoriteAlbum(FavoriteAlbumEvent value) {
            copyOnWrite();
            WrappedEvent.setFavoriteAlbum(this.instance, value);
            return this;
        }

        public Builder setFavoriteAlbum(FavoriteAlbumEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setFavoriteAlbum(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeFavoriteAlbum(FavoriteAlbumEvent value) {
            copyOnWrite();
            WrappedEvent.mergeFavoriteAlbum(this.instance, value);
            return this;
        }

        public Builder clearFavoriteAlbum() {
            copyOnWrite();
            WrappedEvent.clearFavoriteAlbum(this.instance);
            return this;
        }

        @Override
        public boolean hasListenedSong() {
            return this.instance.hasListenedSong();
        }

        @Override
        public ListenSongEvent getListenedSong() {
            return this.instance.getListenedSong();
        }

        public Builder setListenedSong(ListenSongEvent value) {
            copyOnWrite();
            WrappedEvent.setListenedSong(this.instance, value);
            return this;
        }

        public Builder setListenedSong(ListenSongEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setListenedSong(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeListenedSong(ListenSongEvent value) {
            copyOnWrite();
            WrappedEvent.mergeListenedSong(this.instance, value);
            return this;
        }

        public Builder clearListenedSong() {
            copyOnWrite();
            WrappedEvent.clearListenedSong(this.instance);
            return this;
        }

        @Override
        public boolean hasListenedRadio() {
            return this.instance.hasListenedRadio();
        }

        @Override
        public ListenRadioEvent getListenedRadio() {
            return this.instance.getListenedRadio();
        }

        public Builder setListenedRadio(ListenRadioEvent value) {
            copyOnWrite();
            WrappedEvent.setListenedRadio(this.instance, value);
            return this;
        }

        public Builder setListenedRadio(ListenRadioEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setListenedRadio(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeListenedRadio(ListenRadioEvent value) {
            copyOnWrite();
            WrappedEvent.mergeListenedRadio(this.instance, value);
            return this;
        }

        public Builder clearListenedRadio() {
            copyOnWrite();
            WrappedEvent.clearListenedRadio(this.instance);
            return this;
        }

        @Override
        public boolean hasListenedPlaylist() {
            return this.instance.hasListenedPlaylist();
        }

        @Override
        public ListenPlaylistEvent getListenedPlaylist() {
            return this.instance.getListenedPlaylist();
        }

        public Builder setListenedPlaylist(ListenPlaylistEvent value) {
            copyOnWrite();
            WrappedEvent.setListenedPlaylist(this.instance, value);
            return this;
        }

        public Builder setListenedPlaylist(ListenPlaylistEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setListenedPlaylist(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeListenedPlaylist(ListenPlaylistEvent value) {
            copyOnWrite();
            WrappedEvent.mergeListenedPlaylist(this.instance, value);
            return this;
        }

        public Builder clearListenedPlaylist() {
            copyOnWrite();
            WrappedEvent.clearListenedPlaylist(this.instance);
            return this;
        }

        @Override
        public boolean hasComment() {
            return this.instance.hasComment();
        }

        @Override
        public CommentEvent getComment() {
            return this.instance.getComment();
        }

        public Builder setComment(CommentEvent value) {
            copyOnWrite();
            WrappedEvent.setComment(this.instance, value);
            return this;
        }

        public Builder setComment(CommentEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setComment(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeComment(CommentEvent value) {
            copyOnWrite();
            WrappedEvent.mergeComment(this.instance, value);
            return this;
        }

        public Builder clearComment() {
            copyOnWrite();
            WrappedEvent.clearComment(this.instance);
            return this;
        }

        @Override
        public boolean hasContribPhoto() {
            return this.instance.hasContribPhoto();
        }

        @Override
        public ContribPhotoEvent getContribPhoto() {
            return this.instance.getContribPhoto();
        }

        public Builder setContribPhoto(ContribPhotoEvent value) {
            copyOnWrite();
            WrappedEvent.setContribPhoto(this.instance, value);
            return this;
        }

        public Builder setContribPhoto(ContribPhotoEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setContribPhoto(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeContribPhoto(ContribPhotoEvent value) {
            copyOnWrite();
            WrappedEvent.mergeContribPhoto(this.instance, value);
            return this;
        }

        public Builder clearContribPhoto() {
            copyOnWrite();
            WrappedEvent.clearContribPhoto(this.instance);
            return this;
        }

        @Override
        public boolean hasContribLyric() {
            return this.instance.hasContribLyric();
        }

        @Override
        public ContribLyricEvent getContribLyric() {
            return this.instance.getContribLyric();
        }

        public Builder setContribLyric(ContribLyricEvent value) {
            copyOnWrite();
            WrappedEvent.setContribLyric(this.instance, value);
            return this;
        }

        public Builder setContribLyric(ContribLyricEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setContribLyric(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeContribLyric(ContribLyricEvent value) {
            copyOnWrite();
            WrappedEvent.mergeContribLyric(this.instance, value);
            return this;
        }

        public Builder clearContribLyric() {
            copyOnWrite();
            WrappedEvent.clearContribLyric(this.instance);
            return this;
        }

        @Override
        public boolean hasContribSubtitle() {
            return this.instance.hasContribSubtitle();
        }

        @Override
        public ContribSubtitleEvent getContribSubtitle() {
            return this.instance.getContribSubtitle();
        }

        public Builder setContribSubtitle(ContribSubtitleEvent value) {
            copyOnWrite();
            WrappedEvent.setContribSubtitle(this.instance, value);
            return this;
        }

        public Builder setContribSubtitle(ContribSubtitleEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setContribSubtitle(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeContribSubtitle(ContribSubtitleEvent value) {
            copyOnWrite();
            WrappedEvent.mergeContribSubtitle(this.instance, value);
            return this;
        }

        public Builder clearContribSubtitle() {
            copyOnWrite();
            WrappedEvent.clearContribSubtitle(this.instance);
            return this;
        }

        @Override
        public boolean hasContribTranslation() {
            return this.instance.hasContribTranslation();
        }

        @Override
        public ContribTranslationEvent getContribTranslation() {
            return this.instance.getContribTranslation();
        }

        public Builder setContribTranslation(ContribTranslationEvent value) {
            copyOnWrite();
            WrappedEvent.setContribTranslation(this.instance, value);
            return this;
        }

        public Builder setContribTranslation(ContribTranslationEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setContribTranslation(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeContribTranslation(ContribTranslationEvent value) {
            copyOnWrite();
            WrappedEvent.mergeContribTranslation(this.instance, value);
            return this;
        }

        public Builder clearContribTranslation() {
            copyOnWrite();
            WrappedEvent.clearContribTranslation(this.instance);
            return this;
        }

        @Override
        public boolean hasRevisedLyric() {
            return this.instance.hasRevisedLyric();
        }

        @Override
        public RevisionLyricEvent getRevisedLyric() {
            return this.instance.getRevisedLyric();
        }

        public Builder setRevisedLyric(RevisionLyricEvent value) {
            copyOnWrite();
            WrappedEvent.setRevisedLyric(this.instance, value);
            return this;
        }

        public Builder setRevisedLyric(RevisionLyricEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setRevisedLyric(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeRevisedLyric(RevisionLyricEvent value) {
            copyOnWrite();
            WrappedEvent.mergeRevisedLyric(this.instance, value);
            return this;
        }

        public Builder clearRevisedLyric() {
            copyOnWrite();
            WrappedEvent.clearRevisedLyric(this.instance);
            return this;
        }

        @Override
        public boolean hasRevisedSubtitle() {
            return this.instance.hasRevisedSubtitle();
        }

        @Override
        public RevisionSubtitleEvent getRevisedSubtitle() {
            return this.instance.getRevisedSubtitle();
        }

        public Builder setRevisedSubtitle(RevisionSubtitleEvent value) {
            copyOnWrite();
            WrappedEvent.setRevisedSubtitle(this.instance, value);
            return this;
        }

        public Builder setRevisedSubtitle(RevisionSubtitleEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setRevisedSubtitle(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeRevisedSubtitle(RevisionSubtitleEvent value) {
            copyOnWrite();
            WrappedEvent.mergeRevisedSubtitle(this.instance, value);
            return this;
        }

        public Builder clearRevisedSubtitle() {
            copyOnWrite();
            WrappedEvent.clearRevisedSubtitle(this.instance);
            return this;
        }

        @Override
        public boolean hasRevisedTranslation() {
            return this.instance.hasRevisedTranslation();
        }

        @Override
        public RevisionTranslationEvent getRevisedTranslation() {
            return this.instance.getRevisedTranslation();
        }

        public Builder setRevisedTranslation(RevisionTranslationEvent value) {
            copyOnWrite();
            WrappedEvent.setRevisedTranslation(this.instance, value);
            return this;
        }

        public Builder setRevisedTranslation(RevisionTranslationEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setRevisedTranslation(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeRevisedTranslation(RevisionTranslationEvent value) {
            copyOnWrite();
            WrappedEvent.mergeRevisedTranslation(this.instance, value);
            return this;
        }

        public Builder clearRevisedTranslation() {
            copyOnWrite();
            WrappedEvent.clearRevisedTranslation(this.instance);
            return this;
        }

        @Override
        public boolean hasFriendship() {
            return this.instance.hasFriendship();
        }

        @Override
        public FriendshipEvent getFriendship() {
            return this.instance.getFriendship();
        }

        public Builder setFriendship(FriendshipEvent value) {
            copyOnWrite();
            WrappedEvent.setFriendship(this.instance, value);
            return this;
        }

        public Builder setFriendship(FriendshipEvent.Builder builderForValue) {
            copyOnWrite();
            WrappedEvent.setFriendship(this.instance, builderForValue.build());
            return this;
        }

        public Builder mergeFriendship(FriendshipEvent value) {
            copyOnWrite();
            WrappedEvent.mergeFriendship(this.instance, value);
            return this;
        }

        public Builder clearFriendship() {
            copyOnWrite();
            WrappedEvent.clearFriendship(this.instance);
            return this;
        }
    }

    // Static entry points through which the Builder mutates the wrapped instance.
    public static void setLikes(WrappedEvent event, long value) {
        event.setLikes(value);
    }

    public static void clearLikes(WrappedEvent event) {
        event.clearLikes();
    }

    public static void setViewerLiked(WrappedEvent event, boolean value) {
        event.setViewerLiked(value);
    }

    public static void clearViewerLiked(WrappedEvent event) {
        event.clearViewerLiked();
    }

    public static void setSubscribe(WrappedEvent event, UserSubscribeEvent value) {
        event.setSubscribe(value);
    }

    public static void mergeSubscribe(WrappedEvent event, UserSubscribeEvent value) {
        event.mergeSubscribe(value);
    }

    public static void clearSubscribe(WrappedEvent event) {
        event.clearSubscribe();
    }

    public static void setFavoriteSong(WrappedEvent event, FavoriteSongEvent value) {
        event.setFavoriteSong(value);
    }

    public static void mergeFavoriteSong(WrappedEvent event, FavoriteSongEvent value) {
        event.mergeFavoriteSong(value);
    }

    public static void clearFavoriteSong(WrappedEvent event) {
        event.clearFavoriteSong();
    }

    public static void setFavoriteArtist(WrappedEvent event, FavoriteArtistEvent value) {
        event.setFavoriteArtist(value);
    }

    public static void mergeFavoriteArtist(WrappedEvent event, FavoriteArtistEvent value) {
        event.mergeFavoriteArtist(value);
    }

    public static void clearFavoriteArtist(WrappedEvent event) {
        event.clearFavoriteArtist();
    }

    public static void setFavoriteAlbum(WrappedEvent event, FavoriteAlbumEvent value) {
        event.setFavoriteAlbum(value);
    }

    public static void mergeFavoriteAlbum(WrappedEvent event, FavoriteAlbumEvent value) {
        event.mergeFavoriteAlbum(value);
    }

    public static void setComments(WrappedEvent event, int index, Comment value) {
        event.setComments(index, value);
    }

    public static void clearFavoriteAlbum(WrappedEvent event) {
        event.clearFavoriteAlbum();
    }

    public static void setListenedSong(WrappedEvent event, ListenSongEvent value) {
        event.setListenedSong(value);
    }

    public static void mergeListenedSong(WrappedEvent event, ListenSongEvent value) {
        event.mergeListenedSong(value);
    }

    public static void clearListenedSong(WrappedEvent event) {
        event.clearListenedSong();
    }

    public static void setListenedRadio(WrappedEvent event, ListenRadioEvent value) {
        event.setListenedRadio(value);
    }

    public static void mergeListenedRadio(WrappedEvent event, ListenRadioEvent value) {
        event.mergeListenedRadio(value);
    }

    public static void clearListenedRadio(WrappedEvent event) {
        event.clearListenedRadio();
    }

    public static void setListenedPlaylist(WrappedEvent event, ListenPlaylistEvent value) {
        event.setListenedPlaylist(value);
    }

    public static void mergeListenedPlaylist(WrappedEvent event, ListenPlaylistEvent value) {
        event.mergeListenedPlaylist(value);
    }

    public static void clearListenedPlaylist(WrappedEvent event) {
        event.clearListenedPlaylist();
    }

    public static void addComments(WrappedEvent event, Comment value) {
        event.addComments(value);
    }

    public static void setComment(WrappedEvent event, CommentEvent value) {
        event.setComment(value);
    }

    public static void mergeComment(WrappedEvent event, CommentEvent value) {
        event.mergeComment(value);
    }

    public static void clearComment(WrappedEvent event) {
        event.clearComment();
    }

    public static void setContribPhoto(WrappedEvent event, ContribPhotoEvent value) {
        event.setContribPhoto(value);
    }

    public static void mergeContribPhoto(WrappedEvent event, ContribPhotoEvent value) {
        event.mergeContribPhoto(value);
    }

    public static void clearContribPhoto(WrappedEvent event) {
        event.clearContribPhoto();
    }

    public static void setContribLyric(WrappedEvent event, ContribLyricEvent value) {
        event.setContribLyric(value);
    }

    public static void mergeContribLyric(WrappedEvent event, ContribLyricEvent value) {
        event.mergeContribLyric(value);
    }

    public static void clearContribLyric(WrappedEvent event) {
        event.clearContribLyric();
    }

    public static void setContribSubtitle(WrappedEvent event, ContribSubtitleEvent value) {
        event.setContribSubtitle(value);
    }

    public static void addComments3(WrappedEvent event, int index, Comment value) {
        event.addComments(index, value);
    }

    public static void mergeContribSubtitle(WrappedEvent event, ContribSubtitleEvent value) {
        event.mergeContribSubtitle(value);
    }

    public static void clearContribSubtitle(WrappedEvent event) {
        event.clearContribSubtitle();
    }

    public static void setContribTranslation(WrappedEvent event, ContribTranslationEvent value) {
        event.setContribTranslation(value);
    }

    public static void mergeContribTranslation(WrappedEvent event, ContribTranslationEvent value) {
        event.mergeContribTranslation(value);
    }

    public static void clearContribTranslation(WrappedEvent event) {
        event.clearContribTranslation();
    }

    public static void setRevisedLyric(WrappedEvent event, RevisionLyricEvent value) {
        event.setRevisedLyric(value);
    }

    public static void mergeRevisedLyric(WrappedEvent event, RevisionLyricEvent value) {
        event.mergeRevisedLyric(value);
    }

    public static void clearRevisedLyric(WrappedEvent event) {
        event.clearRevisedLyric();
    }

    public static void setRevisedSubtitle(WrappedEvent event, RevisionSubtitleEvent value) {
        event.setRevisedSubtitle(value);
    }

    public static void mergeRevisedSubtitle(WrappedEvent event, RevisionSubtitleEvent value) {
        event.mergeRevisedSubtitle(value);
    }

    public static void addAllComments(WrappedEvent event, Iterable iterable) {
        event.addAllComments(iterable);
    }

    public static void clearComments(WrappedEvent event) {
        event.clearComments();
    }

    public static void removeComments(WrappedEvent event, int index) {
        event.removeComments(index);
    }

    public static void clearRevisedSubtitle(WrappedEvent event) {
        event.clearRevisedSubtitle();
    }

    public static void setRevisedTranslation(WrappedEvent event, RevisionTranslationEvent value) {
        event.setRevisedTranslation(value);
    }

    public static void mergeRevisedTranslation(WrappedEvent event, RevisionTranslationEvent value) {
        event.mergeRevisedTranslation(value);
    }

    public static void clearRevisedTranslation(WrappedEvent event) {
        event.clearRevisedTranslation();
    }

    public static void setFriendship(WrappedEvent event, FriendshipEvent value) {
        event.setFriendship(value);
    }

    public static void mergeFriendship(WrappedEvent event, FriendshipEvent value) {
        event.mergeFriendship(value);
    }

    public static void clearFriendship(WrappedEvent event) {
        event.clearFriendship();
    }

    public static void clearEvent(WrappedEvent event) {
        event.clearEvent();
    }

    public static WrappedEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(WrappedEvent.class, DEFAULT_INSTANCE);
    }
}
