/*
 * Describes one GraphQL mutation for an Apollo client: the query text, a fixed operation id, the
 * one required input variable, and the mapping between the JSON response and immutable Java
 * objects. Variables writes the input object when the request is sent. responseFieldMapper hands
 * back a DataMapper, which reads createUser, which in turn reads user and its cover through nested
 * mappers, in the same order as each FIELDS array. Each response class also has a marshaller that
 * writes its fields back in that order, plus equals, hashCode and toString that cache their
 * results in volatile fields. The selections in QUERY_DOCUMENT and the FIELDS arrays must stay in
 * step, since every index used by a mapper or marshaller points into its class's FIELDS.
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

public final class CreateUserMutation implements GraphQLQuery<CreateUserMutation.Data, CreateUserMutation.Data, CreateUserMutation.Variables> {
    /**
     * Minified once at class load. Each field selected here has a matching entry in the FIELDS
     * array of Data, CreateUser, User2 or Cover, so adding or removing a selection means changing
     * that FIELDS entry, the constructor argument, the mapper read and the marshaller write
     * together.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation CreateUser($input: CreateUserInput!) {\n" +
            "  createUser(input: $input) {\n" +
            "    __typename\n" +
            "    clientMutationId\n" +
            "    user {\n" +
            "      __typename\n" +
            "      avatarUrl\n" +
            "      birthdate\n" +
            "      cityID\n" +
            "      cityName\n" +
            "      countryID\n" +
            "      countryName\n" +
            "      email\n" +
            "      verified\n" +
            "      passwordDefined\n" +
            "      cover {\n" +
            "        __typename\n" +
            "        fullUrl\n" +
            "        coverPosition\n" +
            "      }\n" +
            "      pendingEmail\n" +
            "      id\n" +
            "      name\n" +
            "      stateID\n" +
            "      stateInitials\n" +
            "      userID\n" +
            "    }\n" +
            "  }\n" +
            "}");

    /**
     * One shared instance; name() returns it for every mutation object, so all instances report
     * the same operation name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "CreateUser";
        }
    };

    /**
     * Built once in the constructor from the input; public and final, so callers read it directly
     * or through variables().
     */
    public final Variables variables;

    /**
     * Rejects a null input before building Variables, so Variables and its marshaller can rely on
     * input being present.
     */
    public CreateUserMutation(CreateUserInput input) {
        Utils.checkNotNull(input, "input == null");
        variables = new Variables(input);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // Fixed identifier, identical for every instance whatever input was given; it does not
        // depend on the variables.
        return "abf96439d8d408cbbd4b2d3267a83cc75fc98a961a165ad6697d68c9d0a5dde3";
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a fresh DataMapper on each call, and each one owns its own chain of CreateUser,
        // User2 and Cover mappers, so separate calls share no mapper objects.
        return new Data.DataMapper();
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
    public Data wrapData(Data data) {
        // Data is both the raw and the wrapped result type in this operation's type parameters, so
        // the parsed object is returned as is.
        return data;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable builder: input can be set and replaced any number of times, and only build() checks
     * it, so a builder left without input fails at build time, not when input(null) is called.
     */
    public static final class Builder {
        public CreateUserInput input;

        public Builder input(CreateUserInput input) {
            this.input = input;
            return this;
        }

        public CreateUserMutation build() {
            // Checked here and again by the constructor; either check alone would stop a null
            // input.
            Utils.checkNotNull(input, "input == null");
            return new CreateUserMutation(input);
        }
    }

    /**
     * Holds the single variable named input, both as a typed field and in variablesMap under the
     * key the query text uses for $input.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered map filled once in the constructor. It is transient, so Java
         * serialization leaves it out, and it is exposed only through the read-only view from
         * valueMap().
         */
        public final transient Map<String, Object> variablesMap = new LinkedHashMap<>();

        public final CreateUserInput input;

        public Variables(CreateUserInput input) {
            this.input = input;
            variablesMap.put("input", input);
        }

        /**
         * Static accessor the marshaller uses to reach the input of the enclosing Variables
         * instance.
         */
        public static CreateUserInput getInput(Variables variables) {
            return variables.input;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Wraps the live map rather than copying it. Nothing writes to variablesMap after
            // construction, so the view always shows the one input entry.
            return Collections.unmodifiableMap(variablesMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws java.io.IOException {
                    // Writes the input as a nested object under the key input and delegates the
                    // inner fields to CreateUserInput's own marshaller; the key must match the
                    // variable name in QUERY_DOCUMENT.
                    writer.writeObject("input", getInput(Variables.this).marshaller());
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Single selection, createUser. Its argument map binds the input argument to the operation
         * variable named input (kind Variable) rather than to a literal value. The true flag marks
         * the field optional, so it may come back null.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forObject("createUser", "createUser", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "input")
                                .build()).build(), true, Collections.emptyList())
        };

        public final CreateUser createUser;

        /**
         * Lazily filled caches for toString and hashCode. They are transient so serialization
         * skips them, and volatile so a value written by one thread is seen by others. Because
         * createUser is final, two threads racing to fill a cache compute the same value.
         */
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;

        /**
         * Accepts a null createUser, which matches the optional flag in FIELDS.
         */
        public Data(CreateUser createUser) {
            this.createUser = createUser;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes null for an absent createUser instead of calling a marshaller on it.
                    writer.writeObject(FIELDS[0], createUser != null ? createUser.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call and reused afterwards; it embeds createUser's own toString,
            // which is cached the same way.
            if ($toString == null) {
                $toString = "Data{"
                        + "createUser=" + createUser
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Null-safe comparison: two Data objects whose createUser is null are equal.
                return ((this.createUser == null) ? (that.createUser == null) : this.createUser.equals(that.createUser));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once: h starts at 1, is multiplied by 1000003, then XORed with createUser's
            // hash, so a null createUser gives 1000003. The hash is stored before the flag is set,
            // so a thread that sees the flag set also sees the stored hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (createUser == null) ? 0 : createUser.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for every map() call on it.
             */
            public final CreateUser.CreateUserMapper createUserFieldMapper = new CreateUser.CreateUserMapper();

            @Override
            public Data map(ResponseReader reader) {
                // Reads the createUser object at FIELDS[0] and hands its nested reader to the
                // CreateUser mapper. The result may be null because the field is optional, and
                // Data accepts that.
                final CreateUser createUser = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CreateUser>() {
                    @Override
                    public CreateUser read(ResponseReader reader) {
                        return createUserFieldMapper.map(reader);
                    }
                });
                return new Data(createUser);
            }
        }
    }

    public static class CreateUser {
        /**
         * Read and written strictly by index: 0 is __typename, 1 is clientMutationId, 2 is user.
         * __typename and clientMutationId are non-optional (false), matching the null checks in
         * the constructor, while user is optional.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("clientMutationId", "clientMutationId", null, false, Collections.emptyList()),
                ResponseField.forObject("user", "user", null, true, Collections.emptyList())
        };

        public final String __typename;

        public final String clientMutationId;

        public final User2 user;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Fails through Utils.checkNotNull when __typename or clientMutationId is null; user may
         * be null.
         */
        public CreateUser(String __typename, String clientMutationId, User2 user) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.clientMutationId = Utils.checkNotNull(clientMutationId, "clientMutationId == null");
            this.user = user;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes in FIELDS order, and writes null for a missing user rather than
                    // calling its marshaller.
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeString(FIELDS[1], clientMutationId);
                    writer.writeObject(FIELDS[2], user != null ? user.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "CreateUser{"
                        + "__typename=" + __typename + ", "
                        + "clientMutationId=" + clientMutationId + ", "
                        + "user=" + user
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreateUser) {
                CreateUser that = (CreateUser) o;
                // The two required strings are compared directly because the constructor
                // guarantees they are non-null; user needs the null-safe form.
                return this.__typename.equals(that.__typename)
                        && this.clientMutationId.equals(that.clientMutationId)
                        && ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is folded in by multiplying by 1000003 and then XORing its hash, so the
            // field order changes the result; a null user contributes 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= clientMutationId.hashCode();
                h *= 1000003;
                h ^= (user == null) ? 0 : user.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class CreateUserMapper implements ResponseFieldMapper<CreateUser> {
            /**
             * One User2 mapper per CreateUserMapper, reused across reads.
             */
            public final User2.UserMapper userFieldMapper = new User2.UserMapper();

            @Override
            public CreateUser map(ResponseReader reader) {
                // Reads follow FIELDS order. A null for either required string surfaces as a
                // failure in the constructor call below.
                final String __typename = reader.readString(FIELDS[0]);
                final String clientMutationId = reader.readString(FIELDS[1]);
                final User2 user = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<User2>() {
                    @Override
                    public User2 read(ResponseReader reader) {
                        return userFieldMapper.map(reader);
                    }
                });
                return new CreateUser(__typename, clientMutationId, user);
            }
        }
    }

    public static class User2 {
        /**
         * Seventeen entries, addressed by fixed index in the mapper and the marshaller, from 0
         * (__typename) to 16 (userID). The entries marked false (non-optional) are __typename,
         * avatarUrl, birthdate, countryID, countryName, id, name and userID; the constructor
         * null-checks these or stores them as primitive int. Response names keep the schema
         * spelling, such as cityID, while the Java fields use cityId.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("avatarUrl", "avatarUrl", null, false, Collections.emptyList()),
                ResponseField.forString("birthdate", "birthdate", null, false, Collections.emptyList()),
                ResponseField.forInt("cityID", "cityID", null, true, Collections.emptyList()),
                ResponseField.forString("cityName", "cityName", null, true, Collections.emptyList()),
                ResponseField.forInt("countryID", "countryID", null, false, Collections.emptyList()),
                ResponseField.forString("countryName", "countryName", null, false, Collections.emptyList()),
                ResponseField.forString("email", "email", null, true, Collections.emptyList()),
                ResponseField.forBoolean("verified", "verified", null, true, Collections.emptyList()),
                ResponseField.forBoolean("passwordDefined", "passwordDefined", null, true, Collections.emptyList()),
                ResponseField.forObject("cover", "cover", null, true, Collections.emptyList()),
                ResponseField.forString("pendingEmail", "pendingEmail", null, true, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forString("name", "name", null, false, Collections.emptyList()),
                ResponseField.forInt("stateID", "stateID", null, true, Collections.emptyList()),
                ResponseField.forString("stateInitials", "stateInitials", null, true, Collections.emptyList()),
                ResponseField.forInt("userID", "userID", null, false, Collections.emptyList())
        };

        public final String __typename;

        public final String avatarUrl;

        public final String birthdate;

        /**
         * Boxed because cityID is optional and may be null.
         */
        public final Integer cityId;

        public final String cityName;

        /**
         * Primitive, because countryID is required; the mapper unboxes the Integer from readInt
         * straight into it.
         */
        public final int countryId;

        public final String countryName;

        public final String email;

        public final Boolean verified;

        public final Boolean passwordDefined;

        public final Cover cover;

        public final String pendingEmail;

        /**
         * Holds the value of the custom ID scalar as a String, as returned by readCustomType.
         */
        public final String id;

        public final String name;

        public final Integer stateId;

        public final String stateInitials;

        /**
         * Primitive like countryId, since userID is required.
         */
        public final int userId;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Null-checks the six required reference fields and stores nullable ones as given.
         * countryId and userId are primitives, so they cannot be null here.
         */
        public User2(String __typename, String avatarUrl, String birthdate, Integer cityId, String cityName, int countryId, String countryName, String email, Boolean verified, Boolean passwordDefined, Cover cover, String pendingEmail, String id, String name, Integer stateId, String stateInitials, int userId) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.avatarUrl = Utils.checkNotNull(avatarUrl, "avatarUrl == null");
            this.birthdate = Utils.checkNotNull(birthdate, "birthdate == null");
            this.cityId = cityId;
            this.cityName = cityName;
            this.countryId = countryId;
            this.countryName = Utils.checkNotNull(countryName, "countryName == null");
            this.email = email;
            this.verified = verified;
            this.passwordDefined = passwordDefined;
            this.cover = cover;
            this.pendingEmail = pendingEmail;
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = Utils.checkNotNull(name, "name == null");
            this.stateId = stateId;
            this.stateInitials = stateInitials;
            this.userId = userId;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeString(FIELDS[1], avatarUrl);
                    writer.writeString(FIELDS[2], birthdate);
                    // writeInt takes the boxed value, so a null cityId is passed through as is,
                    // while countryId and userId are boxed automatically.
                    writer.writeInt(FIELDS[3], cityId);
                    writer.writeString(FIELDS[4], cityName);
                    writer.writeInt(FIELDS[5], countryId);
                    writer.writeString(FIELDS[6], countryName);
                    writer.writeString(FIELDS[7], email);
                    writer.writeBoolean(FIELDS[8], verified);
                    writer.writeBoolean(FIELDS[9], passwordDefined);
                    writer.writeObject(FIELDS[10], cover != null ? cover.marshaller() : null);
                    writer.writeString(FIELDS[11], pendingEmail);
                    // The cast is needed because FIELDS is typed ResponseField[], while
                    // writeCustom takes the CustomTypeField that forCustomType built at index 12.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[12], id);
                    writer.writeString(FIELDS[13], name);
                    writer.writeInt(FIELDS[14], stateId);
                    writer.writeString(FIELDS[15], stateInitials);
                    writer.writeInt(FIELDS[16], userId);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Labels use the schema names (User, cityID, countryID, stateID, userID) rather
                // than the Java class and field names.
                $toString = "User{"
                        + "__typename=" + __typename + ", "
                        + "avatarUrl=" + avatarUrl + ", "
                        + "birthdate=" + birthdate + ", "
                        + "cityID=" + cityId + ", "
                        + "cityName=" + cityName + ", "
                        + "countryID=" + countryId + ", "
                        + "countryName=" + countryName + ", "
                        + "email=" + email + ", "
                        + "verified=" + verified + ", "
                        + "passwordDefined=" + passwordDefined + ", "
                        + "cover=" + cover + ", "
                        + "pendingEmail=" + pendingEmail + ", "
                        + "id=" + id + ", "
                        + "name=" + name + ", "
                        + "stateID=" + stateId + ", "
                        + "stateInitials=" + stateInitials + ", "
                        + "userID=" + userId
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof User2) {
                User2 that = (User2) o;
                // Required reference fields use equals directly, nullable ones the null-safe form,
                // and the two int fields ==. Any change to the field list must be made here, in
                // hashCode and in toString together.
                return this.__typename.equals(that.__typename)
                        && this.avatarUrl.equals(that.avatarUrl)
                        && this.birthdate.equals(that.birthdate)
                        && ((this.cityId == null) ? (that.cityId == null) : this.cityId.equals(that.cityId))
                        && ((this.cityName == null) ? (that.cityName == null) : this.cityName.equals(that.cityName))
                        && this.countryId == that.countryId
                        && this.countryName.equals(that.countryName)
                        && ((this.email == null) ? (that.email == null) : this.email.equals(that.email))
                        && ((this.verified == null) ? (that.verified == null) : this.verified.equals(that.verified))
                        && ((this.passwordDefined == null) ? (that.passwordDefined == null) : this.passwordDefined.equals(that.passwordDefined))
                        && ((this.cover == null) ? (that.cover == null) : this.cover.equals(that.cover))
                        && ((this.pendingEmail == null) ? (that.pendingEmail == null) : this.pendingEmail.equals(that.pendingEmail))
                        && this.id.equals(that.id)
                        && this.name.equals(that.name)
                        && ((this.stateId == null) ? (that.stateId == null) : this.stateId.equals(that.stateId))
                        && ((this.stateInitials == null) ? (that.stateInitials == null) : this.stateInitials.equals(that.stateInitials))
                        && this.userId == that.userId;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The same fold as the other classes: for each of the 17 fields in declaration order,
            // multiply by 1000003 and XOR in that field's hash. A null nullable field contributes
            // 0, and countryId and userId contribute their raw int values.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= avatarUrl.hashCode();
                h *= 1000003;
                h ^= birthdate.hashCode();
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
                h ^= (verified == null) ? 0 : verified.hashCode();
                h *= 1000003;
                h ^= (passwordDefined == null) ? 0 : passwordDefined.hashCode();
                h *= 1000003;
                h ^= (cover == null) ? 0 : cover.hashCode();
                h *= 1000003;
                h ^= (pendingEmail == null) ? 0 : pendingEmail.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= name.hashCode();
                h *= 1000003;
                h ^= (stateId == null) ? 0 : stateId.hashCode();
                h *= 1000003;
                h ^= (stateInitials == null) ? 0 : stateInitials.hashCode();
                h *= 1000003;
                h ^= userId;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class UserMapper implements ResponseFieldMapper<User2> {
            /**
             * One Cover mapper, reused for every User2 this mapper reads.
             */
            public final Cover.CoverMapper coverFieldMapper = new Cover.CoverMapper();

            @Override
            public User2 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String avatarUrl = reader.readString(FIELDS[1]);
                final String birthdate = reader.readString(FIELDS[2]);
                final Integer cityId = reader.readInt(FIELDS[3]);
                final String cityName = reader.readString(FIELDS[4]);
                // readInt returns a boxed value, which is unboxed here because the schema marks
                // countryID required; the same holds for userId below.
                final int countryId = reader.readInt(FIELDS[5]);
                final String countryName = reader.readString(FIELDS[6]);
                final String email = reader.readString(FIELDS[7]);
                final Boolean verified = reader.readBoolean(FIELDS[8]);
                final Boolean passwordDefined = reader.readBoolean(FIELDS[9]);
                // The nested cover object is read by the Cover mapper; cover is optional, so the
                // constructor accepts null.
                final Cover cover = reader.readObject(FIELDS[10], new ResponseReader.ObjectReader<Cover>() {
                    @Override
                    public Cover read(ResponseReader reader) {
                        return coverFieldMapper.map(reader);
                    }
                });
                final String pendingEmail = reader.readString(FIELDS[11]);
                // The cast exposes the CustomTypeField at index 12 so the reader can convert the
                // ID scalar, and the result is assigned to a String.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
                final String name = reader.readString(FIELDS[13]);
                final Integer stateId = reader.readInt(FIELDS[14]);
                final String stateInitials = reader.readString(FIELDS[15]);
                final int userId = reader.readInt(FIELDS[16]);
                // Argument order must match the constructor's parameter list exactly. Several
                // neighbouring parameters share a type, so a swap would still compile.
                return new User2(__typename, avatarUrl, birthdate, cityId, cityName, countryId, countryName, email, verified, passwordDefined, cover, pendingEmail, id, name, stateId, stateInitials, userId);
            }
        }
    }

    public static class Cover {
        /**
         * 0 is __typename, 1 is fullUrl, 2 is coverPosition. All three are required (false), which
         * is why fullUrl is null-checked and coverPosition is a primitive double.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("fullUrl", "fullUrl", null, false, Collections.emptyList()),
                ResponseField.forDouble("coverPosition", "coverPosition", null, false, Collections.emptyList())
        };

        public final String __typename;

        public final String fullUrl;

        public final double coverPosition;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Cover(String __typename, String fullUrl, double coverPosition) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fullUrl = Utils.checkNotNull(fullUrl, "fullUrl == null");
            this.coverPosition = coverPosition;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeString(FIELDS[1], fullUrl);
                    writer.writeDouble(FIELDS[2], coverPosition);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Cover{"
                        + "__typename=" + __typename + ", "
                        + "fullUrl=" + fullUrl + ", "
                        + "coverPosition=" + coverPosition
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Cover) {
                Cover that = (Cover) o;
                // Doubles are compared by bit pattern, as Double.equals does: NaN equals NaN, and
                // 0.0 differs from -0.0. This keeps equals consistent with the Double.hashCode
                // used below.
                return this.__typename.equals(that.__typename)
                        && this.fullUrl.equals(that.fullUrl)
                        && Double.doubleToLongBits(this.coverPosition) == Double.doubleToLongBits(that.coverPosition);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fullUrl.hashCode();
                h *= 1000003;
                // Boxes coverPosition to use Double.hashCode, which mixes both halves of the
                // value's 64-bit pattern.
                h ^= Double.valueOf(coverPosition).hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class CoverMapper implements ResponseFieldMapper<Cover> {
            @Override
            public Cover map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String fullUrl = reader.readString(FIELDS[1]);
                // readDouble returns a boxed Double, which is unboxed here into the required
                // coverPosition.
                final double coverPosition = reader.readDouble(FIELDS[2]);
                return new Cover(__typename, fullUrl, coverPosition);
            }
        }
    }
}
