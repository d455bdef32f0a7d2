package com.fennenex.player.letras.backend.api.protobuf.subtitle;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;

/**
 * Protobuf type {@code Subtitles}
 */
public final class Subtitles extends
		GeneratedMessageLite<
				Subtitles, Subtitles.Builder> implements
		SubtitlesOrBuilder {
	private Subtitles() {
		translations_ = emptyProtobufList();
		pending_ = emptyProtobufList();
	}

	private int bitField0_;
	public static final int ORIGINAL_FIELD_NUMBER = 1;
	private com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle original_;

	/**
	 * <code>Subtitle original = 1;</code>
	 */
	@Override
	public boolean hasOriginal() {
		return ((bitField0_ & 0x00000001) != 0);
	}
	/**
	 * <code>Subtitle original = 1;</code>
	 */
	@Override
	public com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle getOriginal() {
		return original_ == null ? Subtitle.getDefaultInstance() : original_;
	}
	/**
	 * <code>Subtitle original = 1;</code>
	 */
	private void setOriginal(com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
		value.getClass();
		original_ = value;
		bitField0_ |= 0x00000001;
	}
	/**
	 * <code>Subtitle original = 1;</code>
	 */
	private void mergeOriginal(com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
		value.getClass();
		if (original_ != null &&
				original_ !=
						com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle.getDefaultInstance()) {
			original_ =
					com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle.newBuilder(original_).mergeFrom(value).buildPartial();
		} else {
			original_ = value;
		}
		bitField0_ |= 0x00000001;
	}
	/**
	 * <code>Subtitle original = 1;</code>
	 */
	private void clearOriginal() {  original_ = null;
		bitField0_ = (bitField0_ & ~0x00000001);
	}

	public static final int TRANSLATIONS_FIELD_NUMBER = 2;
	private Internal.ProtobufList<com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> translations_;
	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	@Override
	public List<com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> getTranslationsList() {
		return translations_;
	}
	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	public List<? extends com.fennenex.player.letras.backend.api.protobuf.subtitlebase.SubtitleOrBuilder>
	getTranslationsOrBuilderList() {
		return translations_;
	}
	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	@Override
	public int getTranslationsCount() {
		return translations_.size();
	}
	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	@Override
	public com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle getTranslations(int index) {
		return translations_.get(index);
	}
	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	public com.fennenex.player.letras.backend.api.protobuf.subtitlebase.SubtitleOrBuilder getTranslationsOrBuilder(
			int index) {
		return translations_.get(index);
	}
	private void ensureTranslationsIsMutable() {
		Internal.ProtobufList<com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> tmp = translations_;
		if (!tmp.isModifiable()) {
			translations_ =
					GeneratedMessageLite.mutableCopy(tmp);
		}
	}

	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	private void setTranslations(
			int index, com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
		value.getClass();
		ensureTranslationsIsMutable();
		translations_.set(index, value);
	}
	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	private void addTranslations(com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
		value.getClass();
		ensureTranslationsIsMutable();
		translations_.add(value);
	}
	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	private void addTranslations(
			int index, com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
		value.getClass();
		ensureTranslationsIsMutable();
		translations_.add(index, value);
	}
	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	private void addAllTranslations(
			Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> values) {
		ensureTranslationsIsMutable();
		com.google.protobuf.AbstractMessageLite.addAll(
				values, translations_);
	}
	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	private void clearTranslations() {
		translations_ = emptyProtobufList();
	}
	/**
	 * <code>repeated Subtitle translations = 2;</code>
	 */
	private void removeTranslations(int index) {
		ensureTranslationsIsMutable();
		translations_.remove(index);
	}

	public static final int PENDING_FIELD_NUMBER = 3;
	private Internal.ProtobufList<com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> pending_;
	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	@Override
	public List<com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> getPendingList() {
		return pending_;
	}
	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	public List<? extends com.fennenex.player.letras.backend.api.protobuf.subtitlebase.SubtitleOrBuilder>
	getPendingOrBuilderList() {
		return pending_;
	}
	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	@Override
	public int getPendingCount() {
		return pending_.size();
	}
	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	@Override
	public com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle getPending(int index) {
		return pending_.get(index);
	}
	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	public com.fennenex.player.letras.backend.api.protobuf.subtitlebase.SubtitleOrBuilder getPendingOrBuilder(
			int index) {
		return pending_.get(index);
	}
	private void ensurePendingIsMutable() {
		Internal.ProtobufList<com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> tmp = pending_;
		if (!tmp.isModifiable()) {
			pending_ =
					GeneratedMessageLite.mutableCopy(tmp);
		}
	}

	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	private void setPending(
			int index, com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
		value.getClass();
		ensurePendingIsMutable();
		pending_.set(index, value);
	}
	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	private void addPending(com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
		value.getClass();
		ensurePendingIsMutable();
		pending_.add(value);
	}
	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	private void addPending(
			int index, com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
		value.getClass();
		ensurePendingIsMutable();
		pending_.add(index, value);
	}
	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	private void addAllPending(
			Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> values) {
		ensurePendingIsMutable();
		com.google.protobuf.AbstractMessageLite.addAll(
				values, pending_);
	}
	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	private void clearPending() {
		pending_ = emptyProtobufList();
	}
	/**
	 * <code>repeated Subtitle pending = 3;</code>
	 */
	private void removePending(int index) {
		ensurePendingIsMutable();
		pending_.remove(index);
	}

	public static Subtitles parseFrom(
			ByteBuffer data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static Subtitles parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static Subtitles parseFrom(CodedInputStream data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static Subtitles parseFrom(
			CodedInputStream data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static Subtitles parseFrom(ByteString input)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}
	public static Subtitles parseFrom(
			ByteString input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static Subtitles parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static Subtitles parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static Subtitles parseFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}
	public static Subtitles parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static Subtitles parseDelimitedFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}
	public static Subtitles parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return parseDelimitedFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Subtitles defaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}
	public static Builder newBuilder(Subtitles prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	/**
	 * Protobuf type {@code Subtitles}
	 */
	public static final class Builder extends
			GeneratedMessageLite.Builder<
					Subtitles, Builder> implements
			SubtitlesOrBuilder {
		// Construct using com.fennenex.player.letras.backend.api.protobuf.subtitle.Subtitles.newBuilder()
		private Builder() {
			super(DEFAULT_INSTANCE);
		}


		/**
		 * <code>Subtitle original = 1;</code>
		 */
		@Override
		public boolean hasOriginal() {
			return instance.hasOriginal();
		}
		/**
		 * <code>Subtitle original = 1;</code>
		 */
		@Override
		public com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle getOriginal() {
			return instance.getOriginal();
		}
		/**
		 * <code>Subtitle original = 1;</code>
		 */
		public Builder setOriginal(com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
			copyOnWrite();
			instance.setOriginal(value);
			return this;
		}
		/**
		 * <code>Subtitle original = 1;</code>
		 */
		public Builder setOriginal(
				com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle.Builder builderForValue) {
			copyOnWrite();
			instance.setOriginal(builderForValue.build());
			return this;
		}
		/**
		 * <code>Subtitle original = 1;</code>
		 */
		public Builder mergeOriginal(com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
			copyOnWrite();
			instance.mergeOriginal(value);
			return this;
		}
		/**
		 * <code>Subtitle original = 1;</code>
		 */
		public Builder clearOriginal() {
			copyOnWrite();
			instance.clearOriginal();
			return this;
		}

		/**
		 * <code>repeated Subtitle translations = 2;</code>
		 */
		@Override
		public List<com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> getTranslationsList() {
			return Collections.unmodifiableList(
					instance.getTranslationsList());
		}
		/**
		 * <code>repeated Subtitle translations = 2;</code>
		 */
		@Override
		public int getTranslationsCount() {
			return instance.getTranslationsCount();
		}/**
		 * <code>repeated Subtitle translations = 2;</code>
		 */
		@Override
		public com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle getTranslations(int index) {
			return instance.getTranslations(index);
		}
		/**
		 * <code>repeated Subtitle translations = 2;</code>
		 */
		public Builder setTranslations(
				int index, com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
			copyOnWrite();
			instance.setTranslations(index, value);
			return this;
		}
		/**
		 * <code>repeated Subtitle translations = 2;</code>
		 */
		public Builder setTranslations(
				int index, com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle.Builder builderForValue) {
			copyOnWrite();
			instance.setTranslations(index,
					builderForValue.build());
			return this;
		}
		/**
		 * <code>repeated Subtitle translations = 2;</code>
		 */
		public Builder addTranslations(com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
			copyOnWrite();
			instance.addTranslations(value);
			return this;
		}
		/**
		 * <code>repeated Subtitle translations = 2;</code>
		 */
		public Builder addTranslations(
				int index, com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
			copyOnWrite();
			instance.addTranslations(index, value);
			return this;
		}
		/**
		 * <code>repeated Subtitle translations = 2;</code>
		 */
		public Builder addTranslations(
				com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle.Builder builderForValue) {
			copyOnWrite();
			instance.addTranslations(builderForValue.build());
			return this;
		}
		/**
		 * <code>repeated Subtitle translations = 2;</code>
		 */
		public Builder addTranslations(
				int index
				, com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle.Builder builderForValue) {
			copyOnWrite();
			instance.addTranslations(index, builderForValue.build());
			return this;
		}
		/**
		 * <code>repeated Subtitle translations = 2;</code>
		 */
		public Builder addAllTranslations(
				Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> values) {
			copyOnWrite();
			instance.addAllTranslations(values);
			return this;
		}
		/**
		 * <code>repeated Subtitle translations = 2;</code>
		 */
		public Builder clearTranslations() {
			copyOnWrite();
			instance.clearTranslations();
			return this;
		}
		/**
		 * <code>repeated Subtitle translations = 2;</code>
		 */
		public Builder removeTranslations(int index) {
			copyOnWrite();
			instance.removeTranslations(index);
			return this;
		}

		/**
		 * <code>repeated Subtitle pending = 3;</code>
		 */
		@Override
		public List<com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> getPendingList() {
			return Collections.unmodifiableList(
					instance.getPendingList());
		}
		/**
		 * <code>repeated Subtitle pending = 3;</code>
		 */
		@Override
		public int getPendingCount() {
			return instance.getPendingCount();
		}/**
		 * <code>repeated Subtitle pending = 3;</code>
		 */
		@Override
		public com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle getPending(int index) {
			return instance.getPending(index);
		}
		/**
		 * <code>repeated Subtitle pending = 3;</code>
		 */
		public Builder setPending(
				int index, com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
			copyOnWrite();
			instance.setPending(index, value);
			return this;
		}
		/**
		 * <code>repeated Subtitle pending = 3;</code>
		 */
		public Builder setPending(
				int index, com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle.Builder builderForValue) {
			copyOnWrite();
			instance.setPending(index,
					builderForValue.build());
			return this;
		}
		/**
		 * <code>repeated Subtitle pending = 3;</code>
		 */
		public Builder addPending(com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
			copyOnWrite();
			instance.addPending(value);
			return this;
		}
		/**
		 * <code>repeated Subtitle pending = 3;</code>
		 */
		public Builder addPending(
				int index, com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle value) {
			copyOnWrite();
			instance.addPending(index, value);
			return this;
		}
		/**
		 * <code>repeated Subtitle pending = 3;</code>
		 */
		public Builder addPending(
				com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle.Builder builderForValue) {
			copyOnWrite();
			instance.addPending(builderForValue.build());
			return this;
		}
		/**
		 * <code>repeated Subtitle pending = 3;</code>
		 */
		public Builder addPending(
				int index
				, com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle.Builder builderForValue) {
			copyOnWrite();
			instance.addPending(index, builderForValue.build());
			return this;
		}
		/**
		 * <code>repeated Subtitle pending = 3;</code>
		 */
		public Builder addAllPending(
				Iterable<? extends com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle> values) {
			copyOnWrite();
			instance.addAllPending(values);
			return this;
		}
		/**
		 * <code>repeated Subtitle pending = 3;</code>
		 */
		public Builder clearPending() {
			copyOnWrite();
			instance.clearPending();
			return this;
		}
		/**
		 * <code>repeated Subtitle pending = 3;</code>
		 */
		public Builder removePending(int index) {
			copyOnWrite();
			instance.removePending(index);
			return this;
		}
	}
	@Override
	public final Object dynamicMethod(
			GeneratedMessageLite.MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new Subtitles();
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {
						"bitField0_",
						"original_",
						"translations_",
						com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle.class,
						"pending_",
						com.fennenex.player.letras.backend.api.protobuf.subtitlebase.Subtitle.class,
				};
				String info =
						"\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u1009\u0000" +
								"\u0002\u001b\u0003\u001b";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				com.google.protobuf.Parser<Subtitles> parser = PARSER;
				if (parser == null) {
					synchronized (Subtitles.class) {
						parser = PARSER;
						if (parser == null) {
							PARSER =
									parser = new DefaultInstanceBasedParser<Subtitles>(
											DEFAULT_INSTANCE);
						}
					}
				}
				return parser;
			}
			case GET_MEMOIZED_IS_INITIALIZED: {
				return (byte) 1;
			}
			case SET_MEMOIZED_IS_INITIALIZED: {
				return null;
			}
		}
		throw new UnsupportedOperationException();
	}


	private static final Subtitles DEFAULT_INSTANCE;
	static {
		Subtitles defaultInstance = new Subtitles();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(
				Subtitles.class, defaultInstance);
	}

	public static Subtitles getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static Parser<Subtitles> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	private static volatile com.google.protobuf.Parser<Subtitles> PARSER;

}
