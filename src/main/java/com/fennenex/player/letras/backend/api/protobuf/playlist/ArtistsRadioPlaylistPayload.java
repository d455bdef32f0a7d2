/*
 * Holds a protobuf message with one repeated string field, number 1, and moves it to and from the
 * wire format through the protobuf lite runtime. Every static parse method and builder starts from
 * the shared, frozen DEFAULT_INSTANCE. The runtime calls dynamicMethod to create instances,
 * builders and the parser, to freeze the list, and to merge fields read from a stream. Private
 * mutators change dnses_ in place after swapping in a modifiable copy, and outside code reaches
 * them only through Builder. Serialization sizes the message in getSerializedSize, which caches
 * the result, and writeTo emits the strings in list order.
 */
package com.fennenex.player.letras.backend.api.protobuf.playlist;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;

public final class ArtistsRadioPlaylistPayload extends
        GeneratedMessageLite<ArtistsRadioPlaylistPayload, ArtistsRadioPlaylistPayload.Builder> implements
        ArtistsRadioPlaylistPayloadOrBuilder {
    /**
     * Field number of the repeated string. Combined with wire type 2 (length-delimited), it forms
     * the tag 10 (1 << 3 | 2) that the stream merge matches and writeTo emits.
     */
    public static final int DNSES_FIELD_NUMBER = 1;
    /**
     * Volatile, so a parser stored under the lock in dynamicMethod is seen fully built by other
     * threads.
     */
    public static volatile Parser<ArtistsRadioPlaylistPayload> PARSER;
    /**
     * Shared prototype for parsing and building. The static block freezes it, so no caller can
     * change it.
     */
    public static final ArtistsRadioPlaylistPayload DEFAULT_INSTANCE = new ArtistsRadioPlaylistPayload();
    /**
     * Starts as the shared empty list, which is not modifiable. Each in-place change checks for a
     * modifiable copy first.
     */
    public Internal.ProtobufList<String> dnses_ = GeneratedMessageLite.emptyProtobufList();

    /**
     * Appends the elements in iteration order after making the list modifiable.
     */
    private void addAllDnses(Iterable<String> iterable) {
        ensureDnsesIsMutable();
        AbstractMessageLite.addAll(iterable, this.dnses_);
    }

    /**
     * Appends one string. A null argument reaches throw null, which raises NullPointerException
     * before the list is touched.
     */
    private void addDnses(String str) {
        if (str != null) {
            ensureDnsesIsMutable();
            this.dnses_.add(str);
            return;
        }
        throw null;
    }

    private void addDnsesBytes(ByteString byteString) {
        if (byteString != null) {
            // Validation runs before the list is copied or changed, so invalid UTF-8 leaves the
            // list as it was.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureDnsesIsMutable();
            this.dnses_.add(byteString.toStringUtf8());
            return;
        }
        throw null;
    }

    private void clearDnses() {
        // Replaces the list rather than emptying it, so a list still held by a built message is
        // left intact.
        this.dnses_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureDnsesIsMutable() {
        // The empty default and any list frozen by MAKE_IMMUTABLE are not modifiable. In that case
        // the first change works on a copy, and later changes reuse that copy.
        if (!this.dnses_.isModifiable()) {
            this.dnses_ = GeneratedMessageLite.mutableCopy(this.dnses_);
        }
    }

    public static ArtistsRadioPlaylistPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Each builder starts from the empty default and copies its instance before its first
        // change.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix and then that many bytes as one message, so several messages
     * can follow each other in one stream.
     */
    public static ArtistsRadioPlaylistPayload parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ArtistsRadioPlaylistPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ArtistsRadioPlaylistPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ArtistsRadioPlaylistPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Parser<ArtistsRadioPlaylistPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDnses(int i, String str) {
        if (str != null) {
            ensureDnsesIsMutable();
            // The index must be in 0..size-1. Under the List contract, other indexes throw.
            this.dnses_.set(i, str);
            return;
        }
        throw null;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ArtistsRadioPlaylistPayload();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so this message can no longer be changed in place. Later
                // mutators work on a copy.
                this.dnses_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ArtistsRadioPlaylistPayload artistsRadioPlaylistPayload = (ArtistsRadioPlaylistPayload) arg1;
                // The runtime's visitor decides how this list and the other message's list
                // combine, and its result replaces dnses_.
                this.dnses_ = visitor.visitList(this.dnses_, artistsRadioPlaylistPayload.dnses_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = codedInputStream.I();
                        // A zero value ends the loop through the done assignment below.
                        if (tag != 0) {
                            // Tag 10 is field 1 as a length-delimited entry. Each occurrence
                            // appends one element, so repeated entries keep their stream order.
                            if (tag == 10) {
                                String value = codedInputStream.H();
                                // Applies the same copy-on-first-write rule as
                                // ensureDnsesIsMutable, inlined.
                                if (!this.dnses_.isModifiable()) {
                                    this.dnses_ = GeneratedMessageLite.mutableCopy(this.dnses_);
                                }
                                this.dnses_.add(value);
                                continue;
                            } else if (codedInputStream.skipField(tag)) {
                                continue;
                            }
                        }
                        // End of input or a field that cannot be skipped ends the message.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the exception, then wraps it
                        // unchecked because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException,
                        // so the wrapper always carries that one type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lock: once the parser is set, the unsynchronized read skips
                // locking. The second check inside stops two threads from both creating a parser.
                if (PARSER == null) {
                    synchronized (ArtistsRadioPlaylistPayload.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any operation not listed above is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public String getDnses(int i) {
        return (String) this.dnses_.get(i);
    }

    @Override
    public ByteString getDnsesBytes(int i) {
        // Encodes a fresh ByteString on each call, because the list stores only Strings.
        return ByteString.copyFromUtf8((String) this.dnses_.get(i));
    }

    @Override
    public int getDnsesCount() {
        return this.dnses_.size();
    }

    @Override
    public List<String> getDnsesList() {
        // Returns the backing list itself, not a copy.
        return this.dnses_;
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet. Once stored, it is returned on
        // later calls without recounting.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.dnses_.size(); i3++) {
            i2 += CodedOutputStream.computeStringSizeNoTag((String) this.dnses_.get(i3));
        }
        // Adds one tag byte per element, since tag 10 fits in one varint byte. For example, "ab"
        // and "xyz" cost 1+2 and 1+3 in the loop, which is 7, plus 2 tag bytes, giving 9.
        int size = 0 + i2 + (getDnsesList().size() * 1);
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        for (int i = 0; i < this.dnses_.size(); i++) {
            // Each element goes out as its own field-1 entry in list order, matching the bytes
            // counted in getSerializedSize.
            codedOutputStream.writeString(1, (String) this.dnses_.get(i));
        }
    }

    /**
     * Mutable front end for the message. Each mutator calls copyOnWrite before delegating to the
     * instance's private mutators, while reads go straight to the current instance.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ArtistsRadioPlaylistPayload, Builder> implements
            ArtistsRadioPlaylistPayloadOrBuilder {
        public Builder() {
            super(ArtistsRadioPlaylistPayload.DEFAULT_INSTANCE);
        }

        public Builder addAllDnses(Iterable<String> iterable) {
            copyOnWrite();
            ((ArtistsRadioPlaylistPayload) this.instance).addAllDnses(iterable);
            return this;
        }

        public Builder addDnses(String str) {
            copyOnWrite();
            ((ArtistsRadioPlaylistPayload) this.instance).addDnses(str);
            return this;
        }

        public Builder addDnsesBytes(ByteString byteString) {
            copyOnWrite();
            ((ArtistsRadioPlaylistPayload) this.instance).addDnsesBytes(byteString);
            return this;
        }

        public Builder clearDnses() {
            copyOnWrite();
            ((ArtistsRadioPlaylistPayload) this.instance).clearDnses();
            return this;
        }

        @Override
        public String getDnses(int i) {
            return ((ArtistsRadioPlaylistPayload) this.instance).getDnses(i);
        }

        @Override
        public ByteString getDnsesBytes(int i) {
            return ((ArtistsRadioPlaylistPayload) this.instance).getDnsesBytes(i);
        }

        @Override
        public int getDnsesCount() {
            return ((ArtistsRadioPlaylistPayload) this.instance).getDnsesCount();
        }

        @Override
        public List<String> getDnsesList() {
            // Wrapped read-only so callers cannot change the instance without going through
            // copyOnWrite.
            return Collections.unmodifiableList(((ArtistsRadioPlaylistPayload) this.instance).getDnsesList());
        }

        public Builder setDnses(int i, String str) {
            copyOnWrite();
            ((ArtistsRadioPlaylistPayload) this.instance).setDnses(i, str);
            return this;
        }
    }

    static {
        // Freezes the shared default before any parse or builder uses it as a prototype.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Starts from an empty builder and merges the given message into it, so its strings become the
     * builder's starting list.
     */
    public static Builder newBuilder(ArtistsRadioPlaylistPayload artistsRadioPlaylistPayload) {
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(artistsRadioPlaylistPayload);
    }

    /**
     * Same as the one-argument form, with the given extension registry passed to the runtime.
     */
    public static ArtistsRadioPlaylistPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ArtistsRadioPlaylistPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ArtistsRadioPlaylistPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ArtistsRadioPlaylistPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    /**
     * Parses the whole array as one message, with no length prefix.
     */
    public static ArtistsRadioPlaylistPayload parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (ArtistsRadioPlaylistPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ArtistsRadioPlaylistPayload parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ArtistsRadioPlaylistPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static ArtistsRadioPlaylistPayload parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ArtistsRadioPlaylistPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ArtistsRadioPlaylistPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ArtistsRadioPlaylistPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Reads from a stream the caller already wraps.
     */
    public static ArtistsRadioPlaylistPayload parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (ArtistsRadioPlaylistPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ArtistsRadioPlaylistPayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ArtistsRadioPlaylistPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
