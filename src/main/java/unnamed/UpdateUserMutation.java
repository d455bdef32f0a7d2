/*
 * Defines a GraphQL mutation for the Apollo runtime. It sends one input variable and maps the
 * response into immutable value classes nested as Data, then UpdateUserPayload, then User2, then
 * Cover. The constructor rejects a null input and wraps it in Variables, which both serialises it
 * and exposes it by name. To parse, responseFieldMapper hands out a DataMapper, and each mapper
 * reads its class's FIELDS array by index and delegates nested objects to a child mapper. Each
 * value class caches its toString and hashCode lazily in volatile fields.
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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import type.CustomType;

public final class UpdateUserMutation implements GraphQLQuery<UpdateUserMutation.Data, UpdateUserMutation.Data, UpdateUserMutation.Variables> {

    /**
     * The document is minified once at class load. Its selection set must stay in step with the
     * FIELDS arrays below, because the mappers and marshallers read and write only the fields
     * listed there, by position.
     */
    public final static String QUERY_DOCUMENT = QueryDocumentMinifier.minify((("mutation UpdateUser($input: UpdateUserMutationInput!) {\n"
            + "  updateUser(input: $input) {\n"
            + "    __typename\n"
            + "    clientMutationId\n"
            + "    user {\n"
            + "      __typename\n"
            + "      userID\n"
            + "      avatarUrl\n"
            + "      cover {\n"
            + "        __typename\n"
            + "        fullUrl\n"
            + "        coverPosition\n"
            + "      }\n"
            + "      passwordDefined\n"
            + "      pendingEmail\n"
            + "      birthdate\n"
            + "      verified\n"
            + "      cityID\n"
            + "      cityName\n"
            + "      countryID\n"
            + "      countryName\n"
            + "      email\n"
            + "      id\n"
            + "      name\n"
            + "      stateID\n"
            + "      stateInitials\n"
            + "    }\n"
            + "  }\n"
            + "}")));

    /**
     * The name returned here matches the operation name declared in QUERY_DOCUMENT.
     */
    public final static OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "UpdateUser";
        }
    };

    public final Variables variables;

    /**
     * Utils.checkNotNull fails fast on a null input, so every instance carries non-null Variables.
     */
    public UpdateUserMutation(UpdateUserInput input) {
        Utils.checkNotNull(input, "input == null");
        variables = new Variables(input);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a fresh mapper on each call. The mapper builds its own child mappers for the
        // payload, user and cover.
        return new Data.DataMapper();
    }

    @Override
    public Data wrapData(Data data) {
        // The operation's data type and its wrapped result type are both Data, so no conversion is
        // needed.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return "";
    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable and reusable. build checks the input again, so build without input fails instead of
     * creating a mutation.
     */
    public static final class Builder {
        public UpdateUserInput input;

        public Builder input(UpdateUserInput input) {
            this.input = input;
            return this;
        }

        public UpdateUserMutation build() {
            Utils.checkNotNull(input, "input == null");
            return new UpdateUserMutation(input);
        }
    }

    public static class Data implements Operation.Data {

        /**
         * The single updateUser field passes one argument whose value is a variable reference to
         * input, matching the key put into Variables. The true flag marks the field optional, so
         * payload may be null.
         */
        public final static ResponseField[] FIELDS = {
                ResponseField.forObject("updateUser", "updateUser",
                        new UnmodifiableMapBuilder<String, Object>(1)
                                .put("input", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "input").build()).build(), true, Collections.emptyList())};

        public final UpdateUserPayload payload;

        /**
         * Built on first use. Concurrent first calls may each build the string, but every field is
         * final, so all of them get the same text.
         */
        public volatile transient String cachedString;

        public volatile transient int cachedHashCode;

        /**
         * A separate flag is needed because 0 is a valid hash. Writing cachedHashCode before this
         * volatile flag means a reader that sees true also sees the stored hash.
         */
        public volatile transient boolean hashCodeComputed;

        public Data(UpdateUserPayload payload) {
            this.payload = payload;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null payload is written as a null object rather than skipped.
                    writer.writeObject(FIELDS[0], payload != null ? payload.marshaller() : null);
                }
            };
        }

        public UpdateUserPayload getUpdateUser() {
            return payload;
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                cachedString = "Data{updateUser=" + payload + "}";
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Equality depends only on payload and treats two null payloads as equal. The
                // cache fields take no part.
                return (this.payload == null) ? (that.payload == null) : this.payload.equals(that.payload);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // With a null payload the result is 1 * 1000003 ^ 0 = 1000003. Otherwise the
                // payload's hash is XORed into 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (payload == null) ? 0 : payload.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }
        
        public static final class DataMapper implements ResponseFieldMapper<Data> {

            public final UpdateUserPayload.UpdateUserPayloadMapper payloadMapper = new UpdateUserPayload.UpdateUserPayloadMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The nested object is parsed by the shared payloadMapper, which reads
                // UpdateUserPayload.FIELDS.
                final UpdateUserPayload payload = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<UpdateUserPayload>() {
                    @Override
                    public UpdateUserPayload read(ResponseReader reader) {
                        return payloadMapper.map(reader);
                    }
                });
                return new Data(payload);
            }
        }
    }

    public static class UpdateUserPayload {

        /**
         * __typename and clientMutationId are required (false) and user is optional (true). This
         * matches the constructor, which null-checks only the two strings.
         */
        public final static ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("clientMutationId", "clientMutationId", null, false, Collections.emptyList()),
                ResponseField.forObject("user", "user", null, true, Collections.emptyList())
        };

        public final String typename;

        public final String clientMutationId;

        public final User2 user;

        public volatile transient String cachedString;

        public volatile transient int cachedHashCode;

        public volatile transient boolean hashCodeComputed;

        public UpdateUserPayload(String typename, String clientMutationId, User2 user) {
            // checkNotNull returns its argument, so the check and the assignment happen in one
            // step. A response missing either required string fails here.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.clientMutationId = Utils.checkNotNull(clientMutationId, "clientMutationId == null");
            this.user = user;
        }

        public User2 getUser() {
            return user;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes follow the FIELDS index order used by the mapper, so the two must be
                    // changed together.
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], clientMutationId);
                    writer.writeObject(FIELDS[2], user != null ? user.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                // The label is the GraphQL field name, UpdateUser, not the class name.
                cachedString = "UpdateUser{" + "__typename=" + typename + ", clientMutationId=" + clientMutationId + ", user=" + user + "}";
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateUserPayload) {
                UpdateUserPayload that = (UpdateUserPayload) o;
                // The two required strings are compared directly because the constructor
                // guarantees they are non-null. Only user needs a null-safe comparison.
                return this.typename.equals(that.typename)
                        && this.clientMutationId.equals(that.clientMutationId)
                        && ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Each step multiplies by 1000003 and then XORs the next field, wrapping on int
                // overflow. For example, h = ((1000003 ^ t) * 1000003 ^ c) * 1000003 ^ u, where a
                // null user contributes u = 0.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= clientMutationId.hashCode();
                h *= 1000003;
                h ^= (user == null) ? 0 : user.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class UpdateUserPayloadMapper implements ResponseFieldMapper<UpdateUserPayload> {

            public final User2.UserMapper userMapper = new User2.UserMapper();

            @Override
            public UpdateUserPayload map(ResponseReader reader) {
                // Fields are read in FIELDS order. A null required string reaches the constructor
                // and is rejected there.
                final String typename = reader.readString(FIELDS[0]);
                final String clientMutationId = reader.readString(FIELDS[1]);
                final User2 user = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<User2>() {
                    @Override
                    public User2 read(ResponseReader reader) {
                        return userMapper.map(reader);
                    }
                });
                return new UpdateUserPayload(typename, clientMutationId, user);
            }
        }
    }

    public static class User2 {

        /**
         * Seventeen fields, accessed by index in marshaller and UserMapper, so inserting one
         * shifts every later index. The optional flags line up with the Java types. Required ints
         * become int, optional ints become Integer, optional booleans become Boolean, and required
         * strings are null-checked in the constructor. The id field is the CustomType.ID custom
         * scalar.
         */
        public final static ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInt("userID", "userID", null, false, Collections.emptyList()),
                ResponseField.forString("avatarUrl", "avatarUrl", null, false, Collections.emptyList()),
                ResponseField.forObject("cover", "cover", null, true, Collections.emptyList()),
                ResponseField.forBoolean("passwordDefined", "passwordDefined", null, true, Collections.emptyList()),
                ResponseField.forString("pendingEmail", "pendingEmail", null, true, Collections.emptyList()),
                ResponseField.forString("birthdate", "birthdate", null, false, Collections.emptyList()),
                ResponseField.forBoolean("verified", "verified", null, true, Collections.emptyList()),
                ResponseField.forInt("cityID", "cityID", null, true, Collections.emptyList()),
                ResponseField.forString("cityName", "cityName", null, true, Collections.emptyList()),
                ResponseField.forInt("countryID", "countryID", null, false, Collections.emptyList()),
                ResponseField.forString("countryName", "countryName", null, false, Collections.emptyList()),
                ResponseField.forString("email", "email", null, true, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forString("name", "name", null, false, Collections.emptyList()),
                ResponseField.forInt("stateID", "stateID", null, true, Collections.emptyList()),
                ResponseField.forString("stateInitials", "stateInitials", null, true, Collections.emptyList())
        };

        public final String typename;

        /**
         * Primitive because userID is required; the optional cityID and stateID use Integer so
         * they can be null.
         */
        public final int userId;

        public final String avatarUrl;

        public final Cover cover;

        public final Boolean passwordDefined;

        public final String pendingEmail;

        public final String birthdate;

        public final Boolean verified;

        public final Integer cityId;

        public final String cityName;

        public final int countryId;

        public final String countryName;

        public final String email;

        public final String id;

        public final String name;

        public final Integer stateId;

        public final String stateInitials;

        public volatile transient String cachedString;

        public volatile transient int cachedHashCode;

        public volatile transient boolean hashCodeComputed;

        /**
         * Only typename, avatarUrl, birthdate, countryName, id and name are null-checked, matching
         * the required string fields in FIELDS. The remaining references may be null.
         */
        public User2(String typename, int userId, String avatarUrl, Cover cover, Boolean passwordDefined, String pendingEmail, String birthdate, Boolean verified, Integer cityId, String cityName, int countryId, String countryName, String email, String id, String name, Integer stateId, String stateInitials) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.userId = userId;
            this.avatarUrl = Utils.checkNotNull(avatarUrl, "avatarUrl == null");
            this.cover = cover;
            this.passwordDefined = passwordDefined;
            this.pendingEmail = pendingEmail;
            this.birthdate = Utils.checkNotNull(birthdate, "birthdate == null");
            this.verified = verified;
            this.cityId = cityId;
            this.cityName = cityName;
            this.countryId = countryId;
            this.countryName = Utils.checkNotNull(countryName, "countryName == null");
            this.email = email;
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = Utils.checkNotNull(name, "name == null");
            this.stateId = stateId;
            this.stateInitials = stateInitials;
        }

        public int getUserId() {
            return userId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public Cover getCover() {
            return cover;
        }

        public Boolean getPasswordDefined() {
            return passwordDefined;
        }

        public String getPendingEmail() {
            return pendingEmail;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public Boolean getVerified() {
            return verified;
        }

        public Integer getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public int getCountryId() {
            return countryId;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getEmail() {
            return email;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getStateId() {
            return stateId;
        }

        public String getStateInitials() {
            return stateInitials;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The int is boxed for writeInt. The nullable Integer fields at indexes 8 and
                    // 15 may pass null.
                    writer.writeInt(FIELDS[1], userId);
                    writer.writeString(FIELDS[2], avatarUrl);
                    // A null cover is written as a null object.
                    writer.writeObject(FIELDS[3], cover != null ? cover.marshaller() : null);
                    writer.writeBoolean(FIELDS[4], passwordDefined);
                    writer.writeString(FIELDS[5], pendingEmail);
                    writer.writeString(FIELDS[6], birthdate);
                    writer.writeBoolean(FIELDS[7], verified);
                    writer.writeInt(FIELDS[8], cityId);
                    writer.writeString(FIELDS[9], cityName);
                    writer.writeInt(FIELDS[10], countryId);
                    writer.writeString(FIELDS[11], countryName);
                    writer.writeString(FIELDS[12], email);
                    // The cast works because FIELDS[13] was created with forCustomType, and
                    // writeCustom needs that subtype.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[13], id);
                    writer.writeString(FIELDS[14], name);
                    writer.writeInt(FIELDS[15], stateId);
                    writer.writeString(FIELDS[16], stateInitials);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                // Built once from final fields and cached. The labels use the GraphQL field names,
                // such as userID, rather than the Java names.
                cachedString = "User{"
                        + "__typename=" + typename + ", "
                        + "userID=" + userId + ", "
                        + "avatarUrl=" + avatarUrl + ", "
                        + "cover=" + cover + ", "
                        + "passwordDefined=" + passwordDefined + ", "
                        + "pendingEmail=" + pendingEmail + ", "
                        + "birthdate=" + birthdate + ", "
                        + "verified=" + verified + ", "
                        + "cityID=" + cityId + ", "
                        + "cityName=" + cityName + ", "
                        + "countryID=" + countryId + ", "
                        + "countryName=" + countryName + ", "
                        + "email=" + email + "" + id + ", "
                        + "name=" + name + ", "
                        + "stateID=" + stateId + ", "
                        + "stateInitials=" + stateInitials + ""
                        + "}";
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof User2) {
                User2 that = (User2) o;
                // Primitive int fields are compared with ==. The six required strings use equals
                // directly, and every other reference is compared null-safely.
                return this.typename.equals(that.typename)
                        && this.userId == that.userId
                        && this.avatarUrl.equals(that.avatarUrl)
                        && ((this.cover == null) ? (that.cover == null) : this.cover.equals(that.cover))
                        && ((this.passwordDefined == null) ? (that.passwordDefined == null) : this.passwordDefined.equals(that.passwordDefined))
                        && ((this.pendingEmail == null) ? (that.pendingEmail == null) : this.pendingEmail.equals(that.pendingEmail))
                        && this.birthdate.equals(that.birthdate)
                        && ((this.verified == null) ? (that.verified == null) : this.verified.equals(that.verified))
                        && ((this.cityId == null) ? (that.cityId == null) : this.cityId.equals(that.cityId))
                        && ((this.cityName == null) ? (that.cityName == null) : this.cityName.equals(that.cityName))
                        && this.countryId == that.countryId
                        && this.countryName.equals(that.countryName)
                        && ((this.email == null) ? (that.email == null) : this.email.equals(that.email))
                        && this.id.equals(that.id)
                        && this.name.equals(that.name)
                        && ((this.stateId == null) ? (that.stateId == null) : this.stateId.equals(that.stateId))
                        && ((this.stateInitials == null) ? (that.stateInitials == null) : this.stateInitials.equals(that.stateInitials));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Uses the same multiply-by-1000003-and-XOR chain over all 17 fields in FIELDS
                // order. The primitive userId and countryId are XORed in as they are, and a null
                // optional field contributes 0.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= userId;
                h *= 1000003;
                h ^= avatarUrl.hashCode();
                h *= 1000003;
                h ^= (cover == null) ? 0 : cover.hashCode();
                h *= 1000003;
                h ^= (passwordDefined == null) ? 0 : passwordDefined.hashCode();
                h *= 1000003;
                h ^= (pendingEmail == null) ? 0 : pendingEmail.hashCode();
                h *= 1000003;
                h ^= birthdate.hashCode();
                h *= 1000003;
                h ^= (verified == null) ? 0 : verified.hashCode();
                h *= 1000003;
                h ^= (cityId == null) ? 0 : cityId.hashCode();
                h *= 1000003;
                h ^= (cityName == null) ? 0 : cityName.hashCode();
                h *= 1000003;
                h ^= countryId;
                h *= 1000003;
                h ^= countryName.hashCode();
                h *= 1000003;
                h ^= (email == null) ? 0 : email.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= name.hashCode();
                h *= 1000003;
                h ^= (stateId == null) ? 0 : stateId.hashCode();
                h *= 1000003;
                h ^= (stateInitials == null) ? 0 : stateInitials.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class UserMapper implements ResponseFieldMapper<User2> {

            public final Cover.CoverMapper coverMapper = new Cover.CoverMapper();

            @Override
            public User2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // readInt yields an Integer that is unboxed into int here, so userID, and
                // countryID below, must be present or unboxing throws NullPointerException.
                final int userId = reader.readInt(FIELDS[1]);
                final String avatarUrl = reader.readString(FIELDS[2]);
                // Nested cover parsing is delegated to coverMapper, which is created once per
                // UserMapper.
                final Cover cover = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Cover>() {
                    @Override
                    public Cover read(ResponseReader reader) {
                        return coverMapper.map(reader);
                    }
                });
                final Boolean passwordDefined = reader.readBoolean(FIELDS[4]);
                final String pendingEmail = reader.readString(FIELDS[5]);
                final String birthdate = reader.readString(FIELDS[6]);
                final Boolean verified = reader.readBoolean(FIELDS[7]);
                // cityId and stateId stay boxed, so an absent value remains null.
                final Integer cityId = reader.readInt(FIELDS[8]);
                final String cityName = reader.readString(FIELDS[9]);
                final int countryId = reader.readInt(FIELDS[10]);
                final String countryName = reader.readString(FIELDS[11]);
                final String email = reader.readString(FIELDS[12]);
                // The custom scalar is cast to String, so the value read for CustomType.ID must be
                // a String or a ClassCastException follows.
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
                final String name = reader.readString(FIELDS[14]);
                final Integer stateId = reader.readInt(FIELDS[15]);
                final String stateInitials = reader.readString(FIELDS[16]);
                // Arguments follow the constructor's parameter order, which matches FIELDS order.
                // The constructor then applies the null checks for the required strings.
                return new User2(typename, userId, avatarUrl, cover, passwordDefined, pendingEmail, birthdate, verified, cityId, cityName, countryId, countryName, email, id, name, stateId, stateInitials);
            }
        }
    }

    public static class Cover {

        /**
         * All three fields are required. coverPosition is read as a double and stored as a
         * primitive.
         */
        public final static ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("fullUrl", "fullUrl", null, false, Collections.emptyList()),
                ResponseField.forDouble("coverPosition", "coverPosition", null, false, Collections.emptyList())
        };

        public final String typename;

        public final String fullUrl;

        public final double coverPosition;

        public volatile transient String cachedString;

        public volatile transient int cachedHashCode;

        public volatile transient boolean hashCodeComputed;

        public Cover(String typename, String fullUrl, double coverPosition) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fullUrl = Utils.checkNotNull(fullUrl, "fullUrl == null");
            this.coverPosition = coverPosition;
        }

        public String getFullUrl() {
            return this.fullUrl;
        }

        public double getCoverPosition() {
            return this.coverPosition;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], fullUrl);
                    writer.writeDouble(FIELDS[2], coverPosition);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                cachedString = "Cover{"
                        + "__typename=" + typename + ", "
                        + "fullUrl=" + fullUrl + ", "
                        + "coverPosition=" + coverPosition
                        + "}";
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Cover) {
                Cover that = (Cover) o;
                return this.typename.equals(that.typename)
                        && this.fullUrl.equals(that.fullUrl)
                        && Double.doubleToLongBits(this.coverPosition) == Double.doubleToLongBits(that.coverPosition);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fullUrl.hashCode();
                h *= 1000003;
                // Double.hashCode XORs the upper and lower 32 bits of the value's bit pattern, so
                // 0.0 and -0.0 give different hashes.
                h ^= Double.valueOf(this.coverPosition).hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class CoverMapper implements ResponseFieldMapper<Cover> {
            @Override
            public Cover map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String fullUrl = reader.readString(FIELDS[1]);
                // readDouble returns a boxed value that is unboxed here, so coverPosition must be
                // present in the response.
                final double coverPosition = reader.readDouble(FIELDS[2]);
                return new Cover(typename, fullUrl, coverPosition);
            }
        }
    }

    public static final class Variables extends Operation.Variables {

        public final UpdateUserInput input;

        /**
         * LinkedHashMap keeps insertion order. transient keeps the map out of Java serialisation.
         */
        public final transient Map<String, Object> variableValues = new LinkedHashMap<>();

        public Variables(UpdateUserInput input) {
            this.input = input;
            // The key input matches $input in QUERY_DOCUMENT and variableName in Data.FIELDS.
            this.variableValues.put("input", input);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    // Writes the input object under the same key, delegating its contents to the
                    // input's own marshaller.
                    writer.writeObject("input", input.marshaller());
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, not a copy, so callers cannot change the variables through
            // it.
            return Collections.unmodifiableMap(variableValues);
        }
    }
}
