package com.fennenex.player.letras.backend.api.protobuf.subtitle;

import com.google.protobuf.MessageLite;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by Subtitles and its Builder. getOriginal never returns null and gives the
 * default Subtitle when unset, so use hasOriginal to tell unset apart. The Builder's list getters
 * return unmodifiable views.
 */
public interface SubtitlesOrBuilder extends
		MessageLiteOrBuilder {
	/**
	 * <code>Subtitle original = 1;</code>
	 */
	boolean hasOriginal();
	/**
	 * <code>Subtitle original = 1;</code>
	 */
	com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle getOriginal();

	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	List<com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> 
	getTranslationsList();
	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle getTranslations(int index);
	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	int getTranslationsCount();

	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	List<com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> 
	getPendingList();
	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle getPending(int index);
	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	int getPendingCount();
	MessageLite getDefaultInstanceForType();

	/**
	 * Subtitles always reports its memoized initialization state as 1, so this holds for every
	 * instance.
	 */
	@Override
	boolean isInitialized();
}
