/*
 * Protocol-buffer-lite style message holding one enum-like int field whose presence is tracked in
 * a bit field. A single default instance is created and registered when the class loads. Builders
 * and new instances are produced through dynamicMethod.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageLite2 implements ProtoMessageOrBuilder {

    private static final ConfigMessage DEFAULT_INSTANCE;

    private int bitField;
    private int enumValue;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        GeneratedMessageLite2.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    /**
     * Stores the given version shifted down by one and marks the field as set. For example,
     * version 3 stores 2 and sets bit 0 of bitField.
     */
    public static void setVersion(ConfigMessage message, int version) {
        message.enumValue = version - 1;
        message.bitField |= 1;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        if (method == 1) {
            return (byte) 1;
        }
        // Any code other than 1 and 3 to 6 gets null back.
        switch (method) {
            case 2:
                return null;
            case 3:
                return GeneratedMessageLite2.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoFieldInfo.ENUM_VERIFIER});
            case 4:
                return new ConfigMessage();
            case 5:
                return new ConfigMessageBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
