package com.fennenex.player.letras.backend.api.protobuf.hits;

import com.google.protobuf.MessageLite;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Both Hits and its Builder implement this, so read code can take either one.
 */
public interface HitsOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * Values are uint32 held in a Java int, so 3000000000 reads as -1294967296. Lookups throw
     * NullPointerException on a null key, and OrThrow throws IllegalArgumentException when the key
     * is absent.
     */
    int getWeekCount();
    /**
     * <code>map&lt;string, uint32&gt; week = 1;</code>
     */
    boolean containsWeek(
            java.lang.String key);
    /**
     * Use {@link #getWeekMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<java.lang.String, java.lang.Integer>
    getWeek();
    /**
     * <code>map&lt;string, uint32&gt; week = 1;</code>
     */
    java.util.Map<java.lang.String, java.lang.Integer>
    getWeekMap();
    /**
     * <code>map&lt;string, uint32&gt; week = 1;</code>
     */
    int getWeekOrDefault(
            java.lang.String key,
            int defaultValue);
    /**
     * <code>map&lt;string, uint32&gt; week = 1;</code>
     */
    int getWeekOrThrow(
            java.lang.String key);

    int getMonthCount();
    /**
     * <code>map&lt;string, uint32&gt; month = 2;</code>
     */
    boolean containsMonth(
            java.lang.String key);
    /**
     * Use {@link #getMonthMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<java.lang.String, java.lang.Integer>
    getMonth();
    /**
     * <code>map&lt;string, uint32&gt; month = 2;</code>
     */
    java.util.Map<java.lang.String, java.lang.Integer>
    getMonthMap();
    /**
     * <code>map&lt;string, uint32&gt; month = 2;</code>
     */
    int getMonthOrDefault(
            java.lang.String key,
            int defaultValue);
    /**
     * <code>map&lt;string, uint32&gt; month = 2;</code>
     */
    int getMonthOrThrow(
            java.lang.String key);


    int getTotalCount();
    /**
     * <code>map&lt;string, uint32&gt; total = 3;</code>
     */
    boolean containsTotal(
            java.lang.String key);
    /**
     * Use {@link #getTotalMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<java.lang.String, java.lang.Integer>
    getTotal();
    /**
     * <code>map&lt;string, uint32&gt; total = 3;</code>
     */
    java.util.Map<java.lang.String, java.lang.Integer>
    getTotalMap();
    /**
     * <code>map&lt;string, uint32&gt; total = 3;</code>
     */
    int getTotalOrDefault(
            java.lang.String key,
            int defaultValue);
    /**
     * <code>map&lt;string, uint32&gt; total = 3;</code>
     */
    int getTotalOrThrow(
            java.lang.String key);

    /**
     * Returns the shared default instance, whose three maps are empty.
     */
    MessageLite getDefaultInstanceForType();

    /**
     * Hits reports itself always initialized, since its memoized flag is fixed at 1 and it has
     * only map fields, so building or parsing never fails this check.
     */
    @Override
    boolean isInitialized();
}
