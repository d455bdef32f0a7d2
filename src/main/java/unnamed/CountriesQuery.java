/*
 * Apollo GraphQL operation for the countries query, which takes no arguments. It holds the
 * minified query text, its name and a fixed operation id, and converts between response data and
 * immutable Data and Country objects. DataMapper reads the countries list and passes each element
 * to CountryMapper, while the marshaller methods write the same fields back in the same order.
 * Both value classes cache their hash code and string form in transient volatile fields the first
 * time they are asked.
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
import java.util.List;

import type.CustomType;

public final class CountriesQuery implements GraphQLQuery<CountriesQuery.Data, CountriesQuery.Data, Operation.Variables> {

    /**
     * Minified once at class load. The selection set must match Country.FIELDS, because the
     * mappers read exactly those four fields.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query countries {\n  countries {\n    __typename\n    countryID\n    id\n    name\n  }\n}");


    /**
     * Name reported for this operation. It matches the operation name inside the query text.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "countries";
        }
    };

    /**
     * The query has no arguments, so it always uses Apollo's shared empty variables.
     */
    public final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    /**
     * The builder has nothing to configure, because the query has no variables.
     */
    public static final class Builder {

        public CountriesQuery build() {
            return new CountriesQuery();
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Each call returns a new mapper, and that mapper creates its own CountryMapper.
        return new Data.DataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }


    /**
     * Constant identifier for this operation. It is not computed from QUERY_DOCUMENT at run time,
     * so editing the query text leaves it unchanged.
     */
    @Override
    public String operationId() {
        return "5e07e77804e7563e782c3e558066fd5c2f40a6e030e3a56b2e47b2d0175a0664";
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public Data wrapData(Data data) {
        // Data and the wrapped type are the same class, so the response data is returned as is.
        return data;
    }

    public static class Data implements Operation.Data {

        /**
         * A single list field. The true argument marks countries as optional, which is why Data
         * accepts a null list.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forList("countries", "countries", null, true, Collections.emptyList())};

        public final List<Country> countries;

        public transient volatile String memoizedToString;

        /**
         * hashCodeComputed guards this value, so a real hash of 0 is still cached and not
         * recomputed.
         */
        public transient volatile int memoizedHashCode;

        /**
         * memoizedHashCode is written before this flag is set. Because both are volatile, a thread
         * that sees the flag as true also sees the stored hash.
         */
        public transient volatile boolean hashCodeComputed;

        public Data(List<CountriesQuery.Country> countries) {
            this.countries = countries;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the list by asking each Country for its own marshaller, which mirrors
                    // how DataMapper reads it.
                    writer.writeList(FIELDS[0], countries, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // The callback receives a raw list, which is cast back to Country
                            // elements here.
                            for (Country country : (List<Country>) items) {
                                listItemWriter.writeObject(country.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public List<CountriesQuery.Country> getCountries() {
            return this.countries;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Two Data objects are equal when both lists are null or the lists are equal element
            // by element through Country.equals.
            if (o instanceof Data) {
                Data other = (Data) o;
                List<CountriesQuery.Country> ownCountries = this.countries;
                List<CountriesQuery.Country> otherCountries = other.countries;
                if (ownCountries == null) {
                    if (otherCountries != null) {
                        return false;
                    }
                } else if (!ownCountries.equals(otherCountries)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                List<Country> list = this.countries;
                // The list hash is xored with 1000003. A null list contributes 0, so its hash is
                // exactly 1000003.
                this.memoizedHashCode = (list == null ? 0 : list.hashCode()) ^ 1000003;
                this.hashCodeComputed = true;
            }
            return this.memoizedHashCode;
        }

        @Override
        public String toString() {
            if (this.memoizedToString == null) {
                // Built on first use. The fields are final, so every build would give the same
                // string.
                this.memoizedToString = "Data{countries=" + this.countries + "}";
            }
            return this.memoizedToString;
        }


        public static final class DataMapper implements ResponseFieldMapper<Data> {

            /**
             * One CountryMapper is reused for every element of the list.
             */
            public final Country.CountryMapper countryMapper = new Country.CountryMapper();

            @Override
            public Data map(ResponseReader reader) {
                ResponseField[] rFields = Data.FIELDS;
                // Each list element is read as a nested object and then mapped field by field by
                // CountryMapper.
                List<Country> list = reader.readList(rFields[0], new ResponseReader.ListReader<Country>() {
                    @Override
                    public Country read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Country>() {
                            @Override
                            public Country read(ResponseReader objectReader) {
                                return countryMapper.map(objectReader);
                            }
                        });
                    }
                });
                return new Data(list);
            }
        }
    }

    public static class Country {

        /**
         * Order matters here. The marshaller and CountryMapper use indexes 0 to 3 for __typename,
         * countryID, id and name. All four fields are required, and id uses the schema's ID custom
         * type.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("countryID", "countryID", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("name", "name", null, false, Collections.emptyList())};

        public final String typename;

        public final int countryID;

        public final String id;

        public final String name;

        public transient volatile String memoizedToString;

        public transient volatile int memoizedHashCode;

        public transient volatile boolean hashCodeComputed;

        /**
         * Throws with a message naming the field when typename, id or name is null. countryID is a
         * primitive and cannot be null.
         */
        public Country(String typename, int countryID, String id, String name) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.countryID = countryID;
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = Utils.checkNotNull(name, "name == null");
        }

        public int getCountryID() {
            return this.countryID;
        }

        public String getName() {
            return this.name;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], countryID);
                    // The cast is needed because writeCustom takes a CustomTypeField, and index 2
                    // was created by forCustomType.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], id);
                    writer.writeString(FIELDS[3], name);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Country) {
                Country other = (Country) o;
                // The constructor guarantees the three strings are non-null, so equals is called
                // on them directly.
                return (this.typename.equals(other.typename) && this.countryID == other.countryID && this.id.equals(other.id) && this.name.equals(other.name));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Multiply-and-xor chain over the four fields. The first xor uses 0xF4243, which
                // is 1000003 in hex, and each later field is xored in after multiplying by
                // 1000003. Int overflow just wraps within 32 bits.
                int h = (this.typename.hashCode() ^ 0xF4243) * 1000003;
                h = (h ^ this.countryID) * 1000003;
                h = (h ^ this.id.hashCode()) * 1000003;
                h ^= this.name.hashCode();
                this.memoizedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.memoizedHashCode;
        }

        @Override
        public String toString() {
            if (this.memoizedToString == null) {
                // Built once from final fields, so later calls return the cached string.
                this.memoizedToString = "Country{__typename=" + this.typename + ", countryID=" + this.countryID + ", id=" + this.id + ", name=" + this.name + "}";
            }
            return this.memoizedToString;
        }


        public static final class CountryMapper implements ResponseFieldMapper<Country> {
            @Override
            public CountriesQuery.Country map(ResponseReader reader) {
                // Reads the four fields in FIELDS order before building the Country.
                ResponseField[] fields = Country.FIELDS;
                String typename = reader.readString(fields[0]);
                // The value is unboxed into an int, so a missing countryID fails here, before the
                // constructor's null checks run.
                int countryId = reader.readInt(fields[1]);
                // The custom-type read returns Object and is cast to String. If the ID scalar
                // mapped to any other Java type, this cast would throw ClassCastException.
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
                String name = reader.readString(fields[3]);
                return new CountriesQuery.Country(typename, countryId, id, name);
            }
        }
    }
}
