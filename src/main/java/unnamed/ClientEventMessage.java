/*
 * Builds a message with four optional fields: count, label, kind and description. Each static
 * setter changes a given instance and records that field's presence in bitField. A shared default
 * instance is created and registered when the class loads, and newBuilder builds from it.
 * dynamicMethod answers the parent class's requests by number.
 */
package unnamed;

public final class ClientEventMessage extends GeneratedMessageLite2 implements MessageOrBuilder {
    private static final ClientEventMessage DEFAULT_INSTANCE;

    private int kind;
    /**
     * Presence bits: 1 is count, 2 is label, 4 is kind and 8 is description. The setters shown
     * only set bits and never clear them.
     */
    private int bitField;
    private String description = "";
    private String label = "";
    private int count;

    static {
        DEFAULT_INSTANCE = new ClientEventMessage();
        GeneratedMessageLite2.registerDefaultInstance(ClientEventMessage.class, DEFAULT_INSTANCE);
    }

    public static void setCount(ClientEventMessage message, int count) {
        message.bitField |= 1;
        message.count = count;
    }

    public static void setLabel(ClientEventMessage message, String label) {
        // getClass throws NullPointerException on a null label before anything changes, so the
        // message stays as it was. setDescription has no such check.
        label.getClass();
        message.bitField |= 2;
        message.label = label;
    }

    public static void setDescription(ClientEventMessage message, String description) {
        message.bitField |= 8;
        message.description = description;
    }

    // The kind is stored as its number minus one.
    public static void setKind(ClientEventMessage message, int kind) {
        // For example, setKind(message, 3) stores 2.
        message.kind = kind - 1;
        message.bitField |= 4;
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) (DEFAULT_INSTANCE.createBuilder());
    }

    public static ClientEventMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The method number is shifted down by one. Method 1 returns byte 1, method 3 returns the
        // message info, method 4 a new empty message, method 5 a new builder and method 6 the
        // default instance. Method 2 and any other number fall through to null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                break;
            }
            case 2: {
                return GeneratedMessageLite2.newMessageInfo(DEFAULT_INSTANCE, "", new Object[] {
                        "", "", "", "", KindVerifier.INSTANCE, ""});
            }
            case 3: {
                return new ClientEventMessage();
            }
            case 4: {
                return new MessageBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

}
