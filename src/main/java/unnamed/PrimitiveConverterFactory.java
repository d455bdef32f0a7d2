/*
 * Supplies converters for String and for the eight primitive types and their wrappers, and returns
 * null for every other type. c returns one shared converter, cp8.a, for all seventeen accepted
 * classes. d picks a distinct converter per type and treats a primitive and its wrapper alike.
 * Types are compared by identity against Class objects, so a parameterized or other non-Class Type
 * never matches.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class PrimitiveConverterFactory extends zi1.a {
    /**
     * Returns a new instance on each call; the factory holds no state.
     */
    public static PrimitiveConverterFactory create() {
        return new PrimitiveConverterFactory();
    }

    @Override
    public zi1<?, ac8> c(Type type, Annotation[] annotations, Annotation[] methodAnnotations, gh8 retrofit) {
        // Example: Integer.class and int.class both pass this test and get the same cp8.a as
        // String.class.
        if (      type == String                                .class
                || type == boolean                                   .class
                || type == Boolean                                .class
                || type == byte                                      .class
                || type == Byte                                   .class
                || type == char                                      .class
                || type == Character                              .class
                || type == double                                    .class
                || type == Double                                 .class
                || type == float                                     .class
                || type == Float                                  .class
                || type == int                                       .class
                || type == Integer                                .class
                || type == long                                      .class
                || type == Long                                   .class
                || type == short                                     .class
                || type == Short                                  .class) {
            return cp8.a;
        }
        return null;
    }

    @Override
    public zi1<nf8, ?> d(Type type, Annotation[] annotations, gh8 retrofit) {
        // String is checked first and has its own converter. Each later branch pairs a wrapper
        // with its primitive, so long.class and Long.class both return jp8.a.
        if (type == String.class) {
            return lp8.a;
        } else if (type == Boolean.class || type == boolean.class) {
            return dp8.a;
        } else if (type == Byte.class || type == byte.class) {
            return ep8.a;
        } else if (type == Character.class || type == char.class) {
            return fp8.a;
        } else if (type == Double.class || type == double.class) {
            return gp8.a;
        } else if (type == Float.class || type == float.class) {
            return hp8.a;
        } else if (type == Integer.class || type == int.class) {
            return ip8.a;
        } else if (type == Long.class || type == long.class) {
            return jp8.a;
        } else if (type == Short.class || type == short.class) {
            return kp8.a;
        }
        return null;
    }
}
