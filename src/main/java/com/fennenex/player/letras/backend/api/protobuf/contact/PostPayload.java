package com.fennenex.player.letras.backend.api.protobuf.contact;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class PostPayload extends GeneratedMessageLite<PostPayload, PostPayload.Builder> implements PostPayloadOrBuilder {
    public static final int BROWSER_FIELD_NUMBER = 4;
    public static final int COOKIES_FIELD_NUMBER = 5;
    private static final PostPayload DEFAULT_INSTANCE;
    public static final int EMAIL_FIELD_NUMBER = 2;
    public static final int LANGUAGE_FIELD_NUMBER = 7;
    public static final int MSG_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser<PostPayload> PARSER = null;
    public static final int REFERER_FIELD_NUMBER = 6;
    private String browser_ = "";
    private String cookies_ = "";
    private String email_ = "";
    private String language_ = "";
    private String msg_ = "";
    private String name_ = "";
    private String referer_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<PostPayload, Builder> implements PostPayloadOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        public Builder clearBrowser() {
            copyOnWrite();
            PostPayload.clearBrowser(this.instance);
            return this;
        }

        public Builder clearCookies() {
            copyOnWrite();
            PostPayload.clearCookies(this.instance);
            return this;
        }

        public Builder clearEmail() {
            copyOnWrite();
            PostPayload.clearEmail(this.instance);
            return this;
        }

        public Builder clearLanguage() {
            copyOnWrite();
            PostPayload.clearLanguage(this.instance);
            return this;
        }

        public Builder clearMsg() {
            copyOnWrite();
            PostPayload.clearMsg(this.instance);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            PostPayload.clearName(this.instance);
            return this;
        }

        public Builder clearReferer() {
            copyOnWrite();
            PostPayload.clearReferer(this.instance);
            return this;
        }

        @Override
        public String getBrowser() {
            return this.instance.getBrowser();
        }

        @Override
        public ByteString getBrowserBytes() {
            return this.instance.getBrowserBytes();
        }

        @Override
        public String getCookies() {
            return this.instance.getCookies();
        }

        @Override
        public ByteString getCookiesBytes() {
            return this.instance.getCookiesBytes();
        }

        @Override
        public String getEmail() {
            return this.instance.getEmail();
        }

        @Override
        public ByteString getEmailBytes() {
            return this.instance.getEmailBytes();
        }

        @Override
        public String getLanguage() {
            return this.instance.getLanguage();
        }

        @Override
        public ByteString getLanguageBytes() {
            return this.instance.getLanguageBytes();
        }

        @Override
        public String getMsg() {
            return this.instance.getMsg();
        }

        @Override
        public ByteString getMsgBytes() {
            return this.instance.getMsgBytes();
        }

        @Override
        public String getName() {
            return this.instance.getName();
        }

        @Override
        public ByteString getNameBytes() {
            return this.instance.getNameBytes();
        }

        @Override
        public String getReferer() {
            return this.instance.getReferer();
        }

        @Override
        public ByteString getRefererBytes() {
            return this.instance.getRefererBytes();
        }

        public Builder setBrowser(String value) {
            copyOnWrite();
            PostPayload.setBrowser(this.instance, value);
            return this;
        }

        public Builder setBrowserBytes(ByteString value) {
            copyOnWrite();
            PostPayload.setBrowserBytes(this.instance, value);
            return this;
        }

        public Builder setCookies(String value) {
            copyOnWrite();
            PostPayload.setCookies(this.instance, value);
            return this;
        }

        public Builder setCookiesBytes(ByteString value) {
            copyOnWrite();
            PostPayload.setCookiesBytes(this.instance, value);
            return this;
        }

        public Builder setEmail(String value) {
            copyOnWrite();
            PostPayload.setEmail(this.instance, value);
            return this;
        }

        public Builder setEmailBytes(ByteString value) {
            copyOnWrite();
            PostPayload.setEmailBytes(this.instance, value);
            return this;
        }

        public Builder setLanguage(String value) {
            copyOnWrite();
            PostPayload.setLanguage(this.instance, value);
            return this;
        }

        public Builder setLanguageBytes(ByteString value) {
            copyOnWrite();
            PostPayload.setLanguageBytes(this.instance, value);
            return this;
        }

        public Builder setMsg(String value) {
            copyOnWrite();
            PostPayload.setMsg(this.instance, value);
            return this;
        }

        public Builder setMsgBytes(ByteString value) {
            copyOnWrite();
            PostPayload.setMsgBytes(this.instance, value);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            PostPayload.setName(this.instance, value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            PostPayload.setNameBytes(this.instance, value);
            return this;
        }

        public Builder setReferer(String value) {
            copyOnWrite();
            PostPayload.setReferer(this.instance, value);
            return this;
        }

        public Builder setRefererBytes(ByteString value) {
            copyOnWrite();
            PostPayload.setRefererBytes(this.instance, value);
            return this;
        }

        private Builder() {
            super(PostPayload.builderDefaultInstance());
        }
    }

    static {
        PostPayload postPayload = new PostPayload();
        DEFAULT_INSTANCE = postPayload;
        GeneratedMessageLite.registerDefaultInstance(PostPayload.class, postPayload);
    }

    private PostPayload() {
    }

    private void clearBrowser() {
        this.browser_ = getDefaultInstance().getBrowser();
    }

    private void clearCookies() {
        this.cookies_ = getDefaultInstance().getCookies();
    }

    private void clearEmail() {
        this.email_ = getDefaultInstance().getEmail();
    }

    private void clearLanguage() {
        this.language_ = getDefaultInstance().getLanguage();
    }

    private void clearMsg() {
        this.msg_ = getDefaultInstance().getMsg();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearReferer() {
        this.referer_ = getDefaultInstance().getReferer();
    }

    public static PostPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PostPayload parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Parser<PostPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBrowser(String value) {
        value.getClass();
        this.browser_ = value;
    }

    private void setBrowserBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.browser_ = value.toStringUtf8();
    }

    private void setCookies(String value) {
        value.getClass();
        this.cookies_ = value;
    }

    private void setCookiesBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.cookies_ = value.toStringUtf8();
    }

    private void setEmail(String value) {
        value.getClass();
        this.email_ = value;
    }

    private void setEmailBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.email_ = value.toStringUtf8();
    }

    private void setLanguage(String value) {
        value.getClass();
        this.language_ = value;
    }

    private void setLanguageBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.language_ = value.toStringUtf8();
    }

    private void setMsg(String value) {
        value.getClass();
        this.msg_ = value;
    }

    private void setMsgBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.msg_ = value.toStringUtf8();
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void setReferer(String value) {
        value.getClass();
        this.referer_ = value;
    }

    private void setRefererBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.referer_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PostPayload();
            case NEW_BUILDER:
                return new Builder((DefaultConstructorMarker) null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006Ȉ\u0007Ȉ", new Object[]{"name_", "email_", "msg_", "browser_", "cookies_", "referer_", "language_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PostPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (PostPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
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

    @Override
    public String getBrowser() {
        return this.browser_;
    }

    @Override
    public ByteString getBrowserBytes() {
        return ByteString.copyFromUtf8(this.browser_);
    }

    @Override
    public String getCookies() {
        return this.cookies_;
    }

    @Override
    public ByteString getCookiesBytes() {
        return ByteString.copyFromUtf8(this.cookies_);
    }

    @Override
    public String getEmail() {
        return this.email_;
    }

    @Override
    public ByteString getEmailBytes() {
        return ByteString.copyFromUtf8(this.email_);
    }

    @Override
    public String getLanguage() {
        return this.language_;
    }

    @Override
    public ByteString getLanguageBytes() {
        return ByteString.copyFromUtf8(this.language_);
    }

    @Override
    public String getMsg() {
        return this.msg_;
    }

    @Override
    public ByteString getMsgBytes() {
        return ByteString.copyFromUtf8(this.msg_);
    }

    @Override
    public String getName() {
        return this.name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    @Override
    public String getReferer() {
        return this.referer_;
    }

    @Override
    public ByteString getRefererBytes() {
        return ByteString.copyFromUtf8(this.referer_);
    }

    // Static accessors through which the Builder reaches the private members.
    public static void clearBrowser(PostPayload postPayload) {
        postPayload.clearBrowser();
    }

    public static void clearCookies(PostPayload postPayload) {
        postPayload.clearCookies();
    }

    public static void clearEmail(PostPayload postPayload) {
        postPayload.clearEmail();
    }

    public static void clearLanguage(PostPayload postPayload) {
        postPayload.clearLanguage();
    }

    public static void clearMsg(PostPayload postPayload) {
        postPayload.clearMsg();
    }

    public static void clearName(PostPayload postPayload) {
        postPayload.clearName();
    }

    public static void clearReferer(PostPayload postPayload) {
        postPayload.clearReferer();
    }

    public static void setBrowser(PostPayload postPayload, String value) {
        postPayload.setBrowser(value);
    }

    public static void setBrowserBytes(PostPayload postPayload, ByteString byteString) {
        postPayload.setBrowserBytes(byteString);
    }

    public static void setCookies(PostPayload postPayload, String value) {
        postPayload.setCookies(value);
    }

    public static void setCookiesBytes(PostPayload postPayload, ByteString byteString) {
        postPayload.setCookiesBytes(byteString);
    }

    public static void setEmail(PostPayload postPayload, String value) {
        postPayload.setEmail(value);
    }

    public static void setEmailBytes(PostPayload postPayload, ByteString byteString) {
        postPayload.setEmailBytes(byteString);
    }

    public static void setLanguage(PostPayload postPayload, String value) {
        postPayload.setLanguage(value);
    }

    public static void setLanguageBytes(PostPayload postPayload, ByteString byteString) {
        postPayload.setLanguageBytes(byteString);
    }

    public static void setMsg(PostPayload postPayload, String value) {
        postPayload.setMsg(value);
    }

    public static void setMsgBytes(PostPayload postPayload, ByteString byteString) {
        postPayload.setMsgBytes(byteString);
    }

    public static void setName(PostPayload postPayload, String value) {
        postPayload.setName(value);
    }

    public static void setNameBytes(PostPayload postPayload, ByteString byteString) {
        postPayload.setNameBytes(byteString);
    }

    public static void setReferer(PostPayload postPayload, String value) {
        postPayload.setReferer(value);
    }

    public static void setRefererBytes(PostPayload postPayload, ByteString byteString) {
        postPayload.setRefererBytes(byteString);
    }

    public static PostPayload builderDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder(PostPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PostPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PostPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PostPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PostPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PostPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PostPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PostPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PostPayload parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PostPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PostPayload parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PostPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
