/*
 * Describes a GraphQL query for the current viewer's profile, for use with the Apollo runtime. The
 * query text, the fixed operation name and identifier, and the empty variables describe the
 * request. To read a response, DataMapper builds Data, ViewerMapper fills the viewer inside it,
 * and CoverMapper fills the nested cover; each mapper reads its class's FIELDS array by index. The
 * marshallers walk the same arrays in the same order to write the objects back out. Each value
 * class is immutable and caches its toString and hashCode results in transient fields after first
 * use.
 */
package unnamed;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

import type.CustomType;

public final class ViewerQuery implements GraphQLQuery<ViewerQuery.Data, ViewerQuery.Data, Operation.Variables> {
  /**
   * Minified once when the class loads. Every field the mappers read through a FIELDS array is
   * selected here, so adding or removing a response field means changing both this text and the
   * matching FIELDS array, mapper and marshaller.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query viewer {\n" +
      "  viewer {\n" +
      "    __typename\n" +
      "    userID\n" +
      "    avatarUrl\n" +
      "    birthdate\n" +
      "    cityID\n" +
      "    cityName\n" +
      "    countryID\n" +
      "    countryName\n" +
      "    email\n" +
      "    id\n" +
      "    name\n" +
      "    stateID\n" +
      "    cover {\n" +
      "      __typename\n" +
      "      fullUrl\n" +
      "      coverPosition\n" +
      "    }\n" +
      "    stateInitials\n" +
      "    passwordDefined\n" +
      "    pendingEmail\n" +
      "    verified\n" +
      "  }\n" +
      "}"
  );

  /**
   * A single shared instance; name() returns this same object, whose name is always "viewer".
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "viewer";
    }
  };

  /**
   * The query takes no arguments, so it always reports Apollo's shared empty variables.
   */
  public final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  /**
   * The builder has nothing to configure; build() only returns a new query.
   */
  public static ViewerQueryBuilder builder() {
    return new ViewerQueryBuilder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Each call creates a new DataMapper, and with it a new ViewerMapper and CoverMapper chain.
    return new Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }


  @Override
  public String operationId() {
    // A fixed identifier string returned as is; nothing in this class derives it from
    // QUERY_DOCUMENT.
    return "1f2ea3c2e042d60f1ec44acdc970892c3f8dbe6e88255ec625a23851235d8747";
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public Data wrapData(Data data) {
    // Data and the wrapped result are the same type here, so the parsed data passes through
    // unchanged.
    return data;
  }

  public static final class ViewerQueryBuilder {
    public ViewerQuery build() {
      return new ViewerQuery();
    }
  }

  /**
   * Holds the viewer object from the response. Non-optional fields are primitives or null-checked
   * references, and optional ones are boxed values or references that may stay null.
   */
  public static class Viewer {
    /**
     * Order matters: the mapper and marshaller address entries by index, so index 9 must stay the
     * custom ID field and index 12 the cover object. The fourth argument marks the field as
     * optional, which matches the Java types below: optional numbers are boxed and optional
     * strings may be null.
     */
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("userID", "userID", null, false, Collections.emptyList()),
        ResponseField.forString("avatarUrl", "avatarUrl", null, false, Collections.emptyList()),
        ResponseField.forString("birthdate", "birthdate", null, false, Collections.emptyList()),
        ResponseField.forInt("cityID", "cityID", null, true, Collections.emptyList()),
        ResponseField.forString("cityName", "cityName", null, true, Collections.emptyList()),
        ResponseField.forInt("countryID", "countryID", null, false, Collections.emptyList()),
        ResponseField.forString("countryName", "countryName", null, false, Collections.emptyList()),
        ResponseField.forString("email", "email", null, true, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        ResponseField.forString("name", "name", null, false, Collections.emptyList()),
        ResponseField.forInt("stateID", "stateID", null, true, Collections.emptyList()),
        ResponseField.forObject("cover", "cover", null, true, Collections.emptyList()),
        ResponseField.forString("stateInitials", "stateInitials", null, true, Collections.emptyList()),
        ResponseField.forBoolean("passwordDefined", "passwordDefined", null, true, Collections.emptyList()),
        ResponseField.forString("pendingEmail", "pendingEmail", null, true, Collections.emptyList()),
        ResponseField.forBoolean("verified", "verified", null, true, Collections.emptyList())
    };

    public final String __typename;

    /**
     * A primitive because the field is not optional; the mapper unboxes the Integer it reads, so a
     * null from the reader would throw NullPointerException there.
     */
    public final int userId;

    public final String avatarUrl;

    public final String birthdate;

    /**
     * Boxed, so an absent city stays null, matching its optional FIELDS entry.
     */
    public final Integer cityId;

    public final String cityName;

    public final int countryId;

    public final String countryName;

    public final String email;

    /**
     * Read through the custom ID type entry and kept as a String.
     */
    public final String id;

    public final String name;

    public final Integer stateId;

    public final Cover cover;

    public final String stateInitials;

    public final Boolean passwordDefined;

    public final String pendingEmail;

    public final Boolean verified;

    /**
     * Caches the first toString result. It is transient, so it is left out of Java serialization,
     * and volatile, so a string written by one thread is visible to others. Two threads racing
     * only build the same string twice.
     */
    public transient volatile String toStringVal;

    public transient volatile int hashCodeVal;

    /**
     * hashCode stores hashCodeVal before setting this flag, and both fields are volatile, so a
     * thread that sees the flag as true also sees the stored hash.
     */
    public transient volatile boolean hashCodeMemoized;

    public Viewer(String __typename, int userId, String avatarUrl, String birthdate,
        Integer cityId, String cityName, int countryId, String countryName,
        String email, String id, String name, Integer stateId, Cover cover,
        String stateInitials, Boolean passwordDefined, String pendingEmail,
        Boolean verified) {
      // Non-optional references are checked here, and a null throws NullPointerException with the
      // given message. Optional fields are stored as given, null included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.userId = userId;
      this.avatarUrl = Utils.checkNotNull(avatarUrl, "avatarUrl == null");
      this.birthdate = Utils.checkNotNull(birthdate, "birthdate == null");
      this.cityId = cityId;
      this.cityName = cityName;
      this.countryId = countryId;
      this.countryName = Utils.checkNotNull(countryName, "countryName == null");
      this.email = email;
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.stateId = stateId;
      this.cover = cover;
      this.stateInitials = stateInitials;
      this.passwordDefined = passwordDefined;
      this.pendingEmail = pendingEmail;
      this.verified = verified;
    }

    public int getUserId() {
      return this.userId;
    }

    public String getAvatarUrl() {
      return this.avatarUrl;
    }

    public String getBirthdate() {
      return this.birthdate;
    }

    public Integer getCityId() {
      return this.cityId;
    }

    public String getCityName() {
      return this.cityName;
    }

    public int getCountryId() {
      return this.countryId;
    }

    public String getCountryName() {
      return this.countryName;
    }

    public String getEmail() {
      return this.email;
    }

    public String getId() {
      return this.id;
    }

    public String getName() {
      return this.name;
    }

    public Integer getStateId() {
      return this.stateId;
    }

    public Cover getCover() {
      return this.cover;
    }

    public String getStateInitials() {
      return this.stateInitials;
    }

    public Boolean getPasswordDefined() {
      return this.passwordDefined;
    }

    public String getPendingEmail() {
      return this.pendingEmail;
    }

    public Boolean getVerified() {
      return this.verified;
    }

    /**
     * Writes the fields in FIELDS order, mirroring ViewerMapper; the cover is written as a nested
     * marshaller, or as null when it is absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Viewer.this.__typename);
          writer.writeInt(FIELDS[1], Viewer.this.userId);
          writer.writeString(FIELDS[2], Viewer.this.avatarUrl);
          writer.writeString(FIELDS[3], Viewer.this.birthdate);
          // Boxed values such as cityId and stateId are passed straight through, so a null reaches
          // the writer as null.
          writer.writeInt(FIELDS[4], Viewer.this.cityId);
          writer.writeString(FIELDS[5], Viewer.this.cityName);
          writer.writeInt(FIELDS[6], Viewer.this.countryId);
          writer.writeString(FIELDS[7], Viewer.this.countryName);
          writer.writeString(FIELDS[8], Viewer.this.email);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], Viewer.this.id);
          writer.writeString(FIELDS[10], Viewer.this.name);
          writer.writeInt(FIELDS[11], Viewer.this.stateId);
          writer.writeObject(FIELDS[12], Viewer.this.cover != null ? Viewer.this.cover.marshaller() : null);
          writer.writeString(FIELDS[13], Viewer.this.stateInitials);
          writer.writeBoolean(FIELDS[14], Viewer.this.passwordDefined);
          writer.writeString(FIELDS[15], Viewer.this.pendingEmail);
          writer.writeBoolean(FIELDS[16], Viewer.this.verified);
        }
      };
    }

    @Override
    public String toString() {
      // Built only on the first call. The cached text stays correct because every field is final
      // and the nested Cover is immutable too.
      if (this.toStringVal == null) {
        this.toStringVal =
          "Viewer{"
          + "__typename=" + __typename
          + ", userID=" + userId
          + ", avatarUrl=" + avatarUrl
          + ", birthdate=" + birthdate
          + ", cityID=" + cityId
          + ", cityName=" + cityName
          + ", countryID=" + countryId
          + ", countryName=" + countryName
          + ", email=" + email
          + ", id=" + id
          + ", name=" + name
          + ", stateID=" + stateId
          + ", cover=" + cover
          + ", stateInitials=" + stateInitials
          + ", passwordDefined=" + passwordDefined
          + ", pendingEmail=" + pendingEmail
          + ", verified=" + verified
          + "}";
      }
      return this.toStringVal;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Viewer) {
        Viewer that = (Viewer) o;
        // Non-optional fields are compared directly, since the constructor has already rejected
        // null for them. Optional fields use a null-aware test, and cover is compared with
        // Cover.equals.
        return this.__typename.equals(that.__typename)
         && this.userId == that.userId
         && this.avatarUrl.equals(that.avatarUrl)
         && this.birthdate.equals(that.birthdate)
         && (this.cityId == null ? that.cityId == null : this.cityId.equals(that.cityId))
         && (this.cityName == null ? that.cityName == null : this.cityName.equals(that.cityName))
         && this.countryId == that.countryId
         && this.countryName.equals(that.countryName)
         && (this.email == null ? that.email == null : this.email.equals(that.email))
         && this.id.equals(that.id)
         && this.name.equals(that.name)
         && (this.stateId == null ? that.stateId == null : this.stateId.equals(that.stateId))
         && (this.cover == null ? that.cover == null : this.cover.equals(that.cover))
         && (this.stateInitials == null ? that.stateInitials == null : this.stateInitials.equals(that.stateInitials))
         && (this.passwordDefined == null ? that.passwordDefined == null : this.passwordDefined.equals(that.passwordDefined))
         && (this.pendingEmail == null ? that.pendingEmail == null : this.pendingEmail.equals(that.pendingEmail))
         && (this.verified == null ? that.verified == null : this.verified.equals(that.verified));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs
      // in that field's hash, counting null as 0. Since every field used in equals is mixed in,
      // equal viewers always get equal hashes.
      if (!this.hashCodeMemoized) {
        int hashCode = 1;
        hashCode *= 1000003;
        hashCode ^= this.__typename.hashCode();
        hashCode *= 1000003;
        // int fields are mixed in as their own value, so no hashCode call is needed.
        hashCode ^= this.userId;
        hashCode *= 1000003;
        hashCode ^= this.avatarUrl.hashCode();
        hashCode *= 1000003;
        hashCode ^= this.birthdate.hashCode();
        hashCode *= 1000003;
        hashCode ^= (this.cityId == null) ? 0 : this.cityId.hashCode();
        hashCode *= 1000003;
        hashCode ^= (this.cityName == null) ? 0 : this.cityName.hashCode();
        hashCode *= 1000003;
        hashCode ^= this.countryId;
        hashCode *= 1000003;
        hashCode ^= this.countryName.hashCode();
        hashCode *= 1000003;
        hashCode ^= (this.email == null) ? 0 : this.email.hashCode();
        hashCode *= 1000003;
        hashCode ^= this.id.hashCode();
        hashCode *= 1000003;
        hashCode ^= this.name.hashCode();
        hashCode *= 1000003;
        hashCode ^= (this.stateId == null) ? 0 : this.stateId.hashCode();
        hashCode *= 1000003;
        hashCode ^= (this.cover == null) ? 0 : this.cover.hashCode();
        hashCode *= 1000003;
        hashCode ^= (this.stateInitials == null) ? 0 : this.stateInitials.hashCode();
        hashCode *= 1000003;
        hashCode ^= (this.passwordDefined == null) ? 0 : this.passwordDefined.hashCode();
        hashCode *= 1000003;
        hashCode ^= (this.pendingEmail == null) ? 0 : this.pendingEmail.hashCode();
        hashCode *= 1000003;
        hashCode ^= (this.verified == null) ? 0 : this.verified.hashCode();
        this.hashCodeVal = hashCode;
        this.hashCodeMemoized = true;
      }
      return this.hashCodeVal;
    }

    /**
     * One CoverMapper is created per ViewerMapper and reused for every nested cover it reads.
     */
    public static final class ViewerMapper implements ResponseFieldMapper<Viewer> {
      public final Cover.CoverMapper coverMapper = new Cover.CoverMapper();

      @Override
      public Viewer map(ResponseReader reader) {
        // Reads follow FIELDS order. The values then go to the constructor, which throws if a
        // non-optional string comes back null.
        final String __typename = reader.readString(FIELDS[0]);
        final int userId = reader.readInt(FIELDS[1]);
        final String avatarUrl = reader.readString(FIELDS[2]);
        final String birthdate = reader.readString(FIELDS[3]);
        final Integer cityId = reader.readInt(FIELDS[4]);
        final String cityName = reader.readString(FIELDS[5]);
        final int countryId = reader.readInt(FIELDS[6]);
        final String countryName = reader.readString(FIELDS[7]);
        final String email = reader.readString(FIELDS[8]);
        // The custom ID value comes back as an Object; if the custom type mapping yields anything
        // other than a String, this cast throws ClassCastException.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final String name = reader.readString(FIELDS[10]);
        final Integer stateId = reader.readInt(FIELDS[11]);
        // The callback maps the nested cover fields with the shared CoverMapper; when the response
        // has no cover object, cover ends up null.
        final Cover cover = reader.readObject(FIELDS[12], new ResponseReader.ObjectReader<Cover>() {
          @Override
          public Cover read(ResponseReader reader) {
            return coverMapper.map(reader);
          }
        });
        final String stateInitials = reader.readString(FIELDS[13]);
        final Boolean passwordDefined = reader.readBoolean(FIELDS[14]);
        final String pendingEmail = reader.readString(FIELDS[15]);
        final Boolean verified = reader.readBoolean(FIELDS[16]);
        return new Viewer(__typename, userId, avatarUrl, birthdate, cityId, cityName, countryId, countryName, email, id, name, stateId, cover, stateInitials, passwordDefined, pendingEmail, verified);
      }
    }
  }

  /**
   * The root result of the query, holding the viewer object, which may be absent.
   */
  public static class Data implements Operation.Data {
    /**
     * The only root field is optional, so a response without a viewer yields Data with a null
     * viewer.
     */
    public static final ResponseField[] FIELDS = {
        ResponseField.forObject("viewer", "viewer", null, true, Collections.emptyList())
    };

    public final Viewer viewer;

    public transient volatile String toStringVal;

    public transient volatile int hashCodeVal;

    public transient volatile boolean hashCodeMemoized;

    public Data(Viewer viewer) {
      this.viewer = viewer;
    }

    public Viewer getViewer() {
      return this.viewer;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null viewer is written as null instead of calling its marshaller.
          writer.writeObject(FIELDS[0], Data.this.viewer != null ? Data.this.viewer.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.toStringVal == null) {
        this.toStringVal =
          "Data{"
          + "viewer=" + viewer
          + "}";
      }
      return this.toStringVal;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects whose viewers are both null are equal.
        return (this.viewer == null ? that.viewer == null : this.viewer.equals(that.viewer));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as Viewer. For example, with a null viewer the result is 1 × 1000003
      // = 1000003, XOR 0, which is 1000003.
      if (!this.hashCodeMemoized) {
        int hashCode = 1;
        hashCode *= 1000003;
        hashCode ^= (this.viewer == null) ? 0 : this.viewer.hashCode();
        this.hashCodeVal = hashCode;
        this.hashCodeMemoized = true;
      }
      return this.hashCodeVal;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper, so each responseFieldMapper() call starts a fresh chain of
       * mappers.
       */
      public final Viewer.ViewerMapper viewerMapper = new Viewer.ViewerMapper();

      @Override
      public Data map(ResponseReader reader) {
        final Viewer viewer = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Viewer>() {
          @Override
          public Viewer read(ResponseReader reader) {
            return viewerMapper.map(reader);
          }
        });
        return new Data(viewer);
      }
    }
  }

  /**
   * Holds the nested cover data of a viewer; it is read and written only through the viewer's
   * cover field.
   */
  public static class Cover {
    /**
     * Every cover field is non-optional, so the constructor null-checks both strings and
     * coverPosition is a primitive double.
     */
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("fullUrl", "fullUrl", null, false, Collections.emptyList()),
        ResponseField.forDouble("coverPosition", "coverPosition", null, false, Collections.emptyList())
    };

    public final String __typename;

    public final String fullUrl;

    public final double coverPosition;

    public transient volatile String toStringVal;

    public transient volatile int hashCodeVal;

    public transient volatile boolean hashCodeMemoized;

    public Cover(String __typename, String fullUrl, double coverPosition) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fullUrl = Utils.checkNotNull(fullUrl, "fullUrl == null");
      this.coverPosition = coverPosition;
    }

    public String getFullUrl() {
      return this.fullUrl;
    }

    public double getCoverPosition() {
      return this.coverPosition;
    }

    /**
     * Writes the three fields in the same order CoverMapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Cover.this.__typename);
          writer.writeString(FIELDS[1], Cover.this.fullUrl);
          writer.writeDouble(FIELDS[2], Cover.this.coverPosition);
        }
      };
    }

    @Override
    public String toString() {
      if (this.toStringVal == null) {
        this.toStringVal =
          "Cover{"
          + "__typename=" + __typename
          + ", fullUrl=" + fullUrl
          + ", coverPosition=" + coverPosition
          + "}";
      }
      return this.toStringVal;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Cover) {
        Cover that = (Cover) o;
        // doubleToLongBits treats NaN as equal to NaN and tells 0.0 apart from -0.0.
        // Double.hashCode follows the same rule, so equals and hashCode agree.
        return this.__typename.equals(that.__typename)
         && this.fullUrl.equals(that.fullUrl)
         && Double.doubleToLongBits(this.coverPosition) == Double.doubleToLongBits(that.coverPosition);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeMemoized) {
        int hashCode = 1;
        hashCode *= 1000003;
        hashCode ^= this.__typename.hashCode();
        hashCode *= 1000003;
        hashCode ^= this.fullUrl.hashCode();
        hashCode *= 1000003;
        // Double's hashCode XORs the high and low 32 bits of the value's bit pattern, which is
        // consistent with the doubleToLongBits test in equals.
        hashCode ^= Double.valueOf(this.coverPosition).hashCode();
        this.hashCodeVal = hashCode;
        this.hashCodeMemoized = true;
      }
      return this.hashCodeVal;
    }

    public static final class CoverMapper implements ResponseFieldMapper<Cover> {
      @Override
      public Cover map(ResponseReader reader) {
        // Reads the three fields in FIELDS order; the Double from readDouble is unboxed into a
        // primitive, so a null there would throw NullPointerException.
        final String __typename = reader.readString(FIELDS[0]);
        final String fullUrl = reader.readString(FIELDS[1]);
        final double coverPosition = reader.readDouble(FIELDS[2]);
        return new Cover(__typename, fullUrl, coverPosition);
      }
    }
  }
}
