package com.fennenex.player.letras.backend.api.protobuf.artistbase;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class Hits extends GeneratedMessageLite<Hits, Hits.Builder> implements HitsOrBuilder {
   public static final int MONTH_FIELD_NUMBER = 2;
   public static final int TOTAL_FIELD_NUMBER = 3;
   public static final int WEEK_FIELD_NUMBER = 1;
   private static final Hits DEFAULT_INSTANCE;
   private static volatile Parser<Hits> PARSER;
   private MapFieldLite<String, Integer> month_ = MapFieldLite.emptyMapField();
   private MapFieldLite<String, Integer> total_ = MapFieldLite.emptyMapField();
   private MapFieldLite<String, Integer> week_ = MapFieldLite.emptyMapField();

   static {
      Hits instance = new Hits();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(Hits.class, instance);
   }

   private Hits() {
   }

   // Gives the builder write access to the month map.
   public static Map mutableMonthMapOf(Hits hits) {
      return hits.getMutableMonthMap();
   }

   // Gives the builder write access to the total map.
   public static Map mutableTotalMapOf(Hits hits) {
      return hits.getMutableTotalMap();
   }

   // Gives the builder write access to the week map.
   public static Map mutableWeekMapOf(Hits hits) {
      return hits.getMutableWeekMap();
   }

   public static Hits defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Hits getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private Map<String, Integer> getMutableMonthMap() {
      return this.internalGetMutableMonth();
   }

   private Map<String, Integer> getMutableTotalMap() {
      return this.internalGetMutableTotal();
   }

   private Map<String, Integer> getMutableWeekMap() {
      return this.internalGetMutableWeek();
   }

   private MapFieldLite<String, Integer> internalGetMonth() {
      return this.month_;
   }

   private MapFieldLite<String, Integer> internalGetMutableMonth() {
      if(!this.month_.isMutable()) {
         this.month_ = this.month_.mutableCopy();
      }

      return this.month_;
   }

   private MapFieldLite<String, Integer> internalGetMutableTotal() {
      if(!this.total_.isMutable()) {
         this.total_ = this.total_.mutableCopy();
      }

      return this.total_;
   }

   private MapFieldLite<String, Integer> internalGetMutableWeek() {
      if(!this.week_.isMutable()) {
         this.week_ = this.week_.mutableCopy();
      }

      return this.week_;
   }

   private MapFieldLite<String, Integer> internalGetTotal() {
      return this.total_;
   }

   private MapFieldLite<String, Integer> internalGetWeek() {
      return this.week_;
   }

   public static Hits.Builder newBuilder() {
      return (Hits.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static Hits parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static Hits parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Parser<Hits> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   @Override
   public boolean containsMonth(String key) {
      if(key != null) {
         return this.internalGetMonth().containsKey(key);
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public boolean containsTotal(String key) {
      if(key != null) {
         return this.internalGetTotal().containsKey(key);
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public boolean containsWeek(String key) {
      if(key != null) {
         return this.internalGetWeek().containsKey(key);
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new Hits();
      case NEW_BUILDER:
         return new Hits.Builder(null);
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"week_", Hits.WeekDefaultHolder.entry, "month_", Hits.MonthDefaultHolder.entry, "total_", Hits.TotalDefaultHolder.entry};
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0003\u0000\u0000\u00012\u00022\u00032", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser<Hits> parser = PARSER;
         if(parser == null) {
            synchronized(Hits.class) {
               parser = PARSER;
               if(parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

   @Override
   @Deprecated
   public Map<String, Integer> getMonth() {
      return this.getMonthMap();
   }

   @Override
   public int getMonthCount() {
      return this.internalGetMonth().size();
   }

   @Override
   public Map<String, Integer> getMonthMap() {
      return Collections.unmodifiableMap(this.internalGetMonth());
   }

   @Override
   public int getMonthOrDefault(String key, int defaultValue) {
      if(key != null) {
         Map map = this.internalGetMonth();
         if(map.containsKey(key)) {
            defaultValue = ((Integer)map.get(key)).intValue();
         }

         return defaultValue;
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public int getMonthOrThrow(String key) {
      if(key != null) {
         Map map = this.internalGetMonth();
         if(map.containsKey(key)) {
            return ((Integer)map.get(key)).intValue();
         } else {
            throw new IllegalArgumentException();
         }
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   @Deprecated
   public Map<String, Integer> getTotal() {
      return this.getTotalMap();
   }

   @Override
   public int getTotalCount() {
      return this.internalGetTotal().size();
   }

   @Override
   public Map<String, Integer> getTotalMap() {
      return Collections.unmodifiableMap(this.internalGetTotal());
   }

   @Override
   public int getTotalOrDefault(String key, int defaultValue) {
      if(key != null) {
         Map map = this.internalGetTotal();
         if(map.containsKey(key)) {
            defaultValue = ((Integer)map.get(key)).intValue();
         }

         return defaultValue;
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public int getTotalOrThrow(String key) {
      if(key != null) {
         Map map = this.internalGetTotal();
         if(map.containsKey(key)) {
            return ((Integer)map.get(key)).intValue();
         } else {
            throw new IllegalArgumentException();
         }
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   @Deprecated
   public Map<String, Integer> getWeek() {
      return this.getWeekMap();
   }

   @Override
   public int getWeekCount() {
      return this.internalGetWeek().size();
   }

   @Override
   public Map<String, Integer> getWeekMap() {
      return Collections.unmodifiableMap(this.internalGetWeek());
   }

   @Override
   public int getWeekOrDefault(String key, int defaultValue) {
      if(key != null) {
         Map map = this.internalGetWeek();
         if(map.containsKey(key)) {
            defaultValue = ((Integer)map.get(key)).intValue();
         }

         return defaultValue;
      } else {
         throw new NullPointerException();
      }
   }

   @Override
   public int getWeekOrThrow(String key) {
      if(key != null) {
         Map map = this.internalGetWeek();
         if(map.containsKey(key)) {
            return ((Integer)map.get(key)).intValue();
         } else {
            throw new IllegalArgumentException();
         }
      } else {
         throw new NullPointerException();
      }
   }

   public static Hits.Builder newBuilder(Hits prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static Hits parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Hits parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Hits parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Hits parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Hits parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Hits parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Hits parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Hits parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Hits parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Hits parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<Hits, Hits.Builder> implements HitsOrBuilder {
      private Builder() {
         super(Hits.defaultInstance());
      }

      public Builder(DefaultConstructorMarker marker) {
         this();
      }

      public Hits.Builder clearMonth() {
         this.copyOnWrite();
         Hits.mutableMonthMapOf(this.instance).clear();
         return this;
      }

      public Hits.Builder clearTotal() {
         this.copyOnWrite();
         Hits.mutableTotalMapOf(this.instance).clear();
         return this;
      }

      public Hits.Builder clearWeek() {
         this.copyOnWrite();
         Hits.mutableWeekMapOf(this.instance).clear();
         return this;
      }

      @Override
      public boolean containsMonth(String key) {
         if(key != null) {
            return this.instance.getMonthMap().containsKey(key);
         } else {
            throw new NullPointerException();
         }
      }

      @Override
      public boolean containsTotal(String key) {
         if(key != null) {
            return this.instance.getTotalMap().containsKey(key);
         } else {
            throw new NullPointerException();
         }
      }

      @Override
      public boolean containsWeek(String key) {
         if(key != null) {
            return this.instance.getWeekMap().containsKey(key);
         } else {
            throw new NullPointerException();
         }
      }

      @Override
      @Deprecated
      public Map<String, Integer> getMonth() {
         return this.getMonthMap();
      }

      @Override
      public int getMonthCount() {
         return this.instance.getMonthMap().size();
      }

      @Override
      public Map<String, Integer> getMonthMap() {
         return Collections.unmodifiableMap(this.instance.getMonthMap());
      }

      @Override
      public int getMonthOrDefault(String key, int defaultValue) {
         if(key != null) {
            Map monthMap = this.instance.getMonthMap();
            if(monthMap.containsKey(key)) {
               defaultValue = ((Integer)monthMap.get(key)).intValue();
            }

            return defaultValue;
         } else {
            throw new NullPointerException();
         }
      }

      @Override
      public int getMonthOrThrow(String key) {
         if(key != null) {
            Map monthMap = this.instance.getMonthMap();
            if(monthMap.containsKey(key)) {
               return ((Integer)monthMap.get(key)).intValue();
            } else {
               throw new IllegalArgumentException();
            }
         } else {
            throw new NullPointerException();
         }
      }

      @Override
      @Deprecated
      public Map<String, Integer> getTotal() {
         return this.getTotalMap();
      }

      @Override
      public int getTotalCount() {
         return this.instance.getTotalMap().size();
      }

      @Override
      public Map<String, Integer> getTotalMap() {
         return Collections.unmodifiableMap(this.instance.getTotalMap());
      }

      @Override
      public int getTotalOrDefault(String key, int defaultValue) {
         if(key != null) {
            Map totalMap = this.instance.getTotalMap();
            if(totalMap.containsKey(key)) {
               defaultValue = ((Integer)totalMap.get(key)).intValue();
            }

            return defaultValue;
         } else {
            throw new NullPointerException();
         }
      }

      @Override
      public int getTotalOrThrow(String key) {
         if(key != null) {
            Map totalMap = this.instance.getTotalMap();
            if(totalMap.containsKey(key)) {
               return ((Integer)totalMap.get(key)).intValue();
            } else {
               throw new IllegalArgumentException();
            }
         } else {
            throw new NullPointerException();
         }
      }

      @Override
      @Deprecated
      public Map<String, Integer> getWeek() {
         return this.getWeekMap();
      }

      @Override
      public int getWeekCount() {
         return this.instance.getWeekMap().size();
      }

      @Override
      public Map<String, Integer> getWeekMap() {
         return Collections.unmodifiableMap(this.instance.getWeekMap());
      }

      @Override
      public int getWeekOrDefault(String key, int defaultValue) {
         if(key != null) {
            Map weekMap = this.instance.getWeekMap();
            if(weekMap.containsKey(key)) {
               defaultValue = ((Integer)weekMap.get(key)).intValue();
            }

            return defaultValue;
         } else {
            throw new NullPointerException();
         }
      }

      @Override
      public int getWeekOrThrow(String key) {
         if(key != null) {
            Map weekMap = this.instance.getWeekMap();
            if(weekMap.containsKey(key)) {
               return ((Integer)weekMap.get(key)).intValue();
            } else {
               throw new IllegalArgumentException();
            }
         } else {
            throw new NullPointerException();
         }
      }

      public Hits.Builder putAllMonth(Map<String, Integer> values) {
         this.copyOnWrite();
         Hits.mutableMonthMapOf(this.instance).putAll(values);
         return this;
      }

      public Hits.Builder putAllTotal(Map<String, Integer> values) {
         this.copyOnWrite();
         Hits.mutableTotalMapOf(this.instance).putAll(values);
         return this;
      }

      public Hits.Builder putAllWeek(Map<String, Integer> values) {
         this.copyOnWrite();
         Hits.mutableWeekMapOf(this.instance).putAll(values);
         return this;
      }

      public Hits.Builder putMonth(String key, int value) {
         if(key != null) {
            this.copyOnWrite();
            Hits.mutableMonthMapOf(this.instance).put(key, Integer.valueOf(value));
            return this;
         } else {
            throw new NullPointerException();
         }
      }

      public Hits.Builder putTotal(String key, int value) {
         if(key != null) {
            this.copyOnWrite();
            Hits.mutableTotalMapOf(this.instance).put(key, Integer.valueOf(value));
            return this;
         } else {
            throw new NullPointerException();
         }
      }

      public Hits.Builder putWeek(String key, int value) {
         if(key != null) {
            this.copyOnWrite();
            Hits.mutableWeekMapOf(this.instance).put(key, Integer.valueOf(value));
            return this;
         } else {
            throw new NullPointerException();
         }
      }

      public Hits.Builder removeMonth(String key) {
         if(key != null) {
            this.copyOnWrite();
            Hits.mutableMonthMapOf(this.instance).remove(key);
            return this;
         } else {
            throw new NullPointerException();
         }
      }

      public Hits.Builder removeTotal(String key) {
         if(key != null) {
            this.copyOnWrite();
            Hits.mutableTotalMapOf(this.instance).remove(key);
            return this;
         } else {
            throw new NullPointerException();
         }
      }

      public Hits.Builder removeWeek(String key) {
         if(key != null) {
            this.copyOnWrite();
            Hits.mutableWeekMapOf(this.instance).remove(key);
            return this;
         } else {
            throw new NullPointerException();
         }
      }
   }

   public static final class MonthDefaultHolder {
      public static final MapEntryLite<String, Integer> entry;

      static {
         entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.UINT32, Integer.valueOf(0));
      }
   }

   public static final class TotalDefaultHolder {
      public static final MapEntryLite<String, Integer> entry;

      static {
         entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.UINT32, Integer.valueOf(0));
      }
   }

   public static final class WeekDefaultHolder {
      public static final MapEntryLite<String, Integer> entry;

      static {
         entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.UINT32, Integer.valueOf(0));
      }
   }
}
