package com.fennenex.player.letras.backend.api.protobuf.hits;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;
import com.google.protobuf.CodedInputStream;

public final  class Hits extends
        GeneratedMessageLite<Hits, Hits.Builder>
        implements HitsOrBuilder {
    private Hits() {
    }
    public static final int WEEK_FIELD_NUMBER = 1;
    public static final class WeekDefaultEntry {
        public static final MapEntryLite<java.lang.String,
                        java.lang.Integer> entry =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.UINT32,
                        0);
    }
    private MapFieldLite<java.lang.String, java.lang.Integer> week_ =
            MapFieldLite.emptyMapField();
    private MapFieldLite<java.lang.String, java.lang.Integer>
    internalGetWeek() {
        return week_;
    }
    private MapFieldLite<java.lang.String, java.lang.Integer>
    internalGetMutableWeek() {
        if (!week_.isMutable()) {
            week_ = week_.mutableCopy();
        }
        return week_;
    }
    private java.util.Map<java.lang.String, java.lang.Integer>
    getMutableWeekMap() {
        return internalGetMutableWeek();
    }

    @Override
    public int getWeekCount() {
        return internalGetWeek().size();
    }
    /**
     * <code>map&lt;string, uint32&gt; week = 1;</code>
     */
    @Override
    public boolean containsWeek(
            java.lang.String key) {
        if (key == null) { throw new NullPointerException(); }
        return internalGetWeek().containsKey(key);
    }
    /**
     * Use {@link #getWeekMap()} instead.
     */
    @Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.Integer> getWeek() {
        return getWeekMap();
    }
    /**
     * <code>map&lt;string, uint32&gt; week = 1;</code>
     */
    @Override
    public java.util.Map<java.lang.String, java.lang.Integer> getWeekMap() {
        return java.util.Collections.unmodifiableMap(
                internalGetWeek());
    }
    /**
     * <code>map&lt;string, uint32&gt; week = 1;</code>
     */
    @Override
    public int getWeekOrDefault(
            java.lang.String key,
            int defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        MapFieldLite<java.lang.String, java.lang.Integer> map =
                internalGetWeek();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, uint32&gt; week = 1;</code>
     */
    @Override
    public int getWeekOrThrow(
            java.lang.String key) {
        if (key == null) { throw new NullPointerException(); }
        MapFieldLite<java.lang.String, java.lang.Integer> map =
                internalGetWeek();
        if (!map.containsKey(key)) {
            throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
    }
    public static final int MONTH_FIELD_NUMBER = 2;
    public static final class MonthDefaultEntry {
        public static final MapEntryLite<java.lang.String,
                        java.lang.Integer> entry =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.UINT32,
                        0);
    }
    private MapFieldLite<java.lang.String, java.lang.Integer> month_ =
            MapFieldLite.emptyMapField();
    private MapFieldLite<java.lang.String, java.lang.Integer>
    internalGetMonth() {
        return month_;
    }
    private MapFieldLite<java.lang.String, java.lang.Integer>
    internalGetMutableMonth() {
        if (!month_.isMutable()) {
            month_ = month_.mutableCopy();
        }
        return month_;
    }
    private java.util.Map<java.lang.String, java.lang.Integer>
    getMutableMonthMap() {
        return internalGetMutableMonth();
    }

    @Override
    public int getMonthCount() {
        return internalGetMonth().size();
    }
    /**
     * <code>map&lt;string, uint32&gt; month = 2;</code>
     */
    @Override
    public boolean containsMonth(
            java.lang.String key) {
        if (key == null) { throw new NullPointerException(); }
        return internalGetMonth().containsKey(key);
    }
    /**
     * Use {@link #getMonthMap()} instead.
     */
    @Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.Integer> getMonth() {
        return getMonthMap();
    }
    /**
     * <code>map&lt;string, uint32&gt; month = 2;</code>
     */
    @Override
    public java.util.Map<java.lang.String, java.lang.Integer> getMonthMap() {
        return java.util.Collections.unmodifiableMap(
                internalGetMonth());
    }
    /**
     * <code>map&lt;string, uint32&gt; month = 2;</code>
     */
    @Override
    public int getMonthOrDefault(
            java.lang.String key,
            int defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        MapFieldLite<java.lang.String, java.lang.Integer> map =
                internalGetMonth();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, uint32&gt; month = 2;</code>
     */
    @Override
    public int getMonthOrThrow(
            java.lang.String key) {
        if (key == null) { throw new NullPointerException(); }
        MapFieldLite<java.lang.String, java.lang.Integer> map =
                internalGetMonth();
        if (!map.containsKey(key)) {
            throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
    }
    public static final int TOTAL_FIELD_NUMBER = 3;
    public static final class TotalDefaultEntry {
        public static final MapEntryLite<java.lang.String,
                        java.lang.Integer> entry =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.UINT32,
                        0);
    }
    private MapFieldLite<java.lang.String, java.lang.Integer> total_ =
            MapFieldLite.emptyMapField();
    private MapFieldLite<java.lang.String, java.lang.Integer>
    internalGetTotal() {
        return total_;
    }
    private MapFieldLite<java.lang.String, java.lang.Integer>
    internalGetMutableTotal() {
        if (!total_.isMutable()) {
            total_ = total_.mutableCopy();
        }
        return total_;
    }
    private java.util.Map<java.lang.String, java.lang.Integer>
    getMutableTotalMap() {
        return internalGetMutableTotal();
    }

    @Override
    public int getTotalCount() {
        return internalGetTotal().size();
    }
    /**
     * <code>map&lt;string, uint32&gt; total = 3;</code>
     */
    @Override
    public boolean containsTotal(
            java.lang.String key) {
        if (key == null) { throw new NullPointerException(); }
        return internalGetTotal().containsKey(key);
    }
    /**
     * Use {@link #getTotalMap()} instead.
     */
    @Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, java.lang.Integer> getTotal() {
        return getTotalMap();
    }
    /**
     * <code>map&lt;string, uint32&gt; total = 3;</code>
     */
    @Override
    public java.util.Map<java.lang.String, java.lang.Integer> getTotalMap() {
        return java.util.Collections.unmodifiableMap(
                internalGetTotal());
    }
    /**
     * <code>map&lt;string, uint32&gt; total = 3;</code>
     */
    @Override
    public int getTotalOrDefault(
            java.lang.String key,
            int defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        MapFieldLite<java.lang.String, java.lang.Integer> map =
                internalGetTotal();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, uint32&gt; total = 3;</code>
     */
    @Override
    public int getTotalOrThrow(
            java.lang.String key) {
        if (key == null) { throw new NullPointerException(); }
        MapFieldLite<java.lang.String, java.lang.Integer> map =
                internalGetTotal();
        if (!map.containsKey(key)) {
            throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
    }

    public static Hits parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Hits parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Hits parseFrom(com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Hits parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Hits parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Hits parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Hits parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Hits parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Hits parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Hits parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Hits parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Hits parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }


    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Hits prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Hits, Builder> implements
            HitsOrBuilder {
        // Construct using Hits.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public int getWeekCount() {
            return instance.getWeekMap().size();
        }
        /**
         * <code>map&lt;string, uint32&gt; week = 1;</code>
         */
        @Override
        public boolean containsWeek(
                java.lang.String key) {
            key.getClass();
            return instance.getWeekMap().containsKey(key);
        }
        /**
         * Use {@link #getWeekMap()} instead.
         */
        @Override
        @java.lang.Deprecated
        public java.util.Map<java.lang.String, java.lang.Integer> getWeek() {
            return getWeekMap();
        }
        /**
         * <code>map&lt;string, uint32&gt; week = 1;</code>
         */
        @Override
        public java.util.Map<java.lang.String, java.lang.Integer> getWeekMap() {
            return java.util.Collections.unmodifiableMap(
                    instance.getWeekMap());
        }
        /**
         * <code>map&lt;string, uint32&gt; week = 1;</code>
         */
        @Override
        public int getWeekOrDefault(
                java.lang.String key,
                int defaultValue) {
            key.getClass();
            java.util.Map<java.lang.String, java.lang.Integer> map =
                    instance.getWeekMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <code>map&lt;string, uint32&gt; week = 1;</code>
         */
        @Override
        public int getWeekOrThrow(
                java.lang.String key) {
            key.getClass();
            java.util.Map<java.lang.String, java.lang.Integer> map =
                    instance.getWeekMap();
            if (!map.containsKey(key)) {
                throw new java.lang.IllegalArgumentException();
            }
            return map.get(key);
        }
        /**
         * <code>map&lt;string, uint32&gt; week = 1;</code>
         */
        public Builder clearWeek() {
            copyOnWrite();
            mutableWeek(instance).clear();
            return this;
        }
        /**
         * <code>map&lt;string, uint32&gt; week = 1;</code>
         */

        public Builder removeWeek(
                java.lang.String key) {
            key.getClass();
            copyOnWrite();
            mutableWeek(instance).remove(key);
            return this;
        }
        /**
         * <code>map&lt;string, uint32&gt; week = 1;</code>
         */
        public Builder putWeek(
                java.lang.String key,
                int value) {
            key.getClass();
            copyOnWrite();
            mutableWeek(instance).put(key, value);
            return this;
        }
        /**
         * <code>map&lt;string, uint32&gt; week = 1;</code>
         */

        public Builder putAllWeek(
                java.util.Map<java.lang.String, java.lang.Integer> values) {
            copyOnWrite();
            mutableWeek(instance).putAll(values);
            return this;
        }


        @Override
        public int getMonthCount() {
            return instance.getMonthMap().size();
        }
        /**
         * <code>map&lt;string, uint32&gt; month = 2;</code>
         */
        @Override
        public boolean containsMonth(
                java.lang.String key) {
            key.getClass();
            return instance.getMonthMap().containsKey(key);
        }
        /**
         * Use {@link #getMonthMap()} instead.
         */
        @Override
        @java.lang.Deprecated
        public java.util.Map<java.lang.String, java.lang.Integer> getMonth() {
            return getMonthMap();
        }
        /**
         * <code>map&lt;string, uint32&gt; month = 2;</code>
         */
        @Override
        public java.util.Map<java.lang.String, java.lang.Integer> getMonthMap() {
            return java.util.Collections.unmodifiableMap(
                    instance.getMonthMap());
        }
        /**
         * <code>map&lt;string, uint32&gt; month = 2;</code>
         */
        @Override
        public int getMonthOrDefault(
                java.lang.String key,
                int defaultValue) {
            key.getClass();
            java.util.Map<java.lang.String, java.lang.Integer> map =
                    instance.getMonthMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <code>map&lt;string, uint32&gt; month = 2;</code>
         */
        @Override
        public int getMonthOrThrow(
                java.lang.String key) {
            key.getClass();
            java.util.Map<java.lang.String, java.lang.Integer> map =
                    instance.getMonthMap();
            if (!map.containsKey(key)) {
                throw new java.lang.IllegalArgumentException();
            }
            return map.get(key);
        }
        /**
         * <code>map&lt;string, uint32&gt; month = 2;</code>
         */
        public Builder clearMonth() {
            copyOnWrite();
            mutableMonth(instance).clear();
            return this;
        }
        /**
         * <code>map&lt;string, uint32&gt; month = 2;</code>
         */

        public Builder removeMonth(
                java.lang.String key) {
            key.getClass();
            copyOnWrite();
            mutableMonth(instance).remove(key);
            return this;
        }
        /**
         * <code>map&lt;string, uint32&gt; month = 2;</code>
         */
        public Builder putMonth(
                java.lang.String key,
                int value) {
            key.getClass();
            copyOnWrite();
            mutableMonth(instance).put(key, value);
            return this;
        }
        /**
         * <code>map&lt;string, uint32&gt; month = 2;</code>
         */

        public Builder putAllMonth(
                java.util.Map<java.lang.String, java.lang.Integer> values) {
            copyOnWrite();
            mutableMonth(instance).putAll(values);
            return this;
        }


        @Override
        public int getTotalCount() {
            return instance.getTotalMap().size();
        }
        /**
         * <code>map&lt;string, uint32&gt; total = 3;</code>
         */
        @Override
        public boolean containsTotal(
                java.lang.String key) {
            key.getClass();
            return instance.getTotalMap().containsKey(key);
        }
        /**
         * Use {@link #getTotalMap()} instead.
         */
        @Override
        @java.lang.Deprecated
        public java.util.Map<java.lang.String, java.lang.Integer> getTotal() {
            return getTotalMap();
        }
        /**
         * <code>map&lt;string, uint32&gt; total = 3;</code>
         */
        @Override
        public java.util.Map<java.lang.String, java.lang.Integer> getTotalMap() {
            return java.util.Collections.unmodifiableMap(
                    instance.getTotalMap());
        }
        /**
         * <code>map&lt;string, uint32&gt; total = 3;</code>
         */
        @Override
        public int getTotalOrDefault(
                java.lang.String key,
                int defaultValue) {
            key.getClass();
            java.util.Map<java.lang.String, java.lang.Integer> map =
                    instance.getTotalMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <code>map&lt;string, uint32&gt; total = 3;</code>
         */
        @Override
        public int getTotalOrThrow(
                java.lang.String key) {
            key.getClass();
            java.util.Map<java.lang.String, java.lang.Integer> map =
                    instance.getTotalMap();
            if (!map.containsKey(key)) {
                throw new java.lang.IllegalArgumentException();
            }
            return map.get(key);
        }
        /**
         * <code>map&lt;string, uint32&gt; total = 3;</code>
         */
        public Builder clearTotal() {
            copyOnWrite();
            mutableTotal(instance).clear();
            return this;
        }
        /**
         * <code>map&lt;string, uint32&gt; total = 3;</code>
         */

        public Builder removeTotal(
                java.lang.String key) {
            key.getClass();
            copyOnWrite();
            mutableTotal(instance).remove(key);
            return this;
        }
        /**
         * <code>map&lt;string, uint32&gt; total = 3;</code>
         */
        public Builder putTotal(
                java.lang.String key,
                int value) {
            key.getClass();
            copyOnWrite();
            mutableTotal(instance).put(key, value);
            return this;
        }
        /**
         * <code>map&lt;string, uint32&gt; total = 3;</code>
         */

        public Builder putAllTotal(
                java.util.Map<java.lang.String, java.lang.Integer> values) {
            copyOnWrite();
            mutableTotal(instance).putAll(values);
            return this;
        }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
            MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Hits();

            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "week_",
                        WeekDefaultEntry.entry,
                        "month_",
                        MonthDefaultEntry.entry,
                        "total_",
                        TotalDefaultEntry.entry,
                };
                java.lang.String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0003\u0000\u0000" +
                                "\u00012\u00022\u00032";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<Hits> parser = PARSER;
                if (parser == null) {
                    synchronized (Hits.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Hits>(DEFAULT_INSTANCE);
                            PARSER = parser;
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


    public static Hits getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Hits DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Hits();
        GeneratedMessageLite.registerDefaultInstance(
                Hits.class, DEFAULT_INSTANCE);
    }


    public static com.google.protobuf.Parser<Hits> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }


    private static volatile com.google.protobuf.Parser<Hits> PARSER;


    public static java.util.Map<java.lang.String, java.lang.Integer>
    mutableWeek(Hits instance) {
        return instance.getMutableWeekMap();
    }
    public static java.util.Map<java.lang.String, java.lang.Integer>
    mutableMonth(Hits instance) {
        return instance.getMutableMonthMap();
    }
    public static java.util.Map<java.lang.String, java.lang.Integer>
    mutableTotal(Hits instance) {
        return instance.getMutableTotalMap();
    }
}
