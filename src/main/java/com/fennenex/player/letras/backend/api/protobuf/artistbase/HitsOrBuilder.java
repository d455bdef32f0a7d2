/*
 * Read-only queries shared by the Hits message and its Builder over three string-to-integer maps:
 * week, month and total; both shown implementations throw NullPointerException on a null key.
 */
package com.fennenex.player.letras.backend.api.protobuf.artistbase;

import com.google.protobuf.MessageLite;

import java.util.Map;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HitsOrBuilder extends MessageLiteOrBuilder {
   boolean containsMonth(String key);

   boolean containsTotal(String key);

   boolean containsWeek(String key);

   MessageLite getDefaultInstanceForType();

   @Deprecated
   Map<String, Integer> getMonth();

   int getMonthCount();

   Map<String, Integer> getMonthMap();

   /**
    * Returns defaultValue when the key is absent, so a missing key with default 5 yields 5.
    */
   int getMonthOrDefault(String key, int defaultValue);

   /**
    * Throws IllegalArgumentException when the key is absent.
    */
   int getMonthOrThrow(String key);

   @Deprecated
   Map<String, Integer> getTotal();

   int getTotalCount();

   Map<String, Integer> getTotalMap();

   int getTotalOrDefault(String key, int defaultValue);

   int getTotalOrThrow(String key);

   @Deprecated
   Map<String, Integer> getWeek();

   int getWeekCount();

   Map<String, Integer> getWeekMap();

   int getWeekOrDefault(String key, int defaultValue);

   int getWeekOrThrow(String key);

   @Override
   boolean isInitialized();
}
