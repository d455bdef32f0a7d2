/*
 * Builds protocol messages around a working instance that starts as a mutable copy of an immutable
 * default. Merges write through a registry-provided schema. When buildPartial has frozen the
 * instance, each merge first copies it, so a message already returned is never changed. build adds
 * an initialization check on top of buildPartial.
 */
package unnamed;

import java.io.IOException;

/**
 * Builder for {@link ProtoMessageBase} messages that copies the message before the first write.
 */
public class MessageBuilder<MessageType extends ProtoMessageBase<MessageType, BuilderType>,
        BuilderType extends MessageBuilder<MessageType, BuilderType>>
        extends AbstractMessageBuilder<MessageType, BuilderType> {

    public MessageBuilder(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;

        // The default is the template every copy starts from, so it must already be immutable or
        // construction fails.
        if (defaultInstance.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        instance = defaultInstance.newMutableInstance();
    }

    public static void mergeObjects(Object destination, Object origin) {
        SchemaRegistry.getInstance().schemaFor(destination.getClass()).merge(destination, origin);
    }

    public final ProtoMessageBase defaultInstance;
    public ProtoMessageBase instance;

    @SuppressWarnings("unchecked")
    @Override
    public final MessageBuilder clone() {
        MessageBuilder<MessageType, BuilderType> builder =
                (MessageBuilder<MessageType, BuilderType>) defaultInstance.dynamicMethod(5, null, null);
        // buildPartial freezes the current instance and both builders then share it; each one
        // copies on its next write, so neither sees the other's changes.
        builder.instance = buildPartial();
        return builder;
    }

    public void copyOnWrite() {
        ProtoMessageBase newInstance = defaultInstance.newMutableInstance();
        // The new mutable instance receives every field of the current one before replacing it;
        // the old instance is left intact, so results returned earlier keep their values.
        mergeObjects(newInstance, instance);
        instance = newInstance;
    }

    public final MessageBuilder mergeFrom(ProtoMessageBase other) {
        if (!defaultInstance.equals(other)) {
            // Ensure mutable instance.
            if (!instance.isMutable()) {
                copyOnWrite();
            }
            mergeObjects(instance, other);
        }
        return this;
    }

    public final MessageBuilder mergeFrom(byte[] data, int off, int len,
                                          ExtensionRegistry extensionRegistry)
            throws InvalidMessageException {
        // Ensure mutable instance.
        if (!instance.isMutable()) {
            copyOnWrite();
        }
        try {
            // Parsing starts at the given offset and stops after len bytes.
            SchemaRegistry.getInstance().schemaFor(instance.getClass()).mergeFromBytes(this.instance, data, off, off + len,
                    new ExtensionRegistryHolder(extensionRegistry));
        } catch (InvalidMessageException e) {
            throw e;
        } catch (IndexOutOfBoundsException e) {
            // Reading past the given range surfaces as an index error and is reported as a
            // truncated message.
            throw InvalidMessageException.truncatedMessage();
        } catch (IOException e) {
            throw new RuntimeException("Reading from byte array should not throw IOException.", e);
        }
        return this;
    }

    /**
     * Makes the current instance immutable if it is still mutable and returns it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public MessageType buildPartial() {
        if (!instance.isMutable()) {
            return (MessageType)instance;
        }
        // From here the instance is shared with the caller, so any later write on this builder
        // copies it first.
        instance.makeImmutable();
        return (MessageType) instance;
    }

    /**
     * Builds the message, failing if it is not initialized.
     */
    public final MessageType build() {
        MessageType result = buildPartial();
        // Fails with MessageNotInitializedException when isInitialized is false; the instance
        // stays frozen either way.
        if (!result.isInitialized()) {
            throw new MessageNotInitializedException(result);
        }

        return result;
    }

    public final void ensureMutable() {
        if (!instance.isMutable()) {
            copyOnWrite();
        }
    }
}
