package type;

import com.apollographql.apollo.api.ScalarType;

/**
 * The account server's custom scalars (GraphQL ID), as the operations in unnamed read them.
 */
public enum CustomType implements ScalarType {
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  }
}
