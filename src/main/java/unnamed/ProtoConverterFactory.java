/*
 * Provides protobuf converters for request and response bodies when the declared type is a
 * MessageLite class, and returns null for any other type. Response converters need a parser, which
 * is found by reflection on the message class, along with the extension registry given at
 * construction.
 */
package unnamed;

import com.google.protobuf.MessageLite;
import com.google.protobuf.k;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

public final class ProtoConverterFactory extends BodyConverter.Factory {

    /**
     * This is null when built through create. It is passed unchanged to every response converter.
     */
    public final k extensionRegistry;

    public ProtoConverterFactory(k extensionRegistry) {
        this.extensionRegistry = extensionRegistry;
    }

    public static ProtoConverterFactory create() {
        return new ProtoConverterFactory(null);
    }

    @Override
    public BodyConverter<?, HttpRequestBody> requestBodyConverter(Type type,
                                            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, RestAdapter restAdapter) {
        // Parameterized and wildcard types are not Class instances, so they are declined.
        if (!(type instanceof Class)) {
            return null;
        }
        Class<?> messageClass = (Class<?>) type;
        if (!MessageLite.class.isAssignableFrom(messageClass)) {
            return null;
        }
        // Request conversion needs no parser, so no reflection happens here.
        return new ProtoRequestBodyConverter<>();
    }

    @Override
    public BodyConverter<HttpResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                             RestAdapter restAdapter) {
        if (!(type instanceof Class)) {
            return null;
        }
        Class<?> messageClass = (Class<?>) type;
        if (!MessageLite.class.isAssignableFrom(messageClass)) {
            return null;
        }

        MessageParser parser;
        try {
            // First tries a static parser() method. An exception thrown inside parser() is
            // unwrapped and rethrown as the cause of a RuntimeException.
            parser = (MessageParser) messageClass.getDeclaredMethod("parser").invoke(null);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (NoSuchMethodException | IllegalAccessException ignored) {
            try {
                parser = (MessageParser) messageClass.getDeclaredField("PARSER").get(null);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // Neither lookup worked, so the failure is reported as an illegal argument with
                // the field error as its cause.
                throw new IllegalArgumentException(
                    "Found a protobuf message but " + messageClass.getName() + " had no parser() method or PARSER field.",
                    e);
            }
        }

        return new ProtoResponseBodyConverter<>(parser, extensionRegistry);
    }
}
