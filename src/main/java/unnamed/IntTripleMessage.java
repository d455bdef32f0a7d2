/*
 * Protocol-buffer style message holding three ints, each with its own presence bit in bitField0.
 * The static setters store a value and set its bit (1, 2 or 4), so setting all three leaves
 * bitField0 at 7. One default instance, registered with ProtoMessageBase at class load, backs
 * newBuilder and getDefaultInstance.
 */
package unnamed;

public final class IntTripleMessage extends ProtoMessageBase implements ProtoMessageOwner {
    private int bitField0;
    private int valueOne;
    private int valueTwo;
    private int valueThree;

    public static IntTripleMessageBuilder newBuilder() {
        return (IntTripleMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private static final IntTripleMessage DEFAULT_INSTANCE;
    static {
        IntTripleMessage defaultInstance = new IntTripleMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(IntTripleMessage.class, defaultInstance);
    }

    public static IntTripleMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setValueOne(IntTripleMessage protoBase, int i) {
        protoBase.bitField0 |= 1;
        protoBase.valueOne = i;
    }

    public static void setValueTwo(IntTripleMessage protoBase, int i) {
        protoBase.bitField0 |= 2;
        protoBase.valueTwo = i;
    }

    public static void setValueThree(IntTripleMessage protoBase, int i) {
        protoBase.bitField0 |= 4;
        protoBase.valueThree = i;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The code is shifted down by one: code 1 yields the byte 1, code 3 the message info, code
        // 4 a new message, code 5 a builder and code 6 the default instance; code 2 and anything
        // else give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", "", ""};
                return ProtoMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new IntTripleMessage();
            case 4:
                return new IntTripleMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
