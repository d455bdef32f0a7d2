package com.fennenex.player.letras.backend.api.protobuf.timelinebase;

import com.google.protobuf.MessageLite;
import com.fennenex.player.letras.backend.api.protobuf.commentbase.Comment;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a timeline event and its social data. Each has* method tells a set event
 * message apart from its default. Likes and viewerLiked have no has* method, so an unset value
 * reads as 0 or false.
 */
public interface WrappedEventOrBuilder extends MessageLiteOrBuilder {

  /**
   * @return Whether the listenedSong field is set.
   */
  boolean hasListenedSong();
  /**
   * @return The listenedSong.
   */
  ListenSongEvent getListenedSong();

  /**
   * @return Whether the listenedRadio field is set.
   */
  boolean hasListenedRadio();
  /**
   * @return The listenedRadio.
   */
  ListenRadioEvent getListenedRadio();

  /**
   * @return Whether the listenedPlaylist field is set.
   */
  boolean hasListenedPlaylist();
  /**
   * @return The listenedPlaylist.
   */
  ListenPlaylistEvent getListenedPlaylist();

  /**
   * @return Whether the revisedLyric field is set.
   */
  boolean hasRevisedLyric();
  /**
   * @return The revisedLyric.
   */
  RevisionLyricEvent getRevisedLyric();

  /**
   * @return Whether the revisedTranslation field is set.
   */
  boolean hasRevisedTranslation();
  /**
   * @return The revisedTranslation.
   */
  RevisionTranslationEvent getRevisedTranslation();

  /**
   * @return Whether the revisedSubtitle field is set.
   */
  boolean hasRevisedSubtitle();
  /**
   * @return The revisedSubtitle.
   */
  RevisionSubtitleEvent getRevisedSubtitle();

  /**
   * @return Whether the contribLyric field is set.
   */
  boolean hasContribLyric();
  /**
   * @return The contribLyric.
   */
  ContribLyricEvent getContribLyric();

  /**
   * @return Whether the contribTranslation field is set.
   */
  boolean hasContribTranslation();
  /**
   * @return The contribTranslation.
   */
  ContribTranslationEvent getContribTranslation();

  /**
   * @return Whether the contribSubtitle field is set.
   */
  boolean hasContribSubtitle();
  /**
   * @return The contribSubtitle.
   */
  ContribSubtitleEvent getContribSubtitle();

  /**
   * @return Whether the contribPhoto field is set.
   */
  boolean hasContribPhoto();
  /**
   * @return The contribPhoto.
   */
  ContribPhotoEvent getContribPhoto();

  /**
   * @return Whether the favoriteSong field is set.
   */
  boolean hasFavoriteSong();
  /**
   * @return The favoriteSong.
   */
  FavoriteSongEvent getFavoriteSong();

  /**
   * @return Whether the favoriteAlbum field is set.
   */
  boolean hasFavoriteAlbum();
  /**
   * @return The favoriteAlbum.
   */
  FavoriteAlbumEvent getFavoriteAlbum();

  /**
   * @return Whether the favoriteArtist field is set.
   */
  boolean hasFavoriteArtist();
  /**
   * @return The favoriteArtist.
   */
  FavoriteArtistEvent getFavoriteArtist();

  /**
   * @return Whether the friendship field is set.
   */
  boolean hasFriendship();
  /**
   * @return The friendship.
   */
  FriendshipEvent getFriendship();

  /**
   * @return Whether the subscribe field is set.
   */
  boolean hasSubscribe();
  /**
   * @return The subscribe.
   */
  UserSubscribeEvent getSubscribe();

  /**
   * @return Whether the comment field is set.
   */
  boolean hasComment();
  /**
   * @return The comment.
   */
  CommentEvent getComment();

  /**
   * @return The likes.
   */
  long getLikes();

  /**
   * @return The viewerLiked.
   */
  boolean getViewerLiked();

  /**
   * Comments attached to this event; an empty list, not null, when none were sent.
   */
  java.util.List<Comment> 
      getCommentsList();
  /**
   * Valid indexes run from 0 to getCommentsCount() - 1.
   */
  Comment getComments(int index);
  int getCommentsCount();

  /**
   * Check this before calling a get* event method, because an unset event returns its default
   * instance rather than null.
   */
  public WrappedEvent.EventCase getEventCase();

  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
